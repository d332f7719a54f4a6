package app.handlers;

import com.selnedex.photoarteffect.MainActivity;

import java.util.TimerTask;

/**
 * Timer callback whose only job is posting its work back onto the activity's UI thread.
 */
public final class MainActivityTask extends TimerTask {
    public final MainActivity activity;

    public MainActivityTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new androidx.activity.g(this, 1));
    }
}
