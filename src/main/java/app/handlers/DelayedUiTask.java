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
        // Once the art styles are loaded the poll stops and the grid is built.
        activity.runOnUiThread(() -> {
            if (activity.timer != null && activity.appSettings.choices.size() > 0) {
                activity.timer.cancel();
                activity.timer = null;
                activity.setupGridAdapter();
            }
        });
    }
}
