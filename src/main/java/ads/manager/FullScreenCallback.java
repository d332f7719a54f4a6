package ads.manager;

import com.selnedex.photoarteffect.SplashActivity;

import listeners.CancelListener;

public final class FullScreenCallback extends f4.j_2 {
    public final AdPreloader loader;

    public FullScreenCallback(AdPreloader adPreloader) {
        this.loader = adPreloader;
    }

    // Continues to the next splash screen once the ad is closed.
    @Override
    public final void a() {
        AdPreloader.PreloadListener preloadListener = this.loader.listener;
        if (preloadListener != null) {
            // The listener must be a CancelListener whose target is a SplashActivity. Anything
            // else throws ClassCastException.
            SplashActivity splashActivity = (SplashActivity) ((CancelListener) preloadListener).target;
            int index = SplashActivity.DEFAULT_INDEX;
            splashActivity.openNextScreen();
        }
    }

    /**
     * A failed show does nothing here, so the splash does not advance from this callback.
     */
    @Override
    public final void b(f4.a_2 adError) {
    }

    @Override
    public final void d() {
    }
}
