/*
 * Forwards toolbar, slide-selection, processing-result and crop-transform callbacks to the screen
 * held in owner. Each callback casts owner to LangActivity, MediaActivity, ProActivity or
 * CropActivity. There is no kind field, so an instance works only for callbacks matching its
 * owner's type; any other call throws ClassCastException.
 */
package app.events;

import app.adapter.MediaListAdapter;
import app.photo.task.ProcessTask;

import com.selnedex.photoarteffect.CropActivity;
import com.selnedex.photoarteffect.LangActivity;
import com.selnedex.photoarteffect.MediaActivity;
import com.selnedex.photoarteffect.ProActivity;
import com.selnedex.photoarteffect.view.JazzyToolbar;
import com.yalantis.ucrop.view.TransformImageView;

import java.util.Locale;

public final class ProcessListener implements TransformImageView.TransformImageListener, JazzyToolbar.ToolbarListener, MediaListAdapter.OnSlideSelectedListener, ProcessTask.ResultListener {
    public final Object owner;

    public ProcessListener(Object owner) {
        this.owner = owner;
    }

    @Override // com.selnedex.photoarteffect.view.JazzyToolbar.ToolbarListener
    public void handleBack() {
        LangActivity langActivity = (LangActivity) this.owner;
        langActivity.onBackPressed();
    }

    @Override // app.adapter.MediaListAdapter.OnSlideSelectedListener
    public void onItemSelected(int position) {
        ((MediaActivity) this.owner).openMediaItem(position);
    }

    @Override // app.photo.task.ProcessTask.ResultListener
    public void onResult(boolean success, boolean isInitialStage, String path) {
        // Handling is delegated to the static ProActivity.handleResult, with the owner passed in
        // explicitly.
        ProActivity.handleResult((ProActivity) this.owner, success, isInitialStage, path);
    }

    @Override // com.yalantis.ucrop.view.TransformImageView.TransformImageListener
    public void onRotate(float angle) {
        ((CropActivity) this.owner).binding.angleText.setText(String.format(Locale.getDefault(), "%.1f\u00b0", angle));
    }

    /**
     * Load completion, load failure and scale changes are ignored.
     */
    @Override // com.yalantis.ucrop.view.TransformImageView.TransformImageListener
    public void onLoadComplete() {
    }

    @Override // com.yalantis.ucrop.view.TransformImageView.TransformImageListener
    public void onLoadFailure(Exception e) {
    }

    @Override // com.yalantis.ucrop.view.TransformImageView.TransformImageListener
    public void onScale(float scale) {
    }
}
