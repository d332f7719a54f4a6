/*
 * A timer task that polls an AdLoadingDialog until an ad is ready or the wait runs out.
 */
package ads.manager;

import android.widget.Toast;

import com.selnedex.photoarteffect.R;

import java.util.TimerTask;

public final class TimerTickTask extends TimerTask {
    public final AdLoadingDialog manager;

    public TimerTickTask(AdLoadingDialog adLoadingDialog) {
        this.manager = adLoadingDialog;
    }

    @Override
    public final void run() {
        // The count is incremented on the timer thread, while the check below reads it on the UI
        // thread.
        this.manager.tickCount++;
        // The ad is shown as soon as one is loaded; after ten ticks without one the wait ends.
        this.manager.activity.runOnUiThread(() -> {
            boolean adReady = manager.rewardedAd != null || manager.unityAdLoaded;
            // The null check makes any tick already queued after the cancel do nothing. The ad or
            // the toast therefore appears once per wait.
            if (manager.timer != null && (adReady || manager.tickCount >= 10)) {
                manager.loader.hide();
                manager.timer.cancel();
                manager.timer = null;
                if (adReady) {
                    manager.showAd();
                } else {
                    Toast.makeText(manager.activity, R.string.try_again, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
