package ads.manager;

import h4.a_2;

public final class AdLoadCallback extends a_2.a_3 {
    public final AdPreloader loader;

    public AdLoadCallback(AdPreloader adPreloader) {
        this.loader = adPreloader;
    }

    @Override
    public final void onAdLoaded(Object obj) {
        a_2 appOpenAd = (a_2) obj;
        AdPreloader adPreloader = this.loader;
        adPreloader.appOpenAd = appOpenAd;
        // Set on both success and failure, so it means the request has ended, not that appOpenAd
        // is non-null.
        adPreloader.loadFinished = true;
    }

    @Override
    public final void onAdFailedToLoad(f4.k_2 adError) {
        this.loader.loadFinished = true;
    }
}
