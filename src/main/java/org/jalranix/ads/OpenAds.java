/*
 * Manages app-open ads for the whole process. It registers for activity-lifecycle callbacks to
 * track the current activity, and observes the process lifecycle so onStart runs each time the app
 * comes to the foreground. onStart shows the cached ad when it is fresh and showing is allowed;
 * otherwise it starts a load. loadAd fills appOpenAd and lastFetchTime through its callback and
 * tries a fallback unit once. isAdAvailable judges freshness from those two fields.
 */
package org.jalranix.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import ads.manager.OpenAdsCallback;

import com.selnedex.photoarteffect.MyApplication;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

import app.glide.AppSettings;

public class OpenAds implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * The activity most recently started or resumed, used as the host for show(). It becomes null
     * when any activity is destroyed, even one other than this.
     */
    public Activity activity;
    public MyApplication application;
    /**
     * Milliseconds since the epoch at the last successful load; it stays 0 until the first load
     * succeeds.
     */
    public long lastFetchTime = 0;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public boolean showing = false;
    public AppOpenAd appOpenAd = null;
    public boolean showEnabled = true;

    public OpenAds(MyApplication myApplication) {
        this.application = myApplication;
        myApplication.registerActivityLifecycleCallbacks(this);
        // Observing ProcessLifecycleOwner makes onStart fire when the app as a whole comes to the
        // foreground, not once for every activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        this.activity = activity;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // While an ad is showing, while showing is turned off (the splash is up) or no fresh ad
        // exists, this only preloads.
        if (this.showing || !this.showEnabled || !isAdAvailable()) {
            loadAd(false);
            return;
        }
        // The callback is attached before show() so that dismissal and other full-screen events
        // reach OpenAdsCallback.
        this.appOpenAd.setFullScreenContentCallback(new OpenAdsCallback(this));
        this.appOpenAd.show(this.activity);
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        this.activity = null;
    }

    // Loads the primary ad unit; on failure the secondary ad unit is tried once.
    public final void loadAd(boolean retry) {
        // A fresh ad is kept as it is, since loading again would replace it.
        if (isAdAvailable()) {
            return;
        }
        // With adsEnabled off, app-open ads are never loaded.
        if (!AppSettings.getInstance().adsEnabled) {
            return;
        }
        // A new callback is built on every call, so each load keeps its own retry value.
        this.loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public final void onAdLoaded(AppOpenAd appOpenAd) {
                OpenAds.this.appOpenAd = appOpenAd;
                // The fetch time starts the four-hour window that isAdAvailable checks.
                OpenAds.this.lastFetchTime = new Date().getTime();
            }

            @Override
            public final void onAdFailedToLoad(LoadAdError adError) {
                // A failure on the fallback unit stops here; a failure on the primary unit tries
                // the fallback once.
                if (retry) {
                    return;
                }
                OpenAds.this.loadAd(true);
            }
        };
        AdRequest adRequest = new AdRequest.Builder().build();
        String adUnitId = AppSettings.getInstance().appOpenAdId;
        if (retry) {
            adUnitId = AppSettings.getInstance().appOpenFallbackAdId;
        }
        // "0" marks a unit as unset. If the primary is "0", the fallback is tried; if the fallback
        // is also "0", nothing loads.
        if (adUnitId.equals("0")) {
            if (retry) {
                return;
            }
            loadAd(true);
        } else {
            try {
                // The load uses the application, so it does not depend on any activity staying
                // alive.
                AppOpenAd.load(this.application, adUnitId, adRequest, this.loadCallback);
            } catch (Exception e) {
                // The error is only printed, and no retry follows.
                e.printStackTrace();
            }
        }
    }

    public final void setShowEnabled(boolean showEnabled) {
        this.showEnabled = showEnabled;
    }

    // A loaded ad stays usable for four hours.
    public final boolean isAdAvailable() {
        // The nested ternary compares the elapsed time with 14400000 ms (4 × 60 × 60 × 1000) and
        // gives 1, 0 or −1; only −1 passes. For example, an elapsed 14399999 gives −1, so the ad
        // is available. An elapsed 14400000 gives 0, so an ad exactly four hours old is already
        // stale.
        return this.appOpenAd != null && ((new Date().getTime() - this.lastFetchTime) > 14400000L ? 1 : ((new Date().getTime() - this.lastFetchTime) == 14400000L ? 0 : -1)) < 0;
    }
}
