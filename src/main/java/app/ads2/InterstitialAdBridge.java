/*
 * Relays interstitial ad events to a ScarInterstitialAdHandler. The inner forwarder overrides each
 * callback and calls the matching handler method. A successful load is also passed on to the
 * downstream listener, but only when one has been set.
 */
package app.ads2;

import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

import f4.k_2;

public final class InterstitialAdBridge {

    public ScarInterstitialAdHandler handler;

    public AdEventForwarder listener = new AdEventForwarder();

    public na.b_2 downstreamListener;


    public InterstitialAdBridge(ScarInterstitialAdHandler handler) {
        this.handler = handler;
    }


    /**
     * This is an inner, non-static class, so each callback reads the bridge's current handler and
     * downstreamListener fields at the moment it fires. Assigning either field later redirects all
     * events that follow.
     */
    public final class AdEventForwarder extends f4.c_2 {

        @Override
        public final void onAdClicked() {
            handler.onAdClicked();
        }

        @Override
        public final void onAdClosed() {
            handler.onAdClosed();
        }

        @Override
        public final void onAdFailedToLoad(k_2 error) {
            handler.onAdFailedToLoad(error.a, error.toString());
        }

        @Override
        public final void onAdLoaded() {
            handler.onAdLoaded();
            if(downstreamListener != null) {
                downstreamListener.onAdLoaded();
            }
        }

        @Override
        public final void onAdOpened() {
            handler.onAdOpened();
        }
    }
}
