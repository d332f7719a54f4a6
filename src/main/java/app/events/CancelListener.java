package app.events;

import android.app.Activity;
import android.widget.Toast;

import ads.manager.AdLoadingDialog;
import ads.manager.AdPreloader;

import app.adapter.GradientAdapter;
import app.photo.task.MediaFolderLoader;
import app.photo.task.ProcessTask;

import com.selnedex.photoarteffect.AActivity;
import com.selnedex.photoarteffect.MyApplication;
import com.selnedex.photoarteffect.ProActivity;
import com.selnedex.photoarteffect.R;
import com.selnedex.photoarteffect.view.JazzyToolbar;

import java.util.Arrays;

/**
 * Listener whose role depends on kind: 2 unlocks the art effect AActivity's unlock dialog was
 * shown for, 3 and 4 are the crop and final screens' toolbar back, 5
 * hands the gallery loader its MediaActivity, 6 reports ProActivity's first processing stage, 7 is
 * the splash app-open ad's listener, whose owner the ad callbacks send on to the next screen, 8
 * hands the colour strip its TdActivity.
 */
public final class CancelListener implements AdLoadingDialog.AdClosedListener, AdPreloader.PreloadListener, MediaFolderLoader.FolderListener, GradientAdapter.GradientListener, JazzyToolbar.ToolbarListener, ProcessTask.ResultListener {
    public final Object owner;
    public final int kind;

    public CancelListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    // The lock flags are stored in the format the splash seeds and parses.
    @Override
    public void onAdClosed() {
        // The owner must be an AActivity here, or the cast throws ClassCastException.
        AActivity activity = (AActivity) owner;
        // selectedIndex must still point at the item the dialog was shown for, or another item is
        // unlocked.
        activity.appSettings.lockStates[activity.selectedIndex] = "0";
        // commit writes synchronously. Arrays.toString gives the bracketed, comma-separated form.
        MyApplication.preferencesEditor.putString("LOCK", Arrays.toString(activity.appSettings.lockStates)).commit();
        // Redraws only that cell so it loses its lock.
        activity.gridAdapter.notifyItemChanged(activity.selectedIndex);
        Toast.makeText(activity, activity.getLocalizedString(R.string.you_have_unlocked), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void handleBack() {
        ((Activity) owner).onBackPressed();
    }

    @Override
    public void onResult(boolean success, boolean isInitialStage, String path) {
        // Passes the same arguments on to ProActivity, as DelayedAction and ResultListener do.
        // kind is not read.
        ProActivity.handleResult((ProActivity) owner, success, isInitialStage, path);
    }
}
