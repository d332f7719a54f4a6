package app.events;

import ads.manager.AdLoadingDialog;

import app.glide.AppSettings;
import app.photo.task.ProcessTask;

import com.selnedex.photoarteffect.ChangeActivity;
import com.selnedex.photoarteffect.MyApplication;
import com.selnedex.photoarteffect.ProActivity;

/**
 * Listener whose role depends on kind: 2 unlocks the background ChangeActivity's unlock dialog was
 * shown for, 5 reports ProActivity's retried second stage.
 */
public final class ResultListener implements AdLoadingDialog.AdClosedListener, ProcessTask.ResultListener {
    public final Object owner;
    public final int kind;

    public ResultListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    // The background's lock key leaves the locked value 19 for 20, which the remote
    // configuration's re-locking (only keys still at the default 18) leaves alone.
    @Override
    public void onAdClosed() {
        ChangeActivity activity = (ChangeActivity) owner;
        AppSettings settings = activity.appSettings;
        MyApplication.setLock(settings.buildName(settings.typeCode, settings.overlays.get(settings.categoryIndex).name, settings.itemIndex + 1), 20);
        if (activity.currentFragment != null) {
            activity.currentFragment.adapter.notifyItemChanged(settings.itemIndex);
        }
        activity.loadPreview(activity.currentFragment);
    }

    @Override
    public void onResult(boolean success, boolean isInitialStage, String path) {
        ProActivity.handleResult((ProActivity) owner, success, isInitialStage, path);
    }
}
