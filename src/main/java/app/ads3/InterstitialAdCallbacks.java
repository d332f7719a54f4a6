/*
 * Bridges the Google Mobile Ads interstitial callbacks to a ScarInterstitialAdHandler and to the
 * InterstitialAdLoader that started the load. The loader passes loadCallback to
 * InterstitialAd.load. On success the ad gets fullScreenCallback attached and is stored in the
 * loader's loadedAd, and only then is the optional AdListener delegate told. Later show events
 * arrive through fullScreenCallback and are each forwarded to the matching handler method, with
 * errors reduced to their code and text.
 */
package app.ads3;

import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.adcore.AdListener;
import app.stream.ServiceHolder;

/**
 * Passes InterstitialAd load and full-screen events on to ScarInterstitialAdHandler and hands the loaded
 * ad back to its loader.
 */
public final class InterstitialAdCallbacks extends ServiceHolder {
    /**
     * Receives each successfully loaded ad. A failed load does not touch it, so an earlier ad
     * stays in place.
     */
    public final InterstitialAdLoader owner;

    public final ScarInterstitialAdHandler handler;
    public final FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {
        @Override
        public final void onAdDismissedFullScreenContent() {
            InterstitialAdCallbacks.this.handler.onAdClosed();
        }

        @Override
        public final void onAdFailedToShowFullScreenContent(AdError adError) {
            // The error's toString output, not only its message, becomes the handler's text.
            InterstitialAdCallbacks.this.handler.onAdFailedToShow(adError.getCode(), adError.toString());
        }

        @Override
        public final void onAdImpression() {
            InterstitialAdCallbacks.this.handler.onAdImpression();
        }

        @Override
        public final void onAdShowedFullScreenContent() {
            InterstitialAdCallbacks.this.handler.onAdOpened();
        }
    };

    public final InterstitialAdLoadCallback loadCallback = new InterstitialAdLoadCallback() {
        @Override
        public final void onAdFailedToLoad(LoadAdError adError) {
            super.onAdFailedToLoad(adError);
            InterstitialAdCallbacks.this.handler.onAdFailedToLoad(adError.getCode(), adError.toString());
        }

        @Override
        public final void onAdLoaded(InterstitialAd loadItem) {
            super.onAdLoaded(loadItem);
            InterstitialAdCallbacks.this.handler.onAdLoaded();
            // Attached before the ad is stored in the loader, so by the time showAd can see the
            // ad, its show events already reach the handler.
            loadItem.setFullScreenContentCallback(InterstitialAdCallbacks.this.fullScreenCallback);
            InterstitialAdCallbacks.this.owner.loadedAd = loadItem;

            // The delegate inherited from ServiceHolder may be unset. In that case only the
            // handler hears of the load.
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
