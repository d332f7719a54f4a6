package com.selnedex.photoarteffect;

import app.adapter.SlideAdapter;

import ads.BannerAds;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager2.widget.ViewPager2;

import bars.ProcessCallback;

import app.databinding.ViewPagerBaseBinding;

import java.util.ArrayList;

import listeners.ModeClickListenerEraser;

import org.jalranix.base.BaseActivity;

/**
 * Full-screen pager over saved effect images, starting at the position passed by the caller.
 */
public class ViewActivity extends BaseActivity {
    public ViewPagerBaseBinding binding;
    public ArrayList<String> paths = new ArrayList<>();
    public int currentPosition;

    public final static int DEFAULT_POSITION = 0;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_view);

        binding.toolbar.setTitle(getLocalizedString(R.string.created_effect));
        binding.toolbar.setJazzyBarListener(new ProcessCallback(this));

        setupWindow(false);
        loadBanner(binding.bannerFrame);
        BannerAds.getInstance().load(this, binding.bannerAd);

        int size = 60 * appSettings.screenHeight / 1280;
        LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(size, size);
        param1.rightMargin = 15 * appSettings.screenWidth / 720;
        binding.shareButton.setLayoutParams(param1);

        // Needs a "position" extra; getExtras() is null when there are none, and this line then
        // throws.
        currentPosition = getIntent().getExtras().getInt("position");
        paths = getIntent().getStringArrayListExtra("All");
        binding.viewPager.setAdapter(new SlideAdapter(this, paths));
        // Starts at the requested page without animation.
        binding.viewPager.d(currentPosition, false);
        binding.viewPager.c.d(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void c(int position) {
                // Kept up to date so the share action acts on the page now visible.
                currentPosition = position;
            }
        });

        binding.shareButton.setOnClickListener(new ModeClickListenerEraser(this, 5));
    }
}
