package app.events;

import ads.manager.AdLoadingDialog;

import app.adapter.MediaListAdapter;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.selnedex.photoarteffect.MediaActivity;
import com.selnedex.photoarteffect.TdActivity;
import com.selnedex.photoarteffect.view.JazzyToolbar;

/**
 * Listener whose role depends on kind: 4 opens the tapped photo of MediaActivity, 7 is
 * TdActivity's toolbar back, 8 finishes the unlock dialog's ad once its reward is earned.
 */
public final class DelayedAction implements OnUserEarnedRewardListener, MediaListAdapter.OnSlideSelectedListener, JazzyToolbar.ToolbarListener {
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

    @Override
    public void onItemSelected(int position) {
        ((MediaActivity) owner).openMediaItem(position);
    }

    @Override
    public void handleBack() {
        ((TdActivity) owner).onBackPressed();
    }
}
