package app.events;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import app.photo.task.ExportTask;
import app.photo.task.UploadTask;

import com.selnedex.photoarteffect.CropActivity;
import com.selnedex.photoarteffect.MediaActivity;
import com.selnedex.photoarteffect.ProActivity;
import com.selnedex.photoarteffect.ResultActivity;
import com.selnedex.photoarteffect.view.JazzyToolbar;
import com.selnedex.photoarteffect.view.spinner.JazzySpinner;
import com.yalantis.ucrop.callback.CropBoundsChangeListener;

/**
 * Listener whose role depends on the owner it was made for: the crop screen's aspect ratio, the
 * gallery's album spinner, a toolbar's back, and ProActivity's template stages (upload, then
 * render, then the result screen).
 */
public final class ProcessCallback implements CropBoundsChangeListener, JazzySpinner.OnItemSelectedListener, JazzyToolbar.ToolbarListener, UploadTask.UploadCallback, ExportTask.VideoUrlCallback {
    /**
     * There is no kind field. The owner's type alone decides which callback applies, and a
     * mismatch throws ClassCastException.
     */
    public final Object owner;

    public ProcessCallback(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onCropAspectRatioChanged(float ratio) {
        ((CropActivity) owner).binding.overlay.setTargetAspectRatio(ratio);
    }

    @Override
    public void onItemSelected(JazzySpinner view, int position, long id, Object item) {
        ((MediaActivity) owner).filterByAlbum(position);
    }

    @Override
    public void handleBack() {
        ((Activity) owner).onBackPressed();
    }

    // The uploaded image's URL goes on to the render; a failure shows its message and closes.
    @Override
    public void onResult(boolean success, String result) {
        ProActivity activity = (ProActivity) owner;
        if (success) {
            // The activity holds the new task, and this same callback receives its onUrlReady.
            activity.exportTask = new ExportTask(result, this);
        } else {
            Toast.makeText(activity, result, Toast.LENGTH_SHORT).show();
            // An upload failure ends the screen, since the render stage cannot run without the
            // URL.
            activity.finish();
        }
    }

    // The rendered result's URL opens the result screen; a failure shows its message.
    @Override
    public void onUrlReady(boolean success, String message) {
        ProActivity activity = (ProActivity) owner;
        if (success) {
            Intent intent = new Intent(activity, ResultActivity.class);
            // The result screen reads the URL from the "path" extra.
            intent.putExtra("path", message);
            activity.startActivity(intent);
        } else {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
        // The processing screen finishes on both outcomes, so going back from the result skips it.
        activity.finish();
    }
}
