/*
 * Stand-in for Google Mobile Ads' RewardedAdLoadCallback (the SDK is not served here): told
 * whether a rewarded ad load succeeded.
 */
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class RewardedAdLoadCallback extends AdLoadCallback<RewardedAd> {

    public RewardedAdLoadCallback() {
    }
}
