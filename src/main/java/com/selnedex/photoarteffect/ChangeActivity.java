/*
 * Screen for picking an overlay from tabbed asset grids and previewing it in a BlurZoomView built
 * over appSettings.bitmap. Each appSettings.overlays entry gets an AssetGridFragment tab. A pick
 * runs loadPreview, which either opens the watch-ad dialog for a locked item or downloads the PNG
 * with Glide into the preview's effect bitmap. Activity results form a chain: result 25 sends the
 * picked path to CropActivity under request 26, and result 26's cropped file becomes the effect
 * bitmap. The bottom slot shows a loaded native ad or, failing that, a banner.
 */
package com.selnedex.photoarteffect;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.ads.nativead.NativeAd;

import app.events.DelayedAction;
import app.adapter.PagerAdapterImpl;
import ads.manager.AdLoadingDialog;
import ads.manager.AdManager;
import ads.manager.BannerAdManager;
import app.databinding.ActivityChangeBinding;
import app.databinding.NativeBannerBinding;
import app.events.ResultListener;
import app.gallery.AssetGridFragment;
import app.input.AnalysisCallback;
import app.handlers.ToolbarClickListener;
import app.handlers.ChangeSeekBarListener;
import app.handlers.UndoClickListenerEraser;
import app.imageedit.BlurZoomView;
import helpers.ActivityHelper;

import org.jalranix.base.BaseActivity;

public class ChangeActivity extends BaseActivity {
    public ActivityChangeBinding binding;
    public Bitmap previewBitmap;
    /**
     * Last fragment passed to loadPreview; it stays null after the first call from onCreate.
     */
    public AssetGridFragment currentFragment;
    /**
     * Created in onCreate before the first loadPreview, which may call showWatchAdDialog on it.
     */
    public AdLoadingDialog adDialog;
    public BlurZoomView previewView;
    public ActivityHelper helper;


