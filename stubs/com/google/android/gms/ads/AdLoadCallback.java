/*
 * Stand-in for Google Mobile Ads' AdLoadCallback (the SDK is not served here): the base of the
 * full-screen ad load callbacks (app open, interstitial, rewarded).
 */
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {

    public AdLoadCallback() {
    }

    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError adError) {
    }
}
