package ads.manager;

import com.google.android.gms.ads.FullScreenContentCallback;

public final class ReloadCallback extends FullScreenContentCallback {
  public final AdLoadingDialog.LoadCallback owner;

  public ReloadCallback(AdLoadingDialog.LoadCallback loadCallback) {
    owner = loadCallback;
  }

  @Override
  public final void onAdDismissedFullScreenContent() {
    // After the ad is dismissed, the owner loads another rewarded ad.
    owner.outer.loadRewardedAd(false);
  }
}
