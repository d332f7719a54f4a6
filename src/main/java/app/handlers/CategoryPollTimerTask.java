package app.handlers;

import com.selnedex.photoarteffect.LActivity;

import java.util.TimerTask;

/**
 * Runs on the Timer thread, so it only hands its work to the activity's UI thread.
 */
public final class CategoryPollTimerTask extends TimerTask {
    public final LActivity activity;

    public CategoryPollTimerTask(LActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.runOnUiThread(new androidx.activity.j_2(this, 2));
    }
}
