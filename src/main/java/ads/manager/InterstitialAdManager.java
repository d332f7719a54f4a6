/*
 * Decides when a full-screen interstitial appears and which source supplies it. showInterstitial
 * passes four gates (ads enabled, empty tagName, cooldown over, a coin flip), then tries a loaded
 * Google interstitial, then the house AdsActivity screen through tryLaunchAdsScreen, then a loaded
 * Unity ad. loadAdmobInterstitial walks the primary and fallback unit ids, and LoadCallback stores
 * the result and sets loadFinished. startCooldown blocks further shows for 35 seconds and is
 * called after the house screen opens, after a Google ad is dismissed and after a Unity ad
 * completes.
 */
package ads.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;

import app.glide.AppSettings;
import model.PromoItem;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.selnedex.photoarteffect.AdsActivity;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

public final class InterstitialAdManager {

  public static InterstitialAdManager instance;

  /**
   * False while a cooldown timer runs; showInterstitial does nothing until it is true again.
   */
  public boolean cooldownOver;

  public CountDownTimer cooldownTimer;

  public InterstitialAd interstitialAd;

  public AppSettings settings;

  /**
   * True once the Google load chain has ended, whether with an ad or with both units failing or
   * set to "0".
   */
  public boolean loadFinished;

  /**
   * Set by the loadUnityAd listener; read when choosing between the house screen and a Unity ad.
   */
  public boolean unityAdLoaded;

  public static InterstitialAdManager getInstance() {
    if (instance == null) {
      instance = new InterstitialAdManager();
    }
    return instance;
  }

  public InterstitialAdManager() {
    this.cooldownOver = true;
    this.cooldownTimer = null;
    this.interstitialAd = null;
    this.settings = AppSettings.getInstance();
    this.loadFinished = false;
    this.unityAdLoaded = false;
  }

  /**
   * Moves primaryIndex to the next house item, wrapping to 0 past the end; with three items 2
   * becomes 0, and an empty list also gives 0.
   */
  public final void advanceAdIndex() {
    this.settings.primaryIndex++;
    if (this.settings.primaryIndex >= this.settings.primaryItems.size()) {
      this.settings.primaryIndex = 0;
    }
  }

  /**
   * Returns true when ads are off or tagName is not empty; otherwise returns loadFinished.
   */
  public final boolean shouldSkipAd() {
    if (!this.settings.adsEnabled) {
      return true;
    }
    if (!this.settings.tagName.equals("")) {
      return true;
    }
    return this.loadFinished;
  }

