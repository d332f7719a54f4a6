/*
 * Click handler that casts the BaseActivity it holds to the type matching its fixed actionId and
 * runs one action. It is the counterpart of CropFlipClickListener, with the opposite flip flag,
 * center mode turned on, and LActivity as the screen opened.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import com.selnedex.photoarteffect.CropActivity;
import com.selnedex.photoarteffect.LActivity;
import com.selnedex.photoarteffect.MainActivity;
import com.selnedex.photoarteffect.TdActivity;

import org.jalranix.base.BaseActivity;

/**
 * actionId 0 flips the crop image (true), 1 opens LActivity in latestEffectMode, and any other value
 * selects the primary option in TdActivity.
 */
final public class TdToggleClickListener implements View.OnClickListener {
    public final int actionId;
    public final BaseActivity activity;

    public TdToggleClickListener(BaseActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 0:
                CropActivity cropActivity = (CropActivity) activity;
                // The cast is only valid when this listener was created with a CropActivity.
                cropActivity.flipBitmap(true);
                return;
            case 1:
                MainActivity mainActivity = (MainActivity) activity;
                // The mode is written before startActivity, so it is already set when LActivity
                // starts.
                mainActivity.appSettings.currentMode = mainActivity.appSettings.latestEffectMode;
                mainActivity.startActivity(new Intent(mainActivity, LActivity.class));
                return;
            default:
                TdActivity tdActivity = (TdActivity) activity;
                // The flag changes before updateModeButtons so the buttons show the new selection.
                tdActivity.isCenterMode = true;
                tdActivity.updateModeButtons();
                return;
        }
    }
}
