package ads.manager;

import admob.FullScreenCallback;

public final class ReloadCallback extends FullScreenCallback {
  public final AdLoadingDialog.Retry owner;

  public ReloadCallback(AdLoadingDialog.Retry outer) {
    owner = outer;
  }

  @Override
  public final void onAdDismissed() {
    // After the ad is dismissed, the owner loads another interstitial.
    owner.outer.loadInterstitial(false);
  }
}
