/*
 * Click handler whose fixed actionId decides which activity type the held BaseActivity is cast to
 * and what it does. Id 0 rotates the crop, 1 opens AActivity in art effect mode, 2 delegates to
 * RemoveActivity, and any other id saves the TdActivity result. A wrong pairing of id and activity
 * throws ClassCastException.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import app.events.ActivityListener;
import app.photo.task.SaveBitmapTask;

import com.selnedex.photoarteffect.AActivity;
import com.selnedex.photoarteffect.CropActivity;
import com.selnedex.photoarteffect.MainActivity;
import com.selnedex.photoarteffect.RemoveActivity;
import com.selnedex.photoarteffect.TdActivity;

import org.jalranix.base.BaseActivity;

public final class RedoClickListener implements View.OnClickListener {

    public final int actionId;
    public final BaseActivity activity;

    public RedoClickListener(BaseActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 0:         // From CropActivity: rotate by 90 degrees
                CropActivity cropActivity = (CropActivity) activity;
                // The image is turned a quarter turn and then animated back inside the crop
                // bounds, so no empty corner is left after the rotation.
                cropActivity.binding.cropView.postRotate(90);
                cropActivity.binding.cropView.setImageToWrapCropBounds(true);
                return;
            case 1:         // From MainActivity
                MainActivity mainActivity = (MainActivity) activity;
                // The mode is stored before the launch, so it is already set when AActivity
                // starts.
                mainActivity.appSettings.currentMode = mainActivity.appSettings.artEffectMode;
                mainActivity.startActivity(new Intent(mainActivity, AActivity.class));
                return;
            case 2:
                RemoveActivity removeActivity = (RemoveActivity) activity;
                // The clicked view is passed on, letting RemoveActivity decide by the view what to
                // do.
                removeActivity.onClick(view);
                return;
            default:
                TdActivity tdActivity = (TdActivity) activity;
                // The helper is shown before the save begins. The task object is not kept, and the
                // outcome is reported through the ActivityListener built for tdActivity.
                tdActivity.helper.show();
                new SaveBitmapTask(tdActivity, tdActivity.resultBitmap, new ActivityListener(tdActivity, 8));
                return;
        }
    }
}
