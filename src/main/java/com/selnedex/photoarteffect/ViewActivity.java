/*
 * Shows saved results as swipeable pages: the intent supplies the path list under "All" and the
 * start index under "position", a SlideAdapter renders the paths, and a page callback keeps the
 * public currentPosition equal to the visible page for the share handler built with this activity.
 */
package com.selnedex.photoarteffect;

import app.adapter.SlideAdapter;

import ads.manager.BannerAdManager;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager2.widget.ViewPager2;

import app.events.ProcessCallback;

import app.databinding.ActivityViewBinding;

import java.util.ArrayList;

import app.handlers.ModeClickListenerEraser;

import org.jalranix.base.BaseActivity;

public class ViewActivity extends BaseActivity {
    public ActivityViewBinding binding;
    public ArrayList<String> paths = new ArrayList<>();
    public int currentPosition;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_view);

        binding.toolbar.setTitle(getLocalizedString(R.string.created_effect));
        binding.toolbar.setJazzyBarListener(new ProcessCallback(this));

        showExitAd(false);
        loadBanner(binding.bannerFrame);
        BannerAdManager.getInstance().loadBanner(this, binding.bannerAd, false);

        // The share button is 60 * screenHeight / 1280 pixels square, for example 90 on a
        // 1920-pixel-high screen.
        int size = 60 * appSettings.screenHeight / 1280;
        LinearLayout.LayoutParams shareParams = new LinearLayout.LayoutParams(size, size);
        shareParams.rightMargin = 15 * appSettings.screenWidth / 720;
        binding.shareButton.setLayoutParams(shareParams);

        currentPosition = getIntent().getExtras().getInt("position");
        paths = getIntent().getStringArrayListExtra("All");
        binding.viewPager.setAdapter(new SlideAdapter(this, paths));
        // Passing false jumps straight to the starting page without animating through the pages
        // before it.
        binding.viewPager.setCurrentItem(currentPosition, false);
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
            }
        });

        binding.shareButton.setOnClickListener(new ModeClickListenerEraser(this, 5));
    }
}
