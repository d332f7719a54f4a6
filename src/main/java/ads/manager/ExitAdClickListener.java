/*
 * Click handler for the house exit screen: opens the link of the primaryItems entry at the
 * captured index, then finishes the activity.
 */
package ads.manager;

import android.app.Activity;
import android.view.View;

public final class ExitAdClickListener implements View.OnClickListener {

  public final InterstitialAdManager manager;

  public final Activity activity;

  public final int index;

  public ExitAdClickListener(InterstitialAdManager interstitialAdManager, Activity activity, int index) {
    this.manager = interstitialAdManager;
    this.activity = activity;
    this.index = index;
  }

  @Override
  public final void onClick(View view) {
    this.manager.settings.openLink(this.activity, this.manager.settings.primaryItems.get(this.index).link);
    this.activity.finish();
  }

}
