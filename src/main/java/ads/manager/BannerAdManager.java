package ads.manager;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.glide.AppSettings;
import image.ImageLoader;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

/**
 * Shows a banner from the bannerAdId unit, then the bannerFallbackAdId unit, then a rotating house
 * image from secondaryItems.
 */
public final class BannerAdManager {

  public static BannerAdManager instance;

  public AppSettings settings = AppSettings.getInstance();

  /**
   * Created lazily on the first call; there is no locking.
   */
  public static BannerAdManager getInstance() {
    if (instance == null) {
      instance = new BannerAdManager();
    }
    return instance;
  }

  public final void showBannerImage(Context context, ImageView imageView) {
    if (!settings.adsEnabled) {
      return;
    }
    // Advances before loading, so each call shows the next item. It wraps to 0 past the end, and
    // an empty list leaves it at 0 and shows nothing.
    settings.secondaryIndex++;
    if (settings.secondaryIndex >= settings.secondaryItems.size()) {
      settings.secondaryIndex = 0;
    }
    if (settings.secondaryItems.size() > 0) {
      int screenWidth = settings.screenWidth;
      // Keeps a 720:120 ratio, so a width of 1080 gives a height of 180.
      int imageHeight = screenWidth * 120 / 720;
      imageView.setLayoutParams(new FrameLayout.LayoutParams(screenWidth, imageHeight));
      int index = settings.secondaryIndex;
      ImageLoader.getInstance().load(context, settings.secondaryItems.get(index).imagePath, imageView);
      imageView.setOnClickListener(new BannerClickListener(this, context, index));
    }
  }

  public final void showFallbackImage(Context context, FrameLayout adFrame) {
    if (!settings.adsEnabled) {
      return;
    }
    try {
      adFrame.removeAllViews();
      ImageView imageView = new ImageView(context);
      adFrame.addView(imageView);
      showBannerImage(context, imageView);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * A failure or an id of "0" on the bannerAdId unit retries with bannerFallbackAdId. A failure there ends with
   * a house image, so the chain always stops.
   */
  public final void loadBanner(Activity activity, FrameLayout adFrame, boolean isFallback) {
    // The adaptive size is computed once and kept in bannerAdSize. A failed computation stores
    // null, so this call uses AdSize.BANNER and the next call tries again.
    if (settings.bannerAdSize == null) {
      AdSize adSize;
      try {
        // Banner size follows the screen width in dp
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        // Example: 1080 px at density 2.75 gives 392 dp.
        adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (int) (outMetrics.widthPixels / outMetrics.density));
      } catch (Exception e) {
        e.printStackTrace();
        adSize = null;
      }
      this.settings.bannerAdSize = adSize;
    }
    if (!this.settings.adsEnabled) {
      return;
    }
    String adUnitId = this.settings.bannerAdId;
    if (isFallback) {
      adUnitId = this.settings.bannerFallbackAdId;
    }
    // An ad unit id of "0" skips to the next source
    if (adUnitId.equals("0")) {
      if (!isFallback) {
        loadBanner(activity, adFrame, true);
      } else {
        showFallbackImage(activity, adFrame);
      }
      return;
    }
    adFrame.removeAllViews();
    AdView adView = new AdView(activity);
    adView.setAdUnitId(adUnitId);
    AdSize savedSize = this.settings.bannerAdSize;
    if (savedSize != null) {
      adView.setAdSize(savedSize);
    } else {
      adView.setAdSize(AdSize.BANNER);
    }
    // The ad sits at the bottom centre of the frame.
    adFrame.addView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM));
    adView.loadAd(new AdRequest.Builder().build());
    adView.setAdListener(new AdListener() {
      @Override
      public final void onAdFailedToLoad(LoadAdError adError) {
        if (!isFallback) {
          loadBanner(activity, adFrame, true);
        } else {
          showFallbackImage(activity, adFrame);
        }
      }
    });
  }

}
