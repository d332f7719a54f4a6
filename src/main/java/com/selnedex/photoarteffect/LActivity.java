/*
 * Builds the category chips and the effect grid once appSettings.banners has entries. Until then
 * it shows the progress bar and runs LatestLoadTimerTask every 500 ms. setupContent fills the chip
 * row, shows the shuffled "Trending" list through loadItems(0), and then applies any pending
 * category or item left in appSettings. loadItems replaces items and the grid adapter for a chip
 * index. onItemClick takes positions from that same items list, so a position refers to the list
 * loaded last.
 */
package com.selnedex.photoarteffect;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.adapter.LatestGridAdapter;
import app.adapter.TextChipAdapter;
import app.databinding.ActivityGridBinding;

import app.events.ActivityListener;
import app.events.AssetClickCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Timer;

import ads.manager.AdLoadingDialog;

import org.jalranix.base.BaseActivity;

import model.MediaItem;

import app.handlers.CategoryPollTimerTask;
import app.handlers.LatestLoadTimerTask;

import app.photo.task.FileDownloadTask;
import app.photo.task.ItemStateStore;

import app.input.AnalysisCallback;

import app.events.ResultListener;

/**
 * Grid of effect items, with a category chip row. Index 0 of the category row is the local
 * "Trending" list, and the remaining indexes follow appSettings.banners.
 */
public class LActivity extends BaseActivity {

  public ActivityGridBinding binding;
  
  /**
   * Position of the last item clicked with download false. It is set before the state check, so it
   * also changes when the ad dialog is shown instead of the item opening.
   */
  public int selectedIndex;
  
  /**
   * pollTimer runs CategoryPollTimerTask and is started only for non-premium users; loadTimer runs
   * LatestLoadTimerTask while banners is empty. Each is cancelled before being replaced, so at
   * most one of each runs.
   */
  public Timer pollTimer, loadTimer;

  public ArrayList<String> categories = new ArrayList<>();
  /**
   * shuffledItems is filled and shuffled once and then kept, so returning to chip 0 shows the same
   * order and placeholders. items is replaced on every loadItems call.
   */
  public ArrayList<MediaItem> items = new ArrayList<>(), shuffledItems = new ArrayList<>();
  public TextChipAdapter categoryAdapter;
  public LatestGridAdapter gridAdapter;
  public ItemStateStore stateStore;
  public AdLoadingDialog adDialog;
  /**
   * Paths whose download has started from this activity; a path already in this list is not
   * downloaded again.
   */
  public ArrayList<String> downloadPaths = new ArrayList<>();

  /**
   * Rebuilds the item list for a chip index and replaces the grid adapter. Every 11th position
   * from 11 onward holds a MediaItem with type 1 instead of real content.
   */
  public final void loadItems(int category) {
    items = new ArrayList<>();

    if (category == 0) {
      if (shuffledItems.size() <= 0) {
        for (int i = 0; i < appSettings.options.size(); i++) {
          shuffledItems.add(appSettings.options.get(i));
        }

        Collections.shuffle(shuffledItems);

        // insert a placeholder entry every 11 positions
        for (int i = 0; i < shuffledItems.size(); i++) {
          // The loop bound re-reads size after each insert. With 12 items, i = 11 inserts a
          // placeholder and shifts item 11 to position 12, giving 13 entries. With exactly 11
          // items the loop ends at i = 10, so none is added. With 22 items, placeholders land at
          // 11 and 22.
          if (i != 0 && i % 11 == 0) {
              MediaItem item = new MediaItem();
            item.type = 1;
            shuffledItems.add(i, item);
          }
        }
      }
      for (int i = 0; i < shuffledItems.size(); i++) {
          items.add(shuffledItems.get(i));
      }
    } else {
      for (int i = 0; i < appSettings.banners.size(); i++) {
        // categories holds "Trending" at index 0, so this chip index lines up with
        // appSettings.banners offset by one. All entries whose name matches are added.
        if (appSettings.banners.get(i).title.equals(categories.get(category))) {
          ArrayList<String> paths = appSettings.banners.get(i).items;
          for (int j = 0; j < paths.size(); j++) {
              MediaItem item = new MediaItem();
            item.path = paths.get(j);
            items.add(item);
          }
        }
      }
      for (int i = 0; i < items.size(); i++) {
          if (i != 0 && i % 11 == 0) {
              MediaItem item = new MediaItem();
              item.type = 1;
              items.add(i, item);
          }
      }
    }
    // Each call installs a new two-column vertical layout manager and a new adapter over the new
    // items list, with ActivityListener(this, 3) handling item events.
    StaggeredGridLayoutManager gridLayoutManager =
        new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    binding.recyclerView.setLayoutManager(
        gridLayoutManager);
    binding.recyclerView.setAdapter(null);
    gridAdapter = new LatestGridAdapter(this, items, new ActivityListener(this, 3));
    binding.recyclerView.setAdapter(gridAdapter);
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    binding = DataBindingUtil.setContentView(this, R.layout.activity_grid);

    binding.toolbar.setTitle(getLocalizedString(R.string.latest_effect));
    binding.toolbar.setJazzyBarListener(new ResultListener(this, 3));
    showExitAd(false);
    loadBanner(binding.bannerFrame);
    stateStore = new ItemStateStore(this);

    // Progress bar side is 120 px per 720 px of screen width, so a 1080 px wide screen gives 180
    // px.
    int layoutSize = 120 * appSettings.screenWidth / 720;
    FrameLayout.LayoutParams layoutParams =
        new FrameLayout.LayoutParams(
            layoutSize, layoutSize, Gravity.CENTER);
    binding.progressBar.setLayoutParams(layoutParams);

    LinearLayout.LayoutParams categoryParams =
        new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);
    categoryParams.topMargin = categoryParams.bottomMargin = 5 * appSettings.screenHeight / 1280;
    binding.categoryList.setLayoutParams(categoryParams);

