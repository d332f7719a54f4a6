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
        // Once the whole catalogue is loaded the poll stops, and the chips and the Trending list
        // are built again from it (setupContent appends to categories, so it is emptied first).
        this.activity.runOnUiThread(() -> {
            if (activity.pollTimer != null && activity.appSettings.isPremium) {
                activity.pollTimer.cancel();
                activity.pollTimer = null;
                activity.categories.clear();
                activity.shuffledItems.clear();
                activity.setupContent();
            }
        });
    }
}
