/*
 * Creates one rewarded-ad adapter and one rewarded callback when the holder is built. Neither
 * subclass adds anything to its parent.
 */
package app.ads2;

import com.google.android.gms.ads.rewarded.RewardedAdCallback;

import x4.d_2;

public final class RewardedAdHolder {

    public RewardedAdAdapter rewardedAdapter = new RewardedAdAdapter();
    public RewardedCallbackImpl rewardedCallback = new RewardedCallbackImpl();


    public static final class RewardedAdAdapter extends d_2 {
    }


    public static final class RewardedCallbackImpl extends RewardedAdCallback {
    }
}
