package app.handlers;

import com.selnedex.photoarteffect.LActivity;

import java.util.TimerTask;

/**
 * Runs on the Timer thread, so its only work is posting a runnable to the activity's UI thread.
 */
public final class LatestLoadTimerTask extends TimerTask {
    public final LActivity activity;

    public LatestLoadTimerTask(LActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.runOnUiThread(new androidx.core.widget.d_2(this, 2));
    }
}
