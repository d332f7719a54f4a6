package ads.manager;

import com.google.android.gms.ads.FullScreenContentCallback;

public final class ReloadCallback extends FullScreenContentCallback {
  public final AdLoadingDialog.Retry owner;

  public ReloadCallback(AdLoadingDialog.Retry outer) {
    owner = outer;
  }

  @Override
  public final void onAdDismissedFullScreenContent() {
    // After the ad is dismissed, the owner loads another interstitial.
    owner.outer.loadInterstitial(false);
  }
}
