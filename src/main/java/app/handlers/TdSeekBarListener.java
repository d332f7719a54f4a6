/*
 * Re-runs TdActivity.applyEffect on every progress change, whether from the user or from code,
 * unless a render is already running. Changes made during a render trigger nothing here.
 */
package app.handlers;

import android.widget.SeekBar;

import com.selnedex.photoarteffect.TdActivity;

final public class TdSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final TdActivity activity;

    public TdSeekBarListener(TdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (!activity.isRendering) {
            activity.applyEffect();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
