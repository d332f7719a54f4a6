/*
 * Stand-in for Unity Ads 4.x's IUnityAdsInitializationListener (the SDK is not served here): told
 * how initialisation ended.
 */
package com.unity3d.ads;

public interface IUnityAdsInitializationListener {

    void onInitializationComplete();

    void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message);
}