  /**
   * Tries interstitialAdId, then interstitialFallbackAdId. loadFinished becomes true once the chain
   * ends, including when both units fail or are "0".
   */
  public final void loadAdmobInterstitial(Context context, boolean isFallback) {
    if (!this.settings.adsEnabled) {
      this.loadFinished = true;
      return;
    }
    try {
      String adUnitId = this.settings.interstitialAdId;
      if (isFallback) {
        adUnitId = this.settings.interstitialFallbackAdId;
      }
      // An ad unit id of "0" skips to the next source
      if (adUnitId.equals("0")) {
        if (!isFallback) {
          loadAdmobInterstitial(context, true);
        } else {
          this.loadFinished = true;
        }
        return;
      }
      // The result arrives later in LoadCallback, which is told whether this was the fallback
      // attempt.
      InterstitialAd.load(context, adUnitId, new AdRequest.Builder().build(), new LoadCallback(this, isFallback, context));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public final void loadUnityAd() {
    // Cleared before loading so an earlier true is not used while the new load is pending; a
    // failed load leaves it false.
    this.unityAdLoaded = false;
    UnityAds.load(this.settings.adType, new IUnityAdsLoadListener() {
      @Override
      public final void onUnityAdsAdLoaded(String placementId) {
        unityAdLoaded = true;
      }

      @Override
      public final void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
        unityAdLoaded = false;
      }
    });
  }

  public final void showInterstitial(Activity activity) {
    if (!this.settings.adsEnabled) {
      return;
    }
    if (!this.settings.tagName.equals("")) {
      return;
    }
    if (!this.cooldownOver) {
      return;
    }
    // Only about half of the calls try to show an ad
    if (new Random().nextInt(2) != 1) {
      return;
    }
    boolean admobShown = false;
    if (this.settings.adsEnabled) {
      try {
        // The stored ad is shown when present; otherwise a load is started and this call falls
        // through to the other sources.
        if (this.interstitialAd != null) {
          this.interstitialAd.show(activity);
          admobShown = true;
        } else {
          loadAdmobInterstitial(activity, false);
          admobShown = false;
        }
      } catch (Exception e) {
        admobShown = false;
        try {
          loadAdmobInterstitial(activity, false);
          e.printStackTrace();
        } catch (Exception e2) {
          e2.printStackTrace();
        }
      }
    }
    // The house screen is tried only when no Google ad was shown.
    if (admobShown || tryLaunchAdsScreen(activity)) {
      return;
    }
    if (!this.settings.adsEnabled) {
      return;
    }
    try {
      // A Unity ad also needs unityAdsEnabled; without a loaded one nothing is shown this time.
      if (this.unityAdLoaded && this.settings.unityAdsEnabled) {
        UnityAds.show(activity, this.settings.adType, new UnityShowListener(this));
      }
    } catch (Exception e3) {
      e3.printStackTrace();
    }
  }

  /**
   * Opens AdsActivity for the item at the current primaryIndex when its image file exists, starts
   * the cooldown and returns true. Returns false when a Unity ad is loaded and the draw gives 0 or
   * 1, when the list is null or empty, when the file is missing, or when starting the activity
   * throws.
   */
  public final boolean tryLaunchAdsScreen(Context context) {
    // A loaded Unity ad wins two times out of three
    if (new Random().nextInt(3) <= 1 && this.unityAdLoaded) {
      return false;
    }
    ArrayList<PromoItem> items = this.settings.primaryItems;
    if (items != null && items.size() > 0) {
      try {
        if (!new File(this.settings.primaryItems.get(this.settings.primaryIndex).imagePath).exists()) {
          return false;
        }
        context.startActivity(new Intent(context, AdsActivity.class));
      } catch (Exception e) {
        e.printStackTrace();
        return false;
      }
      try {
        // A cooldown failure is printed, but the screen still counts as shown.
        startCooldown();
      } catch (Exception e) {
        e.printStackTrace();
      }
      return true;
    }
    return false;
  }

  /**
   * Cancelling the old timer first leaves only one timer able to set cooldownOver back to true.
   */
  public final void startCooldown() {
    try {
      if (this.cooldownTimer != null) {
        this.cooldownTimer.cancel();
        this.cooldownTimer = null;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    // No further interstitial for 35 seconds
    this.cooldownOver = false;
    this.cooldownTimer = new CountDownTimer(35000L, 1000L) {
      @Override
      public final void onFinish() {
        cooldownOver = true;
      }

      @Override
      public final void onTick(long millisUntilFinished) {
      }
    };
    this.cooldownTimer.start();
  }

  /**
   * Receives the result of one Google load attempt; isFallback decides whether a failure tries the
   * fallback unit or ends the chain.
   */
  static final class LoadCallback extends InterstitialAdLoadCallback {

    final InterstitialAdManager outer;

    final boolean isFallback;

    final Context context;

    LoadCallback(InterstitialAdManager outer, boolean isFallback, Context context) {
      this.outer = outer;
      this.isFallback = isFallback;
      this.context = context;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
      super.onAdFailedToLoad(adError);
      if (!isFallback) {
        outer.loadAdmobInterstitial(context, true);
      } else {
        outer.loadFinished = true;
      }
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
      super.onAdLoaded(interstitialAd);
      outer.interstitialAd = interstitialAd;
      outer.loadFinished = true;
      // Dismissal of this ad starts the cooldown and the next load through
      // InterstitialDismissCallback.
      interstitialAd.setFullScreenContentCallback(new InterstitialDismissCallback(this));
    }
  }

}
