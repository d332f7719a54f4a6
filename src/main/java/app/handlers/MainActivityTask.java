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
        // Once the banner is ready the poll stops and the ad frame is filled.
        activity.runOnUiThread(() -> {
            if (activity.refreshTimer != null && activity.appSettings.bannerReady) {
                activity.refreshTimer.cancel();
                activity.refreshTimer = null;
                activity.applyBannerPadding();
            }
        });
    }
}
