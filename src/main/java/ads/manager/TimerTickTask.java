package ads.manager;

import java.util.TimerTask;

public final class TimerTickTask extends TimerTask {
    public final AdLoadingDialog manager;

    public TimerTickTask(AdLoadingDialog adLoadingDialog) {
        this.manager = adLoadingDialog;
    }

    @Override
    public final void run() {
        // Incremented on the timer thread. Only the posted runnable runs on the UI thread.
        this.manager.tickCount++;
        this.manager.activity.runOnUiThread(new androidx.activity.g(this, 2));
    }
}
