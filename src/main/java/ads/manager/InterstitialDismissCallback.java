/*
 * When a Google interstitial is dismissed, starts the cooldown and begins a new load from the
 * primary unit, using the manager and context held by the LoadCallback.
 */
package ads.manager;

import com.google.android.gms.ads.FullScreenContentCallback;

public final class InterstitialDismissCallback extends FullScreenContentCallback {

  public final InterstitialAdManager.LoadCallback owner;

  public InterstitialDismissCallback(InterstitialAdManager.LoadCallback loadCallback) {
    this.owner = loadCallback;
  }

  @Override
  public final void onAdDismissedFullScreenContent() {
    this.owner.outer.startCooldown();
    this.owner.outer.loadAdmobInterstitial(this.owner.context, false);
  }

}
