package app.handlers;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.selnedex.photoarteffect.ChangeActivity;
import com.selnedex.photoarteffect.CropActivity;
import com.selnedex.photoarteffect.MainActivity;
import com.selnedex.photoarteffect.MediaActivity;

import org.jalranix.base.BaseActivity;

/**
 * actionId 0 expects ChangeActivity, 1 CropActivity, and any other value MainActivity.
 */
public final class ToolbarClickListener implements View.OnClickListener {
    public final BaseActivity activity;
    public final int actionId;

    public ToolbarClickListener(BaseActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (actionId) {

            case 0: // From ChangeActivity
                ChangeActivity changeActivity = (ChangeActivity) activity;

                // The mode is set before the picker is started.
                changeActivity.appSettings.currentMode = changeActivity.appSettings.resultMode;
                // The picker's result comes back to ChangeActivity with request code 25.
                changeActivity.startActivityForResult(new Intent(changeActivity, MediaActivity.class), 25);
                return;

            case 1: // From CropActivity
                CropActivity cropActivity = (CropActivity) activity;
                // The loading dialog is shown first, since the crop finishes later on another
                // thread.
                cropActivity.helper.show();
                // The crop view stops its animations, snaps the image into the crop bounds and
                // writes the crop as JPEG from its input path to its output path on a background
                // task, limited to its maximum result size, then reports to the activity's
                // cropListener.
                cropActivity.binding.cropView.cropAndSaveImage(Bitmap.CompressFormat.JPEG, 90, cropActivity.cropListener);
                return;

            default: // From MainActivity
                MainActivity mainActivity = (MainActivity) activity;

                mainActivity.appSettings.currentMode = mainActivity.appSettings.changeBackgroundMode;
                mainActivity.startActivity(new Intent(mainActivity, MediaActivity.class));
                return;
        }
    }
}
