package app.events;

import ads.manager.AdLoadingDialog;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

/**
 * Listener whose role depends on kind: 8 finishes the unlock dialog's ad once its reward is earned.
 */
public final class DelayedAction implements OnUserEarnedRewardListener {
    public final Object owner;
    public final int kind;

    public DelayedAction(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        ((AdLoadingDialog) owner).onAdFinished();
    }
}
