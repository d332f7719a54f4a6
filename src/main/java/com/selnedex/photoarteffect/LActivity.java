package com.selnedex.photoarteffect;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.adapter.MediaAdapter2;
import app.adapter.TextChipAdapter;
import app.databinding.CategoryBaseBinding;

import action.ActivityListener;
import action.CategoryClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Timer;

import ads.AdLoadingDialog;

import org.jalranix.base.BaseActivity;

import model.MediaItem;

import listener.CategoryPollTimerTask;
import listener.LatestLoadTimerTask;

import storage.ItemStateStore;
import storage.ItemStateTask;

import task.AnalysisCallback;

import callback.ResultListener;

/**
 * Grid of effect items, with a category chip row. Index 0 of the category row is the local
 * "Trending" list, and the remaining indexes follow settings.categories.
 */
public class LActivity extends BaseActivity {

  public static final int INITIAL_STATE = 0;
  
  public CategoryBaseBinding binding;
  
  public int selectedIndex;
  
  public Timer pollTimer, placeholderTimer;

  public ArrayList<String> categories = new ArrayList<>();
  public ArrayList<MediaItem> items = new ArrayList<>(), shuffledItems = new ArrayList<>();
  public TextChipAdapter categoryAdapter;
  public MediaAdapter2 gridAdapter;
  public ItemStateStore shareHelper;
  public AdLoadingDialog adDialog;
  public ArrayList<String> sharedPaths = new ArrayList<>();

  /**
   * Rebuilds the item list for a chip index and replaces the grid adapter. Every 11th position
   * from 11 onward holds a MediaItem with viewType 1 instead of real content.
   */
  public final void loadItems(int category) {
    items = new ArrayList<>();

    if (category == 0) {
      // The shuffled Trending list is built once and reused. Returning to chip 0 keeps the same
      // order and the placeholders already inserted.
      if (shuffledItems.size() <= 0) {
        for (int i = 0; i < settings.latestItems.size(); i++) {
          shuffledItems.add(settings.latestItems.get(i));
        }

        Collections.shuffle(shuffledItems);

        // insert a placeholder entry every 11 positions
        for (int i = 0; i < shuffledItems.size(); i++) {
          if (i != 0 && i % 11 == 0) {
              MediaItem item = new MediaItem();
            item.viewType = 1;
            shuffledItems.add(i, item);
          }
        }
      }
      for (int i = 0; i < shuffledItems.size(); i++) {
          items.add(shuffledItems.get(i));
      }
    } else {
      for (int i = 0; i < settings.categories.size(); i++) {
        // categories holds "Trending" at index 0, so this chip index lines up with
        // settings.categories offset by one. All entries whose name matches are added.
        if (settings.categories.get(i).name.equals(categories.get(category))) {
          ArrayList<String> paths = settings.categories.get(i).paths;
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
              item.viewType = 1;
              items.add(i, item);
          }
      }
    }
    StaggeredGridLayoutManager gridLayoutManager =
        new StaggeredGridLayoutManager();
    binding.itemGrid.setLayoutManager(
        gridLayoutManager);
    // Detaching the old adapter first makes the grid drop views bound to the previous list before
    // the new one is attached.
    binding.itemGrid.setAdapter(null);
    gridAdapter = new MediaAdapter2(this, items, new ActivityListener(this, 3));
    binding.itemGrid.setAdapter(gridAdapter);
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    binding = DataBindingUtil.setContentView(this, R.layout.activity_grid);

    binding.toolbar.setTitle(getLocalizedString(R.string.latest_effect));
    binding.toolbar.setJazzyBarListener(new ResultListener(this, 3));
    setupWindow(false);
    loadBanner(binding.bannerView);
    shareHelper = new ItemStateStore(this);

    int layoutSize = 120 * settings.screenWidth / 720;
    FrameLayout.LayoutParams layoutParams =
        new FrameLayout.LayoutParams(
            layoutSize, layoutSize, Gravity.CENTER);
    binding.loader.setLayoutParams(layoutParams);

    LinearLayout.LayoutParams spinnerParams =
        new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);
    spinnerParams.topMargin = spinnerParams.bottomMargin = 5 * settings.screenHeight / 1280;
    binding.categoryList.setLayoutParams(spinnerParams);

