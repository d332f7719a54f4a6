/*
 * Handles the outcome of showing the Unity rewarded ad for an AdLoadingDialog.
 */
package ads.manager;

import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public final class RewardedUnityShowListener implements IUnityAdsShowListener {
    public final AdLoadingDialog manager;

    public RewardedUnityShowListener(AdLoadingDialog adLoadingDialog) {
        this.manager = adLoadingDialog;
    }

    @Override
    public final void onUnityAdsShowClick(String placementId) {
    }

    @Override
    public final void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
        // A failed show starts a fresh Unity load, so a later request can find an ad.
        this.manager.loadUnityAd();
    }

    @Override
    public final void onUnityAdsShowStart(String placementId) {
    }

    @Override
    public final void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
        // A new load starts whether or not the ad was watched to the end. Only the COMPLETED state
        // reaches onAdFinished, so a skipped ad does not notify the listener.
        this.manager.loadUnityAd();
        if (state.equals(UnityAds.UnityAdsShowCompletionState.COMPLETED)) {
            this.manager.onAdFinished();
        }
    }
}
