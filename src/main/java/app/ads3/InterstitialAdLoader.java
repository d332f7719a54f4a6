/*
 * Requests an interstitial for the unit id in adInfo and shows it on an Activity once the load
 * callback has stored it in loadedAd. Showing before any successful load reports an ad-not-loaded
 * error through errorHandler instead.
 */
package app.ads3;

import android.app.Activity;
import android.content.Context;

import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.adcore.AdConfig;
import app.errors.AdErrorHandler;
import app.errors.ErrorUtils;
import app.metadata.AdSpec;

/**
 * Loads and shows an InterstitialAd, passing its load and display events to the SCAR interstitial handler
 * through InterstitialAdCallbacks.
 */
public final class InterstitialAdLoader extends BaseAdLoader<InterstitialAd> {
    public InterstitialAdLoader(Context context, AdSpec adSpec, AdConfig adConfig, AdErrorHandler adErrorHandler, ScarInterstitialAdHandler adHandler) {
        super(context, adConfig, adSpec, adErrorHandler);
        // Set after super returns and before any load can start. loadAd casts this field back to
        // InterstitialAdCallbacks.
        this.callbacks = new InterstitialAdCallbacks(adHandler, this);
    }

    @Override
    public final void showAd(Activity activity) {
        InterstitialAd ad = this.loadedAd;
        if (ad != null) {
            ad.show(activity);
        } else {
            this.errorHandler.handleError(ErrorUtils.adNotLoaded(this.adInfo));
        }
    }

    @Override
    public final void loadAd(AdRequest adRequest) {
        // Returns at once. The ad, or the failure, comes back later through loadCallback.
        InterstitialAd.load(this.context, this.adInfo.adUnitId, adRequest, ((InterstitialAdCallbacks) this.callbacks).loadCallback);
    }
}