    if (settings.categories.size() > 0) {
      this.setupContent();
    } else {
      if (placeholderTimer != null) {
        placeholderTimer.cancel();
        placeholderTimer = null;
      }
      binding.loader.setVisibility(View.VISIBLE);
      placeholderTimer = new Timer();
      placeholderTimer.scheduleAtFixedRate(
          new LatestLoadTimerTask(this), 500, 500);
    }
  }

  /**
   * With checkbox true, records a path once in sharedPaths and starts an ItemStateTask for it.
   * Otherwise it opens the item, or shows the ad dialog when the stored state for its path is "1".
   */
  public final void onItemClick(int position, boolean checkbox) {

    if (checkbox) {
      String path = items.get(position).path;
      boolean flag = false;
      for (int i = 0; i < sharedPaths.size(); i++) {
        if (sharedPaths.get(i).equals(path)) {
          flag = true;
        }
      }
      if (!flag) {
        sharedPaths.add(path);
        new ItemStateTask(
            this,
            path);
      }

    } else {

      selectedIndex = position;

        if (shareHelper
                .getState(
                        items.get(position).path)
                .equals("1")) {

            // The dialog is created on the first need and then reused for later clicks.
            if (adDialog == null) {
                adDialog =
                        new AdLoadingDialog(
                                this,
                                new AnalysisCallback(this, 6));
            }
            adDialog.show();

        } else {
            settings.selectedPosition = position;

            String path = items.get(position).path;

            // The effect number is the file name up to the first underscore. For example,
            // "/x/12_art.png" gives "12".
            String number = path.substring(path.lastIndexOf('/') + 1);
            settings.effectNumber = number.split("_")[0];
            Intent intent = new Intent(this, PicActivity.class);
            intent.putExtra("NAME", path);
            startActivity(intent);
        }
    }
  }

  /**
   * Hides the loader and fills the category chips and grid. While data is not fully loaded, a 500
   * ms poll task keeps running.
   */
  public final void setupContent() {

    binding.loader.setVisibility(View.GONE);

    if (!settings.dataLoaded) {
      if (pollTimer != null) {
        pollTimer.cancel();
        pollTimer = null;
      }
      pollTimer = new Timer();
      pollTimer.scheduleAtFixedRate(
          new CategoryPollTimerTask(this), 500, 500);
    }

      // "Trending" must stay first, because loadItems treats index 0 as the shuffled list.
      categories.add("Trending");
    for (int i = 0; i < settings.categories.size(); i++) {
      categories.add(settings.categories.get(i).name);
    }
    binding.categoryList.setVisibility(View.VISIBLE);

      categoryAdapter = new TextChipAdapter(this, categories, new CategoryClickListener(this));
    binding.categoryList.setAdapter(categoryAdapter);
    loadItems(0);
    try {
      // A pending category or item is applied once and then cleared, so it does not repeat on
      // later setups.
      int position = settings.pendingCategory;
      if (position != 0) {
        if (categoryAdapter != null) {
          categoryAdapter.selectedPosition =
              position;
          categoryAdapter.notifyDataSetChanged();
        }
        loadItems(position);
        settings.pendingCategory = 0;
      }
      // The first item whose path contains the pending name is opened, as if it had been tapped.
      if (!settings.pendingItem.equals("")) {
        String fileName = settings.pendingItem;
        for (int i = 0; i < items.size(); i++) {
          if (items.get(i).path.contains(fileName)) {
            onItemClick(i, false);
            break;
          }
        }
        settings.pendingItem = "";
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
