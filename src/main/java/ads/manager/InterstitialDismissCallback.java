package ads.manager;

import admob.FullScreenCallback;

public final class InterstitialDismissCallback extends FullScreenCallback {

  public final InterstitialAdManager.LoadCallback owner;

  public InterstitialDismissCallback(InterstitialAdManager.LoadCallback loadCallback) {
    this.owner = loadCallback;
  }

  @Override
  public final void onAdDismissed() {
    // Starts the cooldown first, then loads a new ad from the primary unit.
    this.owner.outer.startCooldown();
    this.owner.outer.loadAdmobInterstitial(this.owner.context, false);
  }

}
