/*
 * Fills ad frames with either a rotating house image or a Google native ad. showImageAd builds an
 * ImageView and hands it to rotateImage, which steps tertiaryIndex through tertiaryItems and
 * attaches a NativeAdClickListener. loadNativeAd requests a native ad from the primary unit and
 * then the fallback unit. showNativeDialogAd and showNativeGridAd bind the stored nativeAd into an
 * inflated layout and then call loadNativeAd again, so each display is followed by a new request.
 * Each show and load method returns early when settings.adsEnabled is false, and state is kept in
 * the shared AppSettings and the nativeAd field.
 */
package ads.manager;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import app.databinding.NativeGridBinding;
import app.databinding.NativeDialogBinding;
import app.glide.AppSettings;
import app.events.AssetClickCallback;
import image.ImageLoader;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.selnedex.photoarteffect.R;

public final class AdManager {

  /**
   * Single shared manager, created by the first getInstance call.
   */
  public static AdManager instance;

  /**
   * Shared settings holding the ad switches, unit ids, house image lists and their indices, screen
   * size and typeface used below.
   */
  public AppSettings settings = AppSettings.getInstance();

  /**
   * Native ad bound by both show methods; while it is null they bind nothing and return false.
   */
  public NativeAd nativeAd;

  /**
   * Creates the instance on first use and returns that same object on later calls.
   */
  public static AdManager getInstance() {
    if (instance == null) {
      instance = new AdManager();
    }
    return instance;
  }

  public AdManager() {
  }

  /**
   * Shows the next house image from tertiaryItems in the given view, advancing the shared
   * tertiaryIndex before reading it.
   */
  public final void rotateImage(Context context, ImageView imageView) {
    if (!settings.adsEnabled) {
      return;
    }
    // Because the index is advanced before use, a starting value of 0 shows item 1 first; with
    // three items an index of 2 becomes 3 and wraps to 0.
    settings.tertiaryIndex++;
    if (settings.tertiaryIndex >= settings.tertiaryItems.size()) {
      settings.tertiaryIndex = 0;
    }
    // With an empty list the index is reset to 0 and the view is left unchanged.
    if (settings.tertiaryItems.size() > 0) {
      int index = settings.tertiaryIndex;
      ImageLoader.getInstance().load(context, settings.tertiaryItems.get(index).imagePath, imageView);
      // The listener keeps the index shown here, so a click opens the link at that position even
      // after later rotations.
      imageView.setOnClickListener(new NativeAdClickListener(this, context, index));
    }
  }

