/*
 * Links the RemoveActivity's seek bar to the editor's erase radius; only progress changes act.
 */
package app.handlers;

import android.widget.SeekBar;

import com.selnedex.photoarteffect.RemoveActivity;

public final class SeekListener implements SeekBar.OnSeekBarChangeListener {
    public final RemoveActivity activity;

    public SeekListener(RemoveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The radius is progress plus 10: progress 0 gives 10, and progress 50 gives 60.
        activity.editorView.setEraseRadius(progress + 10);
    }

    /**
     * Touch start and stop do nothing, since the radius already follows every progress change,
     * including those not made by the user.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
