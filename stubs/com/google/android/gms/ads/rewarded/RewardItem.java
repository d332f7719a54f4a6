/*
 * Stand-in for Google Mobile Ads' RewardItem (the SDK is not served here): the reward a rewarded
 * ad grants. The app only passes it through, so it has no members here.
 */
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
