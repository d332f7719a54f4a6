/*
 * Receives the outcome of one app-open ad load and records it on the shared AdPreloader. A loaded
 * ad is stored, and loadFinished is set after success and after failure alike.
 */
package ads.manager;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public final class AdLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AdPreloader loader;

    public AdLoadCallback(AdPreloader adPreloader) {
        this.loader = adPreloader;
    }

    @Override
    public final void onAdLoaded(AppOpenAd appOpenAd) {
        this.loader.appOpenAd = appOpenAd;
        this.loader.loadFinished = true;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        this.loader.loadFinished = true;
    }
}
