/*
 * Stand-in for Google Mobile Ads' AdListener (the SDK is not served here): load events of banner
 * and native ads.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public AdListener() {
    }

    public void onAdFailedToLoad(LoadAdError adError) {
    }

    public void onAdLoaded() {
    }
}
