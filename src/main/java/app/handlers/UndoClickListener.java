/*
 * Click handler for two screens, chosen by actionId. Id 0 undoes the rotation in CropActivity, and
 * any other id hands the click to RemoveActivity. Casting to the wrong activity type throws
 * ClassCastException.
 */
package app.handlers;

import android.view.View;

import com.selnedex.photoarteffect.CropActivity;
import com.selnedex.photoarteffect.RemoveActivity;
import com.yalantis.ucrop.view.GestureCropImageView;

import org.jalranix.base.BaseActivity;

public final class UndoClickListener implements View.OnClickListener {

    public final BaseActivity activity;
    public final int actionId;

    public UndoClickListener(BaseActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (actionId) {

            case 0:         // From CropActivity: reset the rotation
                CropActivity cropActivity = (CropActivity) activity;
                GestureCropImageView cropImageView = cropActivity.binding.cropView;
                // Rotating by the negative of the current angle brings it back to zero. For
                // example, an angle of 37.5 leads to postRotate(-37.5).
                cropImageView.postRotate(-cropImageView.getCurrentAngle());
                // After the reset the image is animated back inside the crop bounds.
                cropActivity.binding.cropView.setImageToWrapCropBounds(true);
                return;

            default:
                RemoveActivity removeActivity = (RemoveActivity) activity;
                // RemoveActivity receives the clicked view and picks the action from it.
                removeActivity.onClick(view);
                return;
        }
    }
}
