package app.events;

import ads.manager.AdManager;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Callback that holds its owner: for an AdManager it keeps each loaded native ad for the next
 * native frame.
 */
public final class AssetClickCallback implements NativeAd.OnNativeAdLoadedListener {
    public final Object activity;

    public AssetClickCallback(Object activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        ((AdManager) activity).nativeAd = nativeAd;
    }
}
