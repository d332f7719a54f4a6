/*
 * Grid screen that lists appSettings.choices in a RecyclerView. If the choices are already there,
 * the adapter is built at once; otherwise a progress bar shows and a Timer runs DelayedUiTask
 * every 500 ms, and setupGridAdapter later hides the bar again.
 */
package com.selnedex.photoarteffect;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import app.adapter.ArtListAdapter;
import ads.manager.AdLoadingDialog;
import ads.manager.BannerAdManager;
import app.events.ActivityListener;
import app.databinding.ActivityGridBinding;
import app.input.AnalysisCallback;
import app.handlers.DelayedUiTask;

import java.util.Timer;

import org.jalranix.base.BaseActivity;

public class AActivity extends BaseActivity {
    public ArtListAdapter gridAdapter;
    public int selectedIndex;
    public AdLoadingDialog adDialog;
    public ActivityGridBinding binding;
    public Timer timer;

    /**
     * Hides the progress bar and binds a new adapter over appSettings.choices, with
     * ActivityListener code 2 handling clicks; it reads the list as it is at the time of the call.
     */
    public final void setupGridAdapter() {
        binding.progressBar.setVisibility(View.GONE);
        gridAdapter = new ArtListAdapter(this, appSettings.choices, new ActivityListener(this, 2));
        binding.recyclerView.setAdapter(gridAdapter);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_grid);
        binding.toolbar.setTitle(getLocalizedString(R.string.photo_art_effect));
        binding.toolbar.setJazzyBarListener(new AnalysisCallback(this, 4));
        showExitAd(false);

        loadBanner(binding.bannerFrame);

        // This fills adContainer, in addition to the base class banner placed in bannerFrame.
        BannerAdManager.getInstance().loadBanner(this, binding.adContainer, false);

        // The spinner size scales from a 720-wide reference, so a 1080-pixel-wide screen gives
        // 1080*120/720 = 180 pixels square.
        int gridSize = appSettings.screenWidth * 120 / 720;
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(gridSize, gridSize, Gravity.CENTER);
        binding.progressBar.setLayoutParams(lp);

        if (appSettings.choices.size() > 0) {
            setupGridAdapter();
        } else {
            // Start timer
            if (timer != null) {
                // A timer left from before is cancelled first, so two never poll at once.
                timer.cancel();
                timer = null;
            }
            binding.progressBar.setVisibility(View.VISIBLE);
            timer = new Timer();
            // The first run comes after 500 ms and then every 500 ms; java.util.Timer runs tasks
            // on its own background thread, not the UI thread.
            timer.scheduleAtFixedRate(new DelayedUiTask(this), 500, 500);
        }
    }
}