  /**
   * Replaces the frame contents with a full-size centred ImageView and fills it through
   * rotateImage; an exception is printed and stops the remaining steps.
   */
  public final void showImageAd(Context context, FrameLayout adFrame) {
    if (!settings.adsEnabled) {
      return;
    }
    try {
      adFrame.removeAllViews();
      ImageView imageView = new ImageView(context);
      FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
      imageView.setLayoutParams(layoutParams);
      adFrame.addView(imageView);
      rotateImage(context, imageView);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Tries nativeAdId, then nativeFallbackAdId. Unlike banners, no house image is shown when both fail or are
   * "0".
   */
  public final void loadNativeAd(Context context, boolean isFallback) {
    if (!settings.adsEnabled) {
      return;
    }
    // The primary unit id is used unless this call is the fallback attempt.
    String adUnitId = settings.nativeAdId;
    if (isFallback) {
      adUnitId = settings.nativeFallbackAdId;
    }
    // An ad unit id of "0" skips to the next source
    if (adUnitId.equals("0")) {
      if (!isFallback) {
        loadNativeAd(context, true);
      } else {
        // Both units are off: the native frames go on without a native ad.
        settings.adsInitialized = true;
      }
      return;
    }
    AdLoader.Builder builder = new AdLoader.Builder(context, adUnitId);
    // Loaded native ads are delivered to AssetClickCallback, which is given this manager.
    AssetClickCallback loadedCallback = new AssetClickCallback(this);
    builder.forNativeAd(loadedCallback);
    builder.withNativeAdOptions(new NativeAdOptions.Builder().build());
    // A failed primary load retries with the fallback unit, and a failed fallback ends the chain,
    // so one call makes at most two requests.
    builder.withAdListener(new AdListener() {
      @Override
      public final void onAdFailedToLoad(LoadAdError adError) {
        if (!isFallback) {
          loadNativeAd(context, true);
        } else {
          // Both units failed: the native frames go on without a native ad.
          settings.adsInitialized = true;
        }
      }

      @Override
      public final void onAdLoaded() {
        super.onAdLoaded();
        settings.bannerReady = true;
        settings.adsInitialized = true;
      }
    });
    AdLoader adLoader = builder.build();
    // The request is asynchronous: this method returns before either listener method runs.
    adLoader.loadAd(new AdRequest.Builder().build());
  }

  /**
   * Sets the text size in raw pixels, proportional to screen width against a 720-pixel reference,
   * and applies the shared typeface; views of any other type are left unchanged. Example:
   * screenWidth 1080 and scale 14 give 1080 * 14 / 720 = 21 px, with integer division dropping any
   * remainder.
   */
  public final void scaleTextSize(View view, int scale) {
    if (view instanceof TextView) {
      TextView textView = (TextView) view;
      textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.screenWidth * scale / 720);
      textView.setTypeface(settings.typeface);
    } else if (view instanceof EditText) {
      EditText editText = (EditText) view;
      editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.screenWidth * scale / 720);
      editText.setTypeface(settings.typeface);
    } else if (view instanceof Button) {
      Button button = (Button) view;
      button.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.screenWidth * scale / 720);
      button.setTypeface(settings.typeface);
    } else if (view instanceof RadioButton) {
      RadioButton radioButton = (RadioButton) view;
      radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.screenWidth * scale / 720);
      radioButton.setTypeface(settings.typeface);
    } else if (view instanceof CheckBox) {
      CheckBox checkBox = (CheckBox) view;
      checkBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.screenWidth * scale / 720);
      checkBox.setTypeface(settings.typeface);
    }
  }

  /**
   * Clears the frame, binds the stored nativeAd into the native_dialog layout and returns true, or
   * returns false when there is no ad or binding throws. In both cases a new native load is
   * started.
   */
  public final boolean showNativeDialogAd(Context context, FrameLayout adFrame) {
    if (!settings.adsEnabled) {
      return false;
    }
    try {
      adFrame.removeAllViews();
      NativeAd nativeAdData = this.nativeAd;
      if (nativeAdData != null) {
        LayoutInflater inflater = LayoutInflater.from(context);
        NativeDialogBinding adBinding = DataBindingUtil.inflate(inflater, R.layout.native_dialog, null, false);
        scaleTextSize(adBinding.adLabel, 14);
        scaleTextSize(adBinding.headline, 24);
        scaleTextSize(adBinding.body, 22);
        scaleTextSize(adBinding.callToAction, 30);
        // Sizes scale from a 720 x 1280 reference: on a 1080 x 1920 screen the button is 1920 * 80
        // / 1280 = 120 px tall with a 15 px top margin, and the icon is 1080 * 70 / 720 = 105 px
        // square.
        int buttonHeight = this.settings.screenHeight * 80 / 1280;
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, buttonHeight);
        layoutParams1.topMargin = this.settings.screenHeight * 10 / 1280;
        adBinding.callToAction.setLayoutParams(layoutParams1);
        layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams1.topMargin = this.settings.screenHeight * 10 / 1280;
        adBinding.contentLayout.setLayoutParams(layoutParams1);
        int iconSize = this.settings.screenWidth * 70 / 720;
        layoutParams1 = new LinearLayout.LayoutParams(iconSize, iconSize);
        layoutParams1.leftMargin = this.settings.screenWidth * 10 / 720;
        adBinding.icon.setLayoutParams(layoutParams1);
        layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams1.leftMargin = this.settings.screenWidth * 10 / 720;
        layoutParams1.rightMargin = layoutParams1.leftMargin;
        adBinding.detailsLayout.setLayoutParams(layoutParams1);
        adFrame.addView(adBinding.getRoot());
        // Asset views are registered with the NativeAdView before setNativeAd is called at the
        // end, the order the Google native ad API uses for click and impression tracking.
        adBinding.nativeAdView.setMediaView(adBinding.mediaView);
        adBinding.nativeAdView.setIconView(adBinding.icon);
        adBinding.nativeAdView.setHeadlineView(adBinding.headline);
        adBinding.nativeAdView.setStarRatingView(adBinding.starRating);
        adBinding.nativeAdView.setCallToActionView(adBinding.callToAction);
        adBinding.nativeAdView.setBodyView(adBinding.body);
        adBinding.nativeAdView.setPriceView(adBinding.price);
        adBinding.nativeAdView.setAdvertiserView(adBinding.advertiser);
        adBinding.nativeAdView.setStoreView(adBinding.store);
        adBinding.headline.setText(nativeAdData.getHeadline());
        adBinding.body.setText(nativeAdData.getBody());
        adBinding.callToAction.setText(nativeAdData.getCallToAction());
        // An ad without an icon hides the icon view so it takes no space; a failure while setting
        // the drawable is printed and the view stays visible.
        if (nativeAdData.getIcon() == null) {
          adBinding.icon.setVisibility(View.GONE);
        } else {
          adBinding.icon.setVisibility(View.VISIBLE);
          try {
            adBinding.icon.setImageDrawable(nativeAdData.getIcon().getDrawable());
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
        adBinding.nativeAdView.setNativeAd(nativeAdData);
        // Starts the next native request right after this ad is bound.
        loadNativeAd(context, false);
        return true;
      }
    } catch (Exception exception) {
      exception.printStackTrace();
    }
    // Reached when there was no ad or binding threw, so a load is still requested for the next
    // attempt.
    loadNativeAd(context, false);
    return false;
  }

  /**
   * Same flow as showNativeDialogAd with the native_grid layout: only the label and call-to-action
   * text are scaled, the button is 60/1280 of screen height (90 px on a 1920-pixel screen), and
   * the icon is neither filled nor hidden.
   */
  public final boolean showNativeGridAd(Context context, FrameLayout adFrame) {
    if (!settings.adsEnabled) {
      return false;
    }
    try {
      adFrame.removeAllViews();
      NativeAd nativeAdData = this.nativeAd;
      if (nativeAdData != null) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is inflated without a parent and attached to adFrame only after its sizes are
        // set.
        NativeGridBinding adBinding = DataBindingUtil.inflate(inflater, R.layout.native_grid, null, false);
        scaleTextSize(adBinding.adLabel, 14);
        scaleTextSize(adBinding.callToAction, 30);
        int buttonHeight = this.settings.screenHeight * 60 / 1280;
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, buttonHeight);
        layoutParams1.topMargin = this.settings.screenHeight * 10 / 1280;
        adBinding.callToAction.setLayoutParams(layoutParams1);
        adFrame.addView(adBinding.getRoot());
        adBinding.nativeAdView.setMediaView(adBinding.mediaView);
        adBinding.nativeAdView.setIconView(adBinding.icon);
        adBinding.nativeAdView.setHeadlineView(adBinding.headline);
        adBinding.nativeAdView.setStarRatingView(adBinding.starRating);
        adBinding.nativeAdView.setCallToActionView(adBinding.callToAction);
        adBinding.nativeAdView.setBodyView(adBinding.body);
        adBinding.nativeAdView.setPriceView(adBinding.price);
        adBinding.nativeAdView.setAdvertiserView(adBinding.advertiser);
        adBinding.nativeAdView.setStoreView(adBinding.store);
        adBinding.headline.setText(nativeAdData.getHeadline());
        adBinding.body.setText(nativeAdData.getBody());
        adBinding.callToAction.setText(nativeAdData.getCallToAction());
        adBinding.nativeAdView.setNativeAd(nativeAdData);
        loadNativeAd(context, false);
        return true;
      }
    } catch (Exception exception) {
      exception.printStackTrace();
    }
    loadNativeAd(context, false);
    return false;
  }

}
