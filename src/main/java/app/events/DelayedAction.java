package app.events;

import android.app.Activity;

import ads.manager.AdLoadingDialog;

import app.adapter.MediaListAdapter;
import app.photo.task.ProcessTask;
import app.photo.task.SaveBitmapTask;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.selnedex.photoarteffect.MediaActivity;
import com.selnedex.photoarteffect.ProActivity;
import com.selnedex.photoarteffect.ResultActivity;
import com.selnedex.photoarteffect.view.JazzyToolbar;

/**
 * Listener whose role depends on kind: 3 and 7 are the change-background and 3D screens' toolbar
 * back, 4 opens the tapped photo of MediaActivity, 5 reports ProActivity's retried first stage, 6
 * opens the final screen with the result ResultActivity saved, 8 finishes the unlock dialog's ad
 * once its reward is earned.
 */
public final class DelayedAction implements OnUserEarnedRewardListener, MediaListAdapter.OnSlideSelectedListener, JazzyToolbar.ToolbarListener, ProcessTask.ResultListener, SaveBitmapTask.SaveListener {
    /**
     * Each callback casts the owner to the type its kind expects. A mismatched owner throws
     * ClassCastException.
     */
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
        ((Activity) owner).onBackPressed();
    }

    @Override
    public void onResult(boolean success, boolean isInitialStage, String path) {
        // Uses the same delegate as CancelListener and ResultListener. kind is not read here.
        ProActivity.handleResult((ProActivity) owner, success, isInitialStage, path);
    }

    @Override
    public void onSaved(String path) {
        // A failed save closes the loader and stays on the result.
        if (path == null) {
            ((ResultActivity) owner).loader.hide();
            return;
        }
        ((ResultActivity) owner).openFinalScreen(path);
    }
}
