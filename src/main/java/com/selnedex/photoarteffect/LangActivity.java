/*
 * Lets the user pick the app language from R.array.lang_array, shown as a vertical list with the
 * stored language marked and scrolled into view. While MyApplication.getLanguage() is empty, the
 * back button is hidden, the title is centered, and onBackPressed does nothing. When ads are
 * enabled, the ad container is sized and then either filled at once, if ads are initialized, or
 * filled through a one-second LangLoadTimerTask timer otherwise.
 */
package com.selnedex.photoarteffect;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.LanguageAdapter;
import app.databinding.ActivityLangBinding;

import app.events.ProcessListener;

import com.selnedex.photoarteffect.view.JazzyToolbar;

import java.util.ArrayList;
import java.util.Timer;

import ads.manager.AdManager;

import org.jalranix.base.BaseActivity;

import model.LanguageItem;

import app.handlers.LangLoadTimerTask;
import app.handlers.ModeClickListenerEraser;

public class LangActivity extends BaseActivity {

  public ActivityLangBinding binding;

  public LanguageAdapter languageAdapter;
  public ArrayList<LanguageItem> languages = new ArrayList<>();
  public boolean isFirstRun;
  public Timer adTimer;

  /**
   * Tries a native ad in adContainer and falls back to an image ad when that call returns false.
   */
  public final void loadBanner() {
      if (!AdManager.getInstance().showNativeDialogAd(this, binding.adContainer)) {
          AdManager.getInstance().showImageAd(this, binding.adContainer);
      }
  }

  @Override
  public final void onBackPressed() {
      if (!MyApplication.getLanguage().equals("")) {
          super.onBackPressed();
      }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    binding = DataBindingUtil.setContentView(this, R.layout.activity_lang);

    binding.toolbar.setTitle(getLocalizedString(R.string.language));

      isFirstRun = MyApplication.getLanguage().equals("");

      if (isFirstRun) {
      // no language chosen yet: hide the back button and center the title
      JazzyToolbar toolbar = binding.toolbar;
      toolbar.backButton.setVisibility(View.GONE);
      FrameLayout.LayoutParams titleParams =
          new FrameLayout.LayoutParams(
              FrameLayout.LayoutParams.MATCH_PARENT,
              FrameLayout.LayoutParams.WRAP_CONTENT,
              Gravity.CENTER);
      // Scaled from a 720 px reference width: a 1080 px wide screen gives 1080 * 15 / 720 = 22 px.
      titleParams.leftMargin = appSettings.screenWidth * 15 / 720;
      toolbar.titleView.setLayoutParams(titleParams);
    }

    // A square of 40 px per 1280 px of screen height, placed at the right edge and vertically
    // centered; a 1920 px screen gives 60 px.
    FrameLayout.LayoutParams layoutParams =
        new FrameLayout.LayoutParams(
            40 * appSettings.screenHeight / 1280, 40 * appSettings.screenHeight / 1280, Gravity.RIGHT | Gravity.CENTER);
    layoutParams.rightMargin = 10 * appSettings.screenWidth / 720;
    binding.doneButton.setLayoutParams(layoutParams);
    binding.doneButton.setOnClickListener(new ModeClickListenerEraser(this, 1));

    String[] languageCodes = getResources().getStringArray(R.array.lang_array);
    languages.clear();
    int selectedIndex = 0;

    for (int i = 0; i < languageCodes.length; i++) {
      languages.add(
          new LanguageItem(
              languageCodes[i]));
    }
      // With no stored language, the first array entry is marked and the list stays at position 0.
      // Otherwise every entry whose code equals the stored one is marked, and selectedIndex keeps
      // the last match, or 0 when none matches.
      if (MyApplication.getLanguage().equals("")) {
      languages.get(0).selected = true;
    } else {
      for (int i = 0; i < languages.size(); i++) {
          if (MyApplication.getLanguage().equals(languages.get(i).code)) {
          languages.get(i).selected = true;
          selectedIndex = i;
        }
      }
    }

    binding.languageList.setLayoutManager(
        new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

      languageAdapter = new LanguageAdapter(this, languages);
    binding.languageList.setAdapter(languageAdapter);

    binding.languageList.scrollToPosition(selectedIndex);

  	// With ads disabled, the container keeps its layout size and no ad or timer is started.
  	if(appSettings.adsEnabled) {
  		LinearLayout.LayoutParams adParams =
  				new LinearLayout.LayoutParams(
  						LinearLayout.LayoutParams.MATCH_PARENT,
  						500 * appSettings.screenHeight / 1280);
  		binding.adContainer.setLayoutParams(adParams);
  		binding.adContainer.setPadding(5 * appSettings.screenWidth / 720, 5 * appSettings.screenWidth / 720, 5 * appSettings.screenWidth / 720, 5 * appSettings.screenWidth / 720);
  		binding.adContainer.setBackgroundColor(getColor(R.color.status_bar));

  		if(appSettings.adsInitialized) {
          this.loadBanner();
        } else {
          // Any earlier timer is cancelled so only one LangLoadTimerTask runs, first after 1000 ms
          // and then every 1000 ms.
          if (adTimer != null) {
            adTimer.cancel();
            adTimer = null;
          }

          adTimer = new Timer();
          adTimer.scheduleAtFixedRate(new LangLoadTimerTask(this), 1000, 1000);
  		}
  	}

    binding.toolbar.setJazzyBarListener(new ProcessListener(this));
  }

}
