/*
 * Stand-in for Unity Ads 4.x's UnityAds (the SDK is not served here): initialisation completes, a
 * load succeeds and a show reports the placement started, then completed. Every answer comes on
 * the main thread.
 */
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UnityAds {

    private UnityAds() {
    }

    public static void initialize(Context context, String gameId, IUnityAdsInitializationListener initializationListener) {
        if (initializationListener != null) {
            new Handler(Looper.getMainLooper()).post(initializationListener::onInitializationComplete);
        }
    }

    public static void load(String placementId, IUnityAdsLoadListener loadListener) {
        if (loadListener != null) {
            new Handler(Looper.getMainLooper()).post(() -> loadListener.onUnityAdsAdLoaded(placementId));
        }
    }

    public static void show(Activity activity, String placementId, IUnityAdsShowListener showListener) {
        if (showListener != null) {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(() -> showListener.onUnityAdsShowStart(placementId));
            mainHandler.post(() -> showListener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED));
        }
    }

    public enum UnityAdsInitializationError {
        INTERNAL_ERROR,
        INVALID_ARGUMENT,
        AD_BLOCKER_DETECTED
    }

    public enum UnityAdsLoadError {
        INITIALIZE_FAILED,
        INTERNAL_ERROR,
        INVALID_ARGUMENT,
        NO_FILL,
        TIMEOUT
    }

    public enum UnityAdsShowError {
        NOT_INITIALIZED,
        NOT_READY,
        VIDEO_PLAYER_ERROR,
        INVALID_ARGUMENT,
        NO_CONNECTION,
        ALREADY_SHOWING,
        INTERNAL_ERROR,
        TIMEOUT
    }

    public enum UnityAdsShowCompletionState {
        SKIPPED,
        COMPLETED
    }
}
