/*
 * Pushes seek bar progress into the preview level of ChangeActivity. Changes that do not come from
 * the user are ignored, and the touch start and stop callbacks do nothing.
 */
package app.handlers;

import android.widget.SeekBar;

import com.selnedex.photoarteffect.ChangeActivity;

public final class ChangeSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final ChangeActivity activity;

    public ChangeSeekBarListener(ChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // A call to setProgress from code passes fromUser as false, so it leaves the preview level
        // untouched.
        if (fromUser) {
            activity.previewView.setLevel(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
