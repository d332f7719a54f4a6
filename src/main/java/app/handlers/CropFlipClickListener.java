/*
 * Click handler that casts the BaseActivity it holds to one fixed activity type, chosen by the
 * actionId given at construction. A mismatched id and activity therefore fail with
 * ClassCastException on the first click. Each case does one action and returns, so no case falls
 * through into the next.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import com.selnedex.photoarteffect.CropActivity;
import com.selnedex.photoarteffect.MainActivity;
import com.selnedex.photoarteffect.MediaActivity;
import com.selnedex.photoarteffect.TdActivity;

import org.jalranix.base.BaseActivity;

/**
 * actionId 0 flips the crop image (false), 1 opens MediaActivity in tdEffectMode, and any other
 * value deselects the primary option in TdActivity.
 */
final public class CropFlipClickListener implements View.OnClickListener {

    public final int actionId;
    public final BaseActivity activity;

    public CropFlipClickListener(BaseActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 0:
                // The cast is only valid when this listener was built with a CropActivity.
                CropActivity cropActivity = (CropActivity) activity;
                cropActivity.flipBitmap(false);
                return;
            case 1:
                MainActivity mainActivity = (MainActivity) activity;
                // The mode is written before startActivity, so it is already in place when the new
                // screen starts.
                mainActivity.appSettings.currentMode = mainActivity.appSettings.tdEffectMode;
                mainActivity.startActivity(new Intent(mainActivity, MediaActivity.class));
                return;
            default:
                TdActivity tdActivity = (TdActivity) activity;
                // The flag is set first so that updateModeButtons redraws from the new state.
                tdActivity.isCenterMode = false;
                tdActivity.updateModeButtons();
                return;
        }
    }
}
