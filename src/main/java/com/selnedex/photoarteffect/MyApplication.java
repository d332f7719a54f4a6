package com.selnedex.photoarteffect;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.StrictMode;

import androidx.core.content.ContextCompat;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.onesignal.OneSignal;

import g7.e_2;

import java.io.File;

import org.jalranix.ads.OpenAds;

import core.NotificationOpenHandler;

/**
 * Application singleton: sets up the shared preferences and the ad, push and analytics SDKs, and
 * redirects the cache and files directories to external storage.
 */
public class MyApplication extends Application {

    public static MyApplication instance;
    public static OpenAds openAds;

    public static SharedPreferences preferences;
    public static SharedPreferences.Editor preferencesEditor;


    @Override
    public final File getCacheDir() {
        // Uses the first external cache dir when one is mounted; falls back to internal storage
        // otherwise.
        File[] files = ContextCompat.getExternalCacheDirs(this);
        if (files != null && files.length > 0 && files[0] != null) {
            return files[0];
        }

        return super.getCacheDir();
    }

    @Override
    public final File getFilesDir() {
        File[] files = ContextCompat.getExternalFilesDirs(this, null);
        if (files != null && files.length > 0 && files[0] != null) {
            return files[0];
        }

        return super.getFilesDir();
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        instance = this;
        preferences = getSharedPreferences("PHOTOLAB_JAZZY", MODE_PRIVATE);
        preferencesEditor = preferences.edit();

        try {
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            // permitAll lets disk and network access happen on the main thread without StrictMode
            // penalties.
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        MobileAds.initialize(this);

        AudienceNetworkAds.initialize(this);
        openAds = new OpenAds(this);

        // Push setup failures are logged so they never stop the app from starting.
        try {
            OneSignal.B(this);

            OneSignal.T("YOUR_ONESIGNAL_APP_ID");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {

            // handler for opened notifications
            OneSignal.n = new NotificationOpenHandler();
            if (OneSignal.o)
                OneSignal.h();

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        e_2.f(instance);

        FirebaseAnalytics.getInstance(this);
    }

    public static String getLanguage() {
        // An empty string means no language has been chosen.
        return preferences.getString("lang", "");
    }

    public static void setLock(String path, int value) {
        // commit() writes synchronously; each path gets its own "lock_" key.
        preferencesEditor.putInt("lock_" + path, value).commit();
    }

    public static int getLock(String path) {
        // Paths that were never stored read as 18.
        return preferences.getInt("lock_" + path, 18);
    }

}