    /**
     * Reads the tab from the pager but the item from appSettings.itemIndex, which this method
     * never changes, so the caller must set itemIndex before calling it; fragment may be null.
     */
    public final void loadPreview(AssetGridFragment fragment) {
        appSettings.categoryIndex = binding.viewPager.getCurrentItem();
        currentFragment = fragment;

        // The lock key is built from typeCode, the overlay name and the 1-based item number; only
        // a lock value of 19 leads to the ad dialog instead of a download.
        if (MyApplication.getLock(appSettings.buildName(appSettings.typeCode,
                appSettings.overlays.get(appSettings.categoryIndex).name, appSettings.itemIndex + 1)) == 19) {
            adDialog.showWatchAdDialog();
        } else {
            // The item number is 1-based, so itemIndex 0 of an overlay named Sky gives
            // backgroundBaseUrl + "Sky1.png".
            String url = appSettings.backgroundBaseUrl + appSettings.overlays.get(appSettings.categoryIndex).name
                    + (appSettings.itemIndex + 1) + ".png";

            helper.show();
            // Progress stays visible until the bitmap arrives or the load fails; onLoadCleared
            // does nothing.
            Glide.with(this).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
                @Override
                public void onLoadCleared(Drawable placeholder) {
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    helper.hide();
                }

                @Override
                public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                    // Glide delivers this on the main thread, so the view can be updated directly.
                    previewView.setEffectBitmap(bitmap);
                    helper.hide();
                }
            });
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The mode is reset to the result mode (square crop) on every result, before the request
        // codes are checked.
        appSettings.currentMode = appSettings.resultMode;

        // Both the request and the result code must match; any other pair, such as a cancelled
        // pick, only gets the mode reset above.
        if (requestCode == 25 && resultCode == 25) {
            // The result must carry extras with a "path" string, because getExtras is used
            // directly.
            Bundle bundle = data.getExtras();
            final String path = bundle.getString("path");
            // CropActivity reads its input from appSettings.imagePath, so this must be set before
            // it starts.
            appSettings.imagePath = bundle.getString("path");
            Intent intent = new Intent(this, CropActivity.class);
            intent.putExtra("path", path);
            // Request 26 pairs with CropActivity's setResult(26), and CropActivity crops square
            // because currentMode was set to resultMode above.
            startActivityForResult(intent, 26);
        } else if (requestCode == 26 && resultCode == 26) {
            Bundle bundle = data.getExtras();
            final String path = bundle.getString("path");
            // The cropped file is decoded at full size on the main thread and replaces the effect
            // bitmap.
            previewView.setEffectBitmap(BitmapFactory.decodeFile(path));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_change);

        showExitAd(false);

        loadBanner(binding.bannerFrame);

        helper = new ActivityHelper(this);
        // Both indices reset so the first loadPreview shows item 1 of the first tab.
        appSettings.categoryIndex = 0;
        appSettings.itemIndex = 0;
        //prepare view pager
        PagerAdapterImpl adapter = new PagerAdapterImpl(getSupportFragmentManager());
        for (int i = 0; i < appSettings.overlays.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putInt("position", i);
            bundle.putString("name", appSettings.overlays.get(i).name);
            AssetGridFragment fragment = new AssetGridFragment();
            // Each grid reports picks through AnalysisCallback code 5.
            fragment.listener = new AnalysisCallback(this, 5);
            fragment.setArguments(bundle);
            // Tab titles drop digits and then put a space before each capital that follows a
            // character, so "SkyView2" becomes "SkyView" and then "Sky View".
            adapter.addFragment(fragment, appSettings.overlays.get(i).name.replaceAll("\\d+", "").replaceAll("(.)([A-Z])", "$1 $2"));
        }

        //set view pager
        binding.viewPager.setAdapter(adapter);
        // A limit equal to the page count keeps every tab's fragment alive, so switching tabs
        // never rebuilds a grid.
        binding.viewPager.setOffscreenPageLimit(adapter.getCount());
        binding.viewPager.setCurrentItem(appSettings.categoryIndex);

        binding.tabLayout.setupWithViewPager(binding.viewPager);
        styleTabs(binding.tabLayout);

        //style sub tabs
        int tb = appSettings.screenHeight * 175 / 1280;
        // Heights scale from a 1280-high reference: on a 1920-pixel-tall screen the bar is
        // 1920*175/1280 = 262 pixels.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tb);
        binding.bottomBar.setLayoutParams(lp);

        int galleryButtonSize = appSettings.screenHeight * 100 / 1280;
        lp = new LinearLayout.LayoutParams(galleryButtonSize, galleryButtonSize);
        lp.rightMargin = lp.leftMargin = appSettings.screenWidth * 5 / 720;
        binding.galleryButton.setLayoutParams(lp);
        binding.galleryButton.setPadding(appSettings.screenHeight * 15 / 1280, appSettings.screenHeight * 15 / 1280, appSettings.screenHeight * 15 / 1280, appSettings.screenHeight * 15 / 1280);

        tb = appSettings.screenHeight * 60 / 1280;
        lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tb);
        binding.tabLayout.setLayoutParams(lp);

        tb = appSettings.screenHeight * 60 / 1280;
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, tb, Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        flp.rightMargin = appSettings.screenWidth * 10 / 720;
        binding.saveButton.setLayoutParams(flp);
        applyTextSize(binding.saveButton, 30);

        flp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        binding.seekPanel.setLayoutParams(flp);
        binding.seekPanel.setPadding(appSettings.screenHeight * 5 / 1280, appSettings.screenHeight * 5 / 1280, appSettings.screenHeight * 5 / 1280, appSettings.screenHeight * 5 / 1280);

        lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.bottomMargin = lp.topMargin = appSettings.screenHeight * 15 / 1280;
        binding.seekBar.setLayoutParams(lp);
        // The seek bar runs 0 to 24 and starts at 0; ChangeSeekBarListener handles the changes.
        binding.seekBar.setMax(24);
        binding.seekBar.setProgress(0);

        binding.seekBar.setOnSeekBarChangeListener(new ChangeSeekBarListener(this));

        previewBitmap = appSettings.bitmap;
        // The square preview is almost full width: a 1080-pixel-wide screen gives 1080*710/720 =
        // 1065 pixels.
        int previewSize = appSettings.screenWidth * 710 / 720;
        previewView = new BlurZoomView(this, previewBitmap, previewSize);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(previewSize, previewSize, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        layoutParams.topMargin = appSettings.screenHeight * 5 / 1280;
        binding.previewContainer.setLayoutParams(layoutParams);

        binding.previewContainer.addView(previewView);

        // The ad dialog is made first, since loadPreview shows it when the item is locked.
        adDialog = new AdLoadingDialog(this, new ResultListener(this, 2));

        // Called with no fragment to load the default first item.
        loadPreview(null);

        binding.galleryButton.setOnClickListener(new ToolbarClickListener(this, 0));

        binding.saveButton.setOnClickListener(new UndoClickListenerEraser(this, 0));

        binding.jazzyBar.setTitle(getLocalizedString(R.string.remove_back));
        binding.jazzyBar.setJazzyBarListener(new DelayedAction(this, 3));

        // The ad slot spans the screen width and is 120/720 of it tall, for example 180 pixels on
        // a 1080-pixel screen.
        int adHeight = appSettings.screenWidth * 120 / 720;
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(appSettings.screenWidth, adHeight);
        binding.adContainer.setLayoutParams(lp1);

        // Show the loaded native ad if there is one, otherwise fall back to a banner
        AdManager adManager = AdManager.getInstance();
        ViewGroup adContainer = binding.adContainer;
        boolean showAd = false;
        if (adManager.settings.adsEnabled) {
            try {
                // The slot is cleared first, so only this screen's native view ends up in it.
                adContainer.removeAllViews();
                NativeAd nativeAd = adManager.nativeAd;
                if (nativeAd != null) {
                    NativeBannerBinding banner = DataBindingUtil.inflate(LayoutInflater.from(this),
                            R.layout.native_banner, null, false);
                    // Text sizes are scaled through AdManager from the given base values.
                    adManager.scaleTextSize(banner.adLabel, 14);
                    adManager.scaleTextSize(banner.headline, 24);
                    adManager.scaleTextSize(banner.body, 22);
                    adManager.scaleTextSize(banner.callToAction, 30);
                    int ctaHeight = adManager.settings.screenHeight * 60 / 1280;
                    LinearLayout.LayoutParams ctaParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ctaHeight);
                    ctaParams.rightMargin = adManager.settings.screenWidth * 10 / 720;
                    banner.callToAction.setLayoutParams(ctaParams);
                    int iconSize = adManager.settings.screenWidth * 70 / 720;
                    LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(iconSize, iconSize);
                    iconParams.leftMargin = adManager.settings.screenWidth * 10 / 720;
                    banner.icon.setLayoutParams(iconParams);
                    LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                    textParams.leftMargin = textParams.rightMargin = adManager.settings.screenWidth * 10 / 720;
                    banner.textContainer.setLayoutParams(textParams);
                    adContainer.addView(banner.getRoot());
                    // Asset views are registered before setNativeAd, since the Mobile Ads
                    // NativeAdView links the ad to the views already set.
                    banner.nativeAdView.setIconView(banner.icon);
                    banner.nativeAdView.setHeadlineView(banner.headline);
                    banner.nativeAdView.setCallToActionView(banner.callToAction);
                    banner.nativeAdView.setBodyView(banner.body);
                    banner.headline.setText(nativeAd.getHeadline());
                    banner.body.setText(nativeAd.getBody());
                    banner.callToAction.setText(nativeAd.getCallToAction());
                    // An ad may have no icon; the icon view is then hidden so the text takes its
                    // place.
                    if (nativeAd.getIcon() == null) {
                        banner.icon.setVisibility(View.GONE);
                    } else {
                        banner.icon.setVisibility(View.VISIBLE);
                        try {
                            banner.icon.setImageDrawable(nativeAd.getIcon().getDrawable());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    banner.nativeAdView.setNativeAd(nativeAd);
                    // A new load is requested right after the current ad is placed.
                    adManager.loadNativeAd(this, false);
                    showAd = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // With ads enabled but nothing placed, either because no ad is loaded or the setup
            // threw, a load is still requested.
            if (!showAd) {
                adManager.loadNativeAd(this, false);
            }
        }
        // The banner is the fallback whenever no native ad was placed, including when ads are
        // disabled.
        if (!showAd) {
            BannerAdManager.getInstance().loadBanner(this, binding.adContainer, false);
        }
    }
}