    // Content is built right away only if banners already has entries; otherwise the progress bar
    // shows and LatestLoadTimerTask runs after 500 ms and then every 500 ms.
    if (appSettings.banners.size() > 0) {
      this.setupContent();
    } else {
      if (loadTimer != null) {
        loadTimer.cancel();
        loadTimer = null;
      }
      binding.progressBar.setVisibility(View.VISIBLE);
      loadTimer = new Timer();
      loadTimer.scheduleAtFixedRate(
          new LatestLoadTimerTask(this), 500, 500);
    }
  }

  /**
   * With download true, records a path once in downloadPaths and starts a FileDownloadTask for it.
   * Otherwise it opens the item, or shows the ad dialog when the stored state for its path is "1".
   */
  public final void onItemClick(int position, boolean download) {

    if (download) {
      String path = items.get(position).path;
      boolean flag = false;
      for (int i = 0; i < downloadPaths.size(); i++) {
        if (downloadPaths.get(i).equals(path)) {
          flag = true;
        }
      }
      if (!flag) {
        downloadPaths.add(path);
        new FileDownloadTask(
            this,
            path);
      }

    } else {

      selectedIndex = position;

        if (stateStore
                .getState(
                        items.get(position).path)
                .equals("1")) {

            if (adDialog == null) {
                adDialog =
                        new AdLoadingDialog(
                                this,
                                new AnalysisCallback(this, 6));
            }
            adDialog.showWatchAdDialog();

        } else {
            appSettings.selectedIndex = position;

            String path = items.get(position).path;

            // Example: a path ending in "/12_wave.png" gives "12_wave.png" and a fileSuffix of
            // "12". A path without '/' is used whole because lastIndexOf returns -1, and a name
            // without '_' becomes the whole suffix.
            String number = path.substring(path.lastIndexOf('/') + 1);
            appSettings.fileSuffix = number.split("_")[0];
            Intent intent = new Intent(this, PicActivity.class);
            intent.putExtra("NAME", path);
            startActivity(intent);
        }
    }
  }

  public final void setupContent() {

    binding.progressBar.setVisibility(View.GONE);

    if (!appSettings.isPremium) {
      if (pollTimer != null) {
        pollTimer.cancel();
        pollTimer = null;
      }
      pollTimer = new Timer();
      pollTimer.scheduleAtFixedRate(
          new CategoryPollTimerTask(this), 500, 500);
    }

      // Chip 0 is "Trending", and chip i for i > 0 carries banners[i - 1].title, which is the name
      // loadItems matches banner entries by.
      categories.add("Trending");
    for (int i = 0; i < appSettings.banners.size(); i++) {
      categories.add(appSettings.banners.get(i).title);
    }
    binding.categoryList.setVisibility(View.VISIBLE);

      categoryAdapter = new TextChipAdapter(this, categories, new AssetClickCallback(this));
    binding.categoryList.setAdapter(categoryAdapter);
    // The Trending list loads first, so the grid has content even when a pending category replaces
    // it right after.
    loadItems(0);
    // Any exception while applying pending selections is printed and ignored, and the grid stays
    // as loaded. For example, a pendingCategory past the last chip can make categories.get throw
    // inside loadItems.
    try {
      int position = appSettings.pendingCategory;
      if (position != 0) {
        if (categoryAdapter != null) {
          categoryAdapter.selectedPosition =
              position;
          categoryAdapter.notifyDataSetChanged();
        }
        loadItems(position);
        appSettings.pendingCategory = 0;
      }
      if (!appSettings.pendingItem.equals("")) {
        String fileName = appSettings.pendingItem;
        for (int i = 0; i < items.size(); i++) {
          // The first item whose path contains the pending name is clicked as a normal open, which
          // can still show the ad dialog. pendingItem is cleared once the scan ends.
          if (items.get(i).path.contains(fileName)) {
            onItemClick(i, false);
            break;
          }
        }
        appSettings.pendingItem = "";
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
