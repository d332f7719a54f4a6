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
        // Once the first categories are loaded the poll stops and the chips and grid are built.
        this.activity.runOnUiThread(() -> {
            if (activity.loadTimer != null && activity.appSettings.banners.size() > 0) {
                activity.loadTimer.cancel();
                activity.loadTimer = null;
                activity.setupContent();
            }
        });
    }
}
