package app.handlers;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.view.View;

import app.crop.callback.CropResultCallback;
import app.crop.model.CropImageState;
import app.crop.model.CropOptions;
import app.crop.task.CropBitmapTask;
import app.util.PermissionChecker;

import com.selnedex.photoarteffect.ChangeActivity;
import com.selnedex.photoarteffect.CropActivity;
import com.selnedex.photoarteffect.MainActivity;
import com.selnedex.photoarteffect.MediaActivity;
import com.selnedex.photoarteffect.view.crop.GestureCropImageView;

import org.jalranix.base.BaseActivity;

/**
 * actionId 0 expects ChangeActivity, 1 CropActivity, and any other value MainActivity.
 */
public final class ToolbarClickListener implements View.OnClickListener {
    public final BaseActivity activity;
    public final int actionId;

    public ToolbarClickListener(BaseActivity activity, int i) {
        this.actionId = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (actionId) {

            case 0: // From ChangeActivity
                ChangeActivity changeActivity = (ChangeActivity) activity;
                int i = ChangeActivity.defaultIndex;

                // The mode is set before the picker is started.
                changeActivity.appSettings.currentMode = changeActivity.appSettings.changeMode;
                // The picker's result comes back to ChangeActivity with request code 25.
                changeActivity.startActivityForResult(new Intent(changeActivity, MediaActivity.class), 25);
                return;

            case 1: // From CropActivity
                CropActivity cropActivity = (CropActivity) activity;
                // The loading dialog is shown first, since the crop finishes later on another
                // thread.
                cropActivity.loadingDialog.show();
                GestureCropImageView gestureCropImageView = cropActivity.binding.cropImageView;
                CropResultCallback callback = cropActivity.cropListener;
                // Animations are stopped and the image is snapped into the crop bounds without
                // animating (false), so the state captured below is final.
                gestureCropImageView.cancelAnimations();
                gestureCropImageView.setImageToWrapCropBounds(false);
                RectF rectF = gestureCropImageView.cropRect;
                // Captures the crop rectangle, the image's current rectangle from its corners, and
                // the current scale and angle.
                CropImageState imageState = new CropImageState(rectF, PermissionChecker.cornersToRect(gestureCropImageView.imageCorners), gestureCropImageView.getCurrentScale(), gestureCropImageView.getCurrentAngle());
                int maxWidth = gestureCropImageView.maxResultWidth;
                int maxHeight = gestureCropImageView.maxResultHeight;
                // Output is limited to the view's maximum result size and written as JPEG from the
                // input path to the output path.
                CropOptions options = new CropOptions(maxWidth, maxHeight, Bitmap.CompressFormat.JPEG, gestureCropImageView.getImageInputPath(), gestureCropImageView.getImageOutputPath());
                // Cropping runs on the shared thread pool and reports to the activity's
                // cropListener.
                new CropBitmapTask(gestureCropImageView.getViewBitmap(), imageState, options, callback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                return;

            default: // From MainActivity
                MainActivity mainActivity = (MainActivity) activity;
                int mainCode = MainActivity.defaultCode;

                mainActivity.appSettings.currentMode = mainActivity.appSettings.mediaMode;
                mainActivity.startActivity(new Intent(mainActivity, MediaActivity.class));
                return;
        }
    }
}
