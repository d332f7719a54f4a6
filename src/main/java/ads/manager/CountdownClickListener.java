/*
 * Dialog button handler that ends at once when ads are off, shows a rewarded or Unity ad when
 * either is ready, and otherwise shows the loader and starts a one-second TimerTickTask.
 */
package ads.manager;

import android.content.DialogInterface;

import java.util.Timer;

public final class CountdownClickListener implements DialogInterface.OnClickListener {
  public final AdLoadingDialog owner;

  public CountdownClickListener(AdLoadingDialog outer) {
    owner = outer;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int which) {
    if (owner.config.adsEnabled) {
      boolean adReady = owner.rewardedAd != null || owner.unityAdLoaded;
      if (adReady) {
        owner.showAd();
      } else {
        owner.loader.show();
        // The old timer is cancelled and the tick count reset so only one task ticks, counting
        // from zero.
        owner.tickCount = 0;
        Timer timer = owner.timer;
        if (timer != null) {
          timer.cancel();
          owner.timer = null;
        }
        owner.timer = new Timer();
        owner.timer.scheduleAtFixedRate(new TimerTickTask(owner), 1000L, 1000L);
      }
    } else {
      owner.onAdFinished();
    }
  }
}
