/*
 * Full-screen ad page that keeps the screen on and shows the current primary ad image from
 * InterstitialAdManager's settings. The image opens the ad through ExitAdClickListener, and the
 * close button always gets its listener, even when ads are off or loading fails.
 */
package com.selnedex.photoarteffect;

import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import ads.manager.ExitAdClickListener;
import ads.manager.InterstitialAdManager;
import app.databinding.ActivityAdsBinding;
import app.glide.AppSettings;
import app.handlers.ModeClickListenerEraser;
import image.ImageLoader;

public class AdsActivity extends AppCompatActivity {

    public ActivityAdsBinding binding;
    public AppSettings config = AppSettings.getInstance();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ads);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The index is advanced here, and when ads are enabled it is advanced once more before it
        // is read.
        InterstitialAdManager.getInstance().advanceAdIndex();

        // The close button is 60/720 of the screen width, so a 1080-pixel-wide screen gives 90
        // pixels, pinned top-right.
        final int closeButtonSize = config.screenWidth * 60 / 720;
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(closeButtonSize, closeButtonSize, Gravity.RIGHT | Gravity.TOP);
        binding.closeButton.setLayoutParams(lp);
        InterstitialAdManager adManager = InterstitialAdManager.getInstance();
        ImageView adImage = binding.adImage;
        if (adManager.settings.adsEnabled) {
            adManager.advanceAdIndex();
            try {
                // The index is read after the advance, and the same value goes to the click
                // listener, so the click matches the image shown.
                int adIndex = adManager.settings.primaryIndex;
                ImageLoader.getInstance().load(this, adManager.settings.primaryItems.get(adIndex).imagePath, adImage);
                adImage.setOnClickListener(new ExitAdClickListener(adManager, this, adIndex));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        binding.closeButton.setOnClickListener(new ModeClickListenerEraser(this, 0));
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }
}
