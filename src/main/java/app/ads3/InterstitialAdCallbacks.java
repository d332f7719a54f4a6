package app.ads3;

import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

import app.adcore.AdListener;
import app.ads.AdError;
import app.ads.AdErrorInfo;
import app.ads.FullScreenCallback;
import app.interstitial.ExitAd;
import app.interstitial.InterstitialAdCallback;
import app.stream.ServiceHolder;

/**
 * Passes ExitAd load and full-screen events on to ScarInterstitialAdHandler and hands the loaded
 * ad back to its loader.
 */
public final class InterstitialAdCallbacks extends ServiceHolder {
    public final InterstitialAdLoader owner;

    public final ScarInterstitialAdHandler handler;
    public final FullScreenCallback fullScreenCallback = new FullScreenCallback() {
        @Override
        public final void onClosed() {
            InterstitialAdCallbacks.this.handler.onAdClosed();
        }

        @Override
        public final void onFailedToShow(AdErrorInfo adErrorInfo) {
            InterstitialAdCallbacks.this.handler.onAdFailedToShow(adErrorInfo.code, adErrorInfo.toString());
        }

        @Override
        public final void onImpression() {
            InterstitialAdCallbacks.this.handler.onAdImpression();
        }

        @Override
        public final void onOpened() {
            InterstitialAdCallbacks.this.handler.onAdOpened();
        }
    };

    /**
     * On success the handler is told first, then the ad gets its display callback, then it is
     * stored in owner, and finally any delegate is notified.
     */
    public final InterstitialAdCallback loadCallback = new InterstitialAdCallback() {
        @Override
        public final void onAdFailedToLoad(AdError adError) {
            super.onAdFailedToLoad(adError);
            InterstitialAdCallbacks.this.handler.onAdFailedToLoad(adError.code, adError.toString());
        }

        @Override
        public final void onAdLoaded(Object result) {
            ExitAd loadItem = (ExitAd) result;
            super.onAdLoaded(loadItem);
            InterstitialAdCallbacks.this.handler.onAdLoaded();
            // Attached before the ad is stored, so every later show reports close, open,
            // impression and show failures to the handler.
            loadItem.setFullScreenContentCallback(InterstitialAdCallbacks.this.fullScreenCallback);
            // Only from this point can owner.showAd display the ad instead of reporting
            // adNotLoaded.
            InterstitialAdCallbacks.this.owner.loadedAd = loadItem;

            // delegate may be null, in which case only the handler learns of the load.
            AdListener adListener = ((AdListener) InterstitialAdCallbacks.this.delegate);
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        }
    };

    public InterstitialAdCallbacks(ScarInterstitialAdHandler adHandler, InterstitialAdLoader adLoader) {
        super(7);
        this.handler = adHandler;
        this.owner = adLoader;
    }
}
