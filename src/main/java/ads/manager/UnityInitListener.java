/*
 * Starts the first Unity interstitial load through InterstitialAdManager once the Unity Ads SDK
 * has finished initialising. A failed initialisation is ignored.
 */
package ads.manager;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

public final class UnityInitListener implements IUnityAdsInitializationListener {
    @Override
    public final void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
    }

    @Override
    public final void onInitializationComplete() {
        InterstitialAdManager.getInstance().loadUnityAd();
    }
}
