package app.events;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import ads.manager.AdLoadingDialog;

import app.adapter.ImagePickerAdapter;
import app.gallery.ImagePickerFragment;
import app.glide.AppSettings;
import app.photo.task.ProcessTask;

import com.selnedex.photoarteffect.ChangeActivity;
import com.selnedex.photoarteffect.MyApplication;
import com.selnedex.photoarteffect.ProActivity;
import com.selnedex.photoarteffect.view.JazzyToolbar;

/**
 * Listener whose role depends on kind: 2 unlocks the background ChangeActivity's unlock dialog was
 * shown for, 3 and 4 are the latest grid's and saved effects' toolbar back, 5 reports
 * ProActivity's retried second stage, 6 handles a tap in the "All" photo grid.
 */
public final class ResultListener implements AdLoadingDialog.AdClosedListener, ProcessTask.ResultListener, JazzyToolbar.ToolbarListener, ImagePickerAdapter.ImagePickerListener {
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
        // The key is built from the type code, the category name and the 1-based item number, so
        // itemIndex 0 gives 1.
        MyApplication.setLock(settings.buildName(settings.typeCode, settings.overlays.get(settings.categoryIndex).name, settings.itemIndex + 1), 20);
        // The list is refreshed only when a fragment is shown. The preview loads either way, and
        // its argument may be null.
        if (activity.currentFragment != null) {
            activity.currentFragment.adapter.notifyItemChanged(settings.itemIndex);
        }
        activity.loadPreview(activity.currentFragment);
    }

    @Override
    public void onResult(boolean success, boolean isInitialStage, String path) {
        // Uses the shared delegate. kind is not read.
        ProActivity.handleResult((ProActivity) owner, success, isInitialStage, path);
    }

    @Override
    public void handleBack() {
        ((Activity) owner).onBackPressed();
    }

    // Cell 0 takes a photo, cell 1 picks one from the gallery (request 200, handled by the
    // fragment), any other cell is a device photo: it is kept as recent and opened.
    @Override
    public void onItemPicked(int position) {
        ImagePickerFragment fragment = (ImagePickerFragment) owner;
        if (position == 0) {
            fragment.openCamera();
        } else if (position == 1) {
            // The picked image comes back to the fragment's onActivityResult with request code
            // 200.
            fragment.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 200);
        } else {
            // position indexes items directly, so items also has entries at 0 and 1, which are
            // never read here.
            fragment.appSettings.imagePath = fragment.items.get(position);
            // The path is saved as recent before the editor opens.
            fragment.storage.saveRecent(fragment.appSettings.imagePath);
            fragment.openEditor();
        }
    }
}
