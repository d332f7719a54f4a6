package app.handlers;

import com.selnedex.photoarteffect.AActivity;

import java.util.TimerTask;

/**
 * TimerTask runs on the timer's background thread, so the work is posted to the activity's UI
 * thread.
 */
final public class DelayedUiTask extends TimerTask {


    public final AActivity activity;

    public DelayedUiTask(AActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new androidx.activity.j_2(this, 1));
    }
}
