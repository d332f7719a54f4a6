package ads.manager;

import app.events.CancelListener;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.selnedex.photoarteffect.SplashActivity;

public final class FullScreenCallback extends FullScreenContentCallback {
    public final AdPreloader loader;

    public FullScreenCallback(AdPreloader adPreloader) {
        this.loader = adPreloader;
    }

    // Continues to the next splash screen once the ad is closed.
    @Override
    public final void onAdDismissedFullScreenContent() {
        AdPreloader.PreloadListener preloadListener = this.loader.listener;
        if (preloadListener != null) {
            // The listener must be a CancelListener whose owner is a SplashActivity. Anything
            // else throws ClassCastException.
            SplashActivity splashActivity = (SplashActivity) ((CancelListener) preloadListener).owner;
            splashActivity.openNextScreen();
        }
    }

    /**
     * A failed show does nothing here, so the splash does not advance from this callback.
     */
    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    @Override
    public final void onAdShowedFullScreenContent() {
    }
}
