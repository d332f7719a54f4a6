/*
 * Reacts to the end of a Unity interstitial: a completed show loads the next Unity ad and starts
 * the cooldown, while a failed show only reloads, so no cooldown follows a failure. Click and
 * start events are ignored.
 */
package ads.manager;

import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public final class UnityShowListener implements IUnityAdsShowListener {

  public final InterstitialAdManager manager;

  public UnityShowListener(InterstitialAdManager interstitialAdManager) {
    this.manager = interstitialAdManager;
  }

  @Override
  public final void onUnityAdsShowClick(String placementId) {
  }

  @Override
  public final void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
    this.manager.loadUnityAd();
    this.manager.startCooldown();
  }

  @Override
  public final void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
    this.manager.loadUnityAd();
  }

  @Override
  public final void onUnityAdsShowStart(String placementId) {
  }

}
