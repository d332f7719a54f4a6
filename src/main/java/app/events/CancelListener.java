package app.events;

import android.app.Activity;

import ads.manager.AdPreloader;

import app.adapter.MediaAdapter;
import app.photo.task.MediaFolderLoader;
import app.photo.task.ProcessTask;

import com.selnedex.photoarteffect.ProActivity;
import com.selnedex.photoarteffect.view.JazzyToolbar;

/**
 * Listener whose role depends on kind: 3 and 4 are the crop and final screens' toolbar back, 5
 * hands the gallery loader its MediaActivity, 6 reports ProActivity's first processing stage, 7 is
 * the splash app-open ad's listener, whose owner the ad callbacks send on to the next screen, 8
 * hands the colour strip its TdActivity.
 */
public final class CancelListener implements AdPreloader.PreloadListener, MediaFolderLoader.FolderListener, MediaAdapter.MediaListener, JazzyToolbar.ToolbarListener, ProcessTask.ResultListener {
    public final Object owner;
    public final int kind;

    public CancelListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void handleBack() {
        ((Activity) owner).onBackPressed();
    }

    @Override
    public void onResult(boolean success, boolean isInitialStage, String path) {
        ProActivity.handleResult((ProActivity) owner, success, isInitialStage, path);
    }
}
