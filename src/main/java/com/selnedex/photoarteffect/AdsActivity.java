package com.selnedex.photoarteffect;

import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import ads.CustomAdClickListener;
import ads.CustomAdManager;
import common.AppSettings;
import databinding.AdsBaseBinding;
import imageloader.ImageLoader;
import listeners.ModeClickListenerEraser;

public class AdsActivity extends AppCompatActivity {

    public static final int defaultAdIndex = 0;
    public AdsBaseBinding binding;
    public AppSettings config = AppSettings.getInstance();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (AdsBaseBinding) androidx.databinding.d_2.d(this, R.layout.activity_ads);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        CustomAdManager.getInstance().prepare();

        // Close button is sized from a 720-wide design: 1080 px screen gives 90 px.
        final int adSize = config.screenWidth * 60 / 720;
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(adSize, adSize, Gravity.RIGHT | Gravity.TOP);
        binding.closeButton.setLayoutParams(lp);
        CustomAdManager adManager = CustomAdManager.getInstance();
        ImageView adImage = binding.adImage;
        if (adManager.adSettings.adsEnabled) {
            adManager.prepare();
            // Any failure showing the custom ad, such as an index outside the ad list, is logged
            // and the screen still opens with only the close button wired.
            try {
                int adIndex = adManager.adSettings.customAdIndex;
                ImageLoader.getInstance().load(this, adManager.adSettings.customAds.get(adIndex).imageUrl, adImage);
                adImage.setOnClickListener(new CustomAdClickListener(adManager, this, adIndex));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The close button is wired even when ads are disabled, so the screen can always be
        // dismissed.
        binding.closeButton.setOnClickListener(new ModeClickListenerEraser(this, defaultAdIndex));
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }
}
