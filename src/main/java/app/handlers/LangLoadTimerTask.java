package app.handlers;

import com.selnedex.photoarteffect.LangActivity;

import java.util.TimerTask;

/**
 * This task runs off the main thread, so its runnable is posted onto the activity's UI thread.
 */
public final class LangLoadTimerTask extends TimerTask {
    public final LangActivity activity;

    public LangLoadTimerTask(LangActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Once the ads are initialized the poll stops and the ad frame is filled.
        activity.runOnUiThread(() -> {
            if (activity.adTimer != null && activity.appSettings.adsInitialized) {
                activity.adTimer.cancel();
                activity.adTimer = null;
                activity.loadBanner();
            }
        });
    }
}
