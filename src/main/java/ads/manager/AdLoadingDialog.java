/*
 * Starts loading an AdMob rewarded ad and a Unity rewarded ad as soon as it is built. The load
 * callbacks write rewardedAd and unityAdLoaded, and showAd and TimerTickTask read those fields to
 * choose what to show. showWatchAdDialog asks the user first, and its confirm button hands control
 * to CountdownClickListener. onAdFinished notifies the listener and then drops the rewarded ad
 * that was used.
 */
package ads.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import app.events.DelayedAction;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.selnedex.photoarteffect.R;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

import helpers.ActivityHelper;

import java.util.Timer;

import app.glide.AppSettings;

/**
 * Holds a rewarded ad and a Unity ad for one activity, with the Unity ad as the fallback, and
 * tells the listener when a shown ad has finished.
 */
public final class AdLoadingDialog {
    public Activity activity;
    public AdClosedListener listener;
    public AppSettings config = AppSettings.getInstance();
    public ActivityHelper loader;
    public RewardedAd rewardedAd;
    /**
     * The one reward callback passed to every show of the rewarded ad.
     */
    public DelayedAction rewardListener = new DelayedAction(this, 8);
    /**
     * Written only by the Unity load listener below, and set back to false at the start of each
     * Unity load.
     */
    public boolean unityAdLoaded = false;
    /**
     * TimerTickTask increments this count on each tick of the wait.
     */
    public int tickCount = 0;
    /**
     * The wait that TimerTickTask runs; it cancels this timer and sets it to null when the wait
     * ends.
     */
    public Timer timer;

    public interface AdClosedListener {
        void onAdClosed();
    }

    public AdLoadingDialog(Activity activity, AdClosedListener adClosedListener) {
        this.activity = activity;
        this.listener = adClosedListener;
        this.loader = new ActivityHelper(activity);
        // Both networks start loading at once, so either one may be ready by the time showAd runs.
        loadRewardedAd(false);
        loadUnityAd();
    }

    public final void loadUnityAd() {
        // Cleared first so that unityAdLoaded stays false until this load reports success.
        this.unityAdLoaded = false;
        UnityAds.load(this.config.rewardedType, new IUnityAdsLoadListener() {
            @Override
            public final void onUnityAdsAdLoaded(String placementId) {
                AdLoadingDialog.this.unityAdLoaded = true;
            }

            @Override
            public final void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                AdLoadingDialog.this.unityAdLoaded = false;
            }
        });
    }

    // Loads the primary ad unit; on failure the secondary ad unit is tried once.
    public final void loadRewardedAd(boolean retry) {
        try {
            AdRequest adRequest = new AdRequest.Builder().build();
            String adUnitId = this.config.rewardedAdId;
            // An id of "0" marks a unit as unset. Traced: if the primary id is "0" with retry
            // false, this method is called again with retry true and tries the fallback. If the
            // fallback is also "0", it returns and no load starts.
            if (retry) {
                adUnitId = this.config.rewardedFallbackAdId;
            }
            if (adUnitId.equals("0")) {
                if (retry) {
                    return;
                }
                loadRewardedAd(true);
            } else {
                // The callback carries retry, so a failure on the primary unit tries the fallback
                // once and a failure on the fallback stops.
                RewardedAd.load(this.activity, adUnitId, adRequest, new LoadCallback(this, retry));
            }
        } catch (Exception e) {
            // The error is only printed; no ad loads and no retry follows.
            e.printStackTrace();
        }
    }

    public final void showWatchAdDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setCancelable(false);
        builder.setTitle(this.activity.getString(R.string.unlock));
        builder.setMessage(this.activity.getString(R.string.watch_ad));
        builder.setPositiveButton(this.activity.getString(R.string.watch), new CountdownClickListener(this));
        builder.setNegativeButton(this.activity.getString(R.string.close), NoOpClickListener.instance);
        AlertDialog dialog = builder.create();
        dialog.show();
        // This runs after show() so the title, message and buttons can be looked up. Any failure,
        // such as the title lookup giving null, is printed and the dialog keeps its default fonts.
        try {
            TextView titleView = (TextView) dialog.findViewById(this.activity.getResources().getIdentifier("alertTitle", "id", "android"));
            TextView messageView = (TextView) dialog.findViewById(android.R.id.message);
            titleView.setTypeface(this.config.typeface);
            messageView.setTypeface(this.config.typeface);
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTypeface(this.config.typeface);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTypeface(this.config.typeface);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Shows the loaded ad, or the Unity ad when no other ad is available.
    public final void showAd() {
        // The rewarded ad takes priority. If neither ad is loaded, nothing is shown and the
        // listener is never called.
        if (this.rewardedAd != null) {
            this.rewardedAd.show(this.activity, this.rewardListener);
        } else {
            if (this.unityAdLoaded) {
                try {
                    UnityAds.show(this.activity, this.config.rewardedType, new RewardedUnityShowListener(this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public final void onAdFinished() {
        // The listener runs before rewardedAd is cleared. After that, showAd and TimerTickTask see
        // no rewarded ad until a new one loads.
        this.listener.onAdClosed();
        this.rewardedAd = null;
    }

    static final class LoadCallback extends RewardedAdLoadCallback {
        final AdLoadingDialog outer;
        final boolean retry;

        LoadCallback(AdLoadingDialog outer, boolean retry) {
            this.outer = outer;
            this.retry = retry;
        }

        @Override
        public final void onAdFailedToLoad(LoadAdError adError) {
            // Cleared so that showAd falls back to the Unity ad.
            outer.rewardedAd = null;
            if (retry) {
                return;
            }
            // Only a failure on the primary unit reaches this line; it retries once with the
            // fallback unit.
            outer.loadRewardedAd(true);
        }

        @Override
        public final void onAdLoaded(RewardedAd loadedAd) {
            outer.rewardedAd = loadedAd;
            loadedAd.setFullScreenContentCallback(new ReloadCallback(this));
        }
    }
}
