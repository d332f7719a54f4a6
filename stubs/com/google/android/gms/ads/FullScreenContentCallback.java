/*
 * Stand-in for Google Mobile Ads' FullScreenContentCallback (the SDK is not served here): events
 * of a full-screen ad that is shown. No ad is ever loaded here, so none of them fires.
 */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public FullScreenContentCallback() {
    }

    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
