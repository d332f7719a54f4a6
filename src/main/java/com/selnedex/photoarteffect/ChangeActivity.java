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

import com.bumptech.glide.i_2;
import com.bumptech.glide.j_2;

import actions.DelayedAction;
import app.adapter.PagerAdapterImpl;
import ads.AdLoadingDialog;
import ads.AdManager;
import ads.BannerAdManager;
import common.ImageRequest;
import common.ImageRequests;
import app.databinding.MainEditorBaseBinding;
import databinding.NativeBannerBinding;
import events.ResultListener;
import fragment.CategoryFragment;
import handlers.AnalysisCallback;
import listeners.ClickDispatcher;
import listeners.EffectSeekBarListener;
import listeners.UndoClickListenerEraser;
import nativeads.NativeAdItem;
import preview.PreviewView;
import target.ImageTarget;
import ui.ActivityHelper;

import org.jalranix.base.BaseActivity;

public class ChangeActivity extends BaseActivity {
    public static final int defaultIndex = 0;
    public MainEditorBaseBinding binding;
    public Bitmap previewBitmap;
    public CategoryFragment currentFragment;
    public AdLoadingDialog adHelper;
    public PreviewView previewView;
    public ActivityHelper helper;


    /**
     * Reads the selected tab and item, then either shows the ad dialog or downloads the effect
     * image for that category and item.
     */
    public final void loadPreview(CategoryFragment fragment) {
        appSettings.categoryIndex = binding.viewPager.getCurrentItem();
        currentFragment = fragment;

        // Preference keys use a 1-based item number; a stored value of 19 means the item is gated
        // behind the ad dialog instead of being loaded.
        if (MyApplication.getPreferenceInt(appSettings.buildKey(appSettings.keyPrefix,
                appSettings.categories.get(appSettings.categoryIndex).name, appSettings.itemIndex + 1)) == 19) {
            adHelper.show();
        } else {
            // Example: base URL plus category "Oil" and item index 0 gives ".../Oil1.png".
            String url = appSettings.baseUrl + appSettings.categories.get(appSettings.categoryIndex).name
                    + (appSettings.itemIndex + 1) + ".png";

            helper.showProgress();
            ImageRequests requests = (ImageRequests) com.bumptech.glide.c_2.b(this).f.c(this);
            i_2 req = (ImageRequest) ((ImageRequest) requests.i(Bitmap.class).z_4(j_2.k)).L(url);
            // Progress stays visible until the bitmap arrives; onCleared does nothing, so a failed
            // load leaves no hiding call here.
            req.E(new ImageTarget<Bitmap>() {
                @Override
                public void onCleared(Drawable placeholder) {
                }

                @Override
                public void onLoaded(Object object) {
                    Bitmap bitmap = (Bitmap) object;
                    previewView.setEffectBitmap(bitmap);
                    helper.hideProgress();
                }
            }, req);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Crop mode is reset to square on every result, before the request codes are checked.
        appSettings.cropMode = appSettings.squareCropMode;

        // Code 25 returns a picked image path, which is saved and handed on to cropping; the crop
        // result comes back with code 26.
        if (requestCode == 25 && resultCode == 25) {
            // Assumes the result Intent and its extras are non-null when the codes match.
            Bundle bundle = data.getExtras();
            final String path = bundle.getString("path");
            appSettings.imagePath = bundle.getString("path");
            Intent intent = new Intent(this, CropActivity.class);
            intent.putExtra("path", path);
            startActivityForResult(intent, 26);
        } else if (requestCode == 26 && resultCode == 26) {
            Bundle bundle = data.getExtras();
            final String path = bundle.getString("path");
            // Decodes the cropped file straight into the preview; decodeFile returns null on an
            // unreadable path.
            previewView.setEffectBitmap(BitmapFactory.decodeFile(path));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (MainEditorBaseBinding) androidx.databinding.d_2.d(this, R.layout.activity_change);

        setupWindow(false);

        loadBanner(binding.bannerFrame);

        helper = new ActivityHelper(this);
        // Both indexes start at zero so the first preview matches the first tab.
        appSettings.categoryIndex = 0;
        appSettings.itemIndex = 0;
        //prepare view pager
        PagerAdapterImpl adapter = new PagerAdapterImpl(p());
        for (int i = 0; i < appSettings.categories.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putInt("position", i);
            bundle.putString("name", appSettings.categories.get(i).name);
            CategoryFragment fragment = new CategoryFragment();
            fragment.callback = new AnalysisCallback(this, 5);
            fragment.d0(bundle);
            // Tab titles drop digits and split camel case: "OilPaint2" becomes "Oil Paint".
            adapter.addFragment(fragment, appSettings.categories.get(i).name.replaceAll("\\d+", "").replaceAll("(.)([A-Z])", "$1 $2"));
        }

        //set view pager
        binding.viewPager.setAdapter(adapter);
        // Keeps every page alive by setting the offscreen limit to the full page count.
        binding.viewPager.setOffscreenPageLimit(adapter.c());
        binding.viewPager.setCurrentItem(appSettings.categoryIndex);

        binding.tabLayout.setupWithViewPager(binding.viewPager);
        styleTabs(binding.tabLayout);

        //style sub tabs
        int tb = appSettings.screenHeight * 175 / 1280;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, tb);
        binding.bottomBar.setLayoutParams(lp);

        int imageTextPadding = appSettings.screenHeight * 100 / 1280;
        lp = new LinearLayout.LayoutParams(imageTextPadding, imageTextPadding);
        lp.rightMargin = lp.leftMargin = appSettings.screenWidth * 5 / 720;
        binding.galleryButton.setLayoutParams(lp);
        binding.galleryButton.setPadding(appSettings.screenHeight * 15 / 1280, appSettings.screenHeight * 15 / 1280, appSettings.screenHeight * 15 / 1280, appSettings.screenHeight * 15 / 1280);

        tb = appSettings.screenHeight * 60 / 1280;
        lp = new LinearLayout.LayoutParams(-1, tb);
        binding.tabLayout.setLayoutParams(lp);

        tb = appSettings.screenHeight * 60 / 1280;
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(-2, tb, Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        flp.rightMargin = appSettings.screenWidth * 10 / 720;
        binding.saveButton.setLayoutParams(flp);
        applyTextSize(binding.saveButton, 30);

        flp = new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        binding.seekPanel.setLayoutParams(flp);
        binding.seekPanel.setPadding(appSettings.screenHeight * 5 / 1280, appSettings.screenHeight * 5 / 1280, appSettings.screenHeight * 5 / 1280, appSettings.screenHeight * 5 / 1280);

        lp = new LinearLayout.LayoutParams(-1, -2);
        lp.bottomMargin = lp.topMargin = appSettings.screenHeight * 15 / 1280;
        binding.seekBar.setLayoutParams(lp);
        // Effect strength ranges from 0 to 24, starting at 0.
        binding.seekBar.setMax(24);
        binding.seekBar.setProgress(0);

        binding.seekBar.setOnSeekBarChangeListener(new EffectSeekBarListener(this));

        previewBitmap = appSettings.sourceBitmap;
        // Preview is 710/720 of the screen width, so about 5 px of margin remains on each side at
        // 720 px.
        int previewSize = appSettings.screenWidth * 710 / 720;
        previewView = new PreviewView(this, previewBitmap, previewSize);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(previewSize, previewSize, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        layoutParams.topMargin = appSettings.screenHeight * 5 / 1280;
        binding.previewContainer.setLayoutParams(layoutParams);

        binding.previewContainer.addView(previewView);

        // Called with no fragment to load the default first item; loadPreview may call
        // adHelper.show(), yet adHelper is only created further down.
        loadPreview(null);

        binding.galleryButton.setOnClickListener(new ClickDispatcher(this, 0));

        binding.saveButton.setOnClickListener(new UndoClickListenerEraser(this, 0));

        binding.jazzyBar.setTitle(getLocalizedString(R.string.remove_back));
        binding.jazzyBar.setJazzyBarListener(new DelayedAction(this, 3));

        adHelper = new AdLoadingDialog(this, new ResultListener(this, 2));

        // Ad slot height is 120/720 of the width, so 180 px on a 1080-wide screen.
        int adHeight = appSettings.screenWidth * 120 / 720;
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(appSettings.screenWidth, adHeight);
        binding.adContainer.setLayoutParams(lp1);

        // Show the loaded native ad if there is one, otherwise fall back to a banner
        AdManager adManager = AdManager.getInstance();
        ViewGroup adContainer = binding.adContainer;
        boolean showAd = false;
        // A ready native ad is shown if one exists; in every other case the banner is used.
        if (adManager.settings.adsEnabled) {
            try {
                adContainer.removeAllViews();
                NativeAdItem nativeAd = adManager.nativeAd;
                if (nativeAd != null) {
                    NativeBannerBinding banner = (NativeBannerBinding) androidx.databinding.d_2.c(LayoutInflater.from(this),
                            R.layout.native_banner, null);
                    adManager.scaleTextSize(banner.adLabel, 14);
                    adManager.scaleTextSize(banner.headline, 24);
                    adManager.scaleTextSize(banner.body, 22);
                    adManager.scaleTextSize(banner.callToAction, 30);
                    int ctaHeight = adManager.settings.screenHeight * 60 / 1280;
                    LinearLayout.LayoutParams ctaParams = new LinearLayout.LayoutParams(-2, ctaHeight);
                    ctaParams.rightMargin = adManager.settings.screenWidth * 10 / 720;
                    banner.callToAction.setLayoutParams(ctaParams);
                    int iconSize = adManager.settings.screenWidth * 70 / 720;
                    LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(iconSize, iconSize);
                    iconParams.leftMargin = adManager.settings.screenWidth * 10 / 720;
                    banner.icon.setLayoutParams(iconParams);
                    LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(-1, -2, 1.0f);
                    textParams.leftMargin = textParams.rightMargin = adManager.settings.screenWidth * 10 / 720;
                    banner.textContainer.setLayoutParams(textParams);
                    adContainer.addView(banner.h);
                    banner.nativeAdView.setIconView(banner.icon);
                    banner.nativeAdView.setHeadlineView(banner.headline);
                    banner.nativeAdView.setCallToActionView(banner.callToAction);
                    banner.nativeAdView.setBodyView(banner.body);
                    banner.headline.setText(nativeAd.getHeadline());
                    banner.body.setText(nativeAd.getBody());
                    banner.callToAction.setText(nativeAd.getCallToAction());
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
                    // Starts loading the next native ad as soon as the current one is placed, so a
                    // later screen has one ready.
                    adManager.loadNativeAd(this, false);
                    showAd = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached when no native ad was ready or building it threw; a new one is requested
            // anyway.
            if (!showAd) {
                adManager.loadNativeAd(this, false);
            }
        }
        // Also covers ads being disabled, so the container never stays empty.
        if (!showAd) {
            BannerAdManager.getInstance().showBanner(this, binding.adContainer);
        }
    }
}
