/*
 * Process-wide setup and storage. onCreate stores the instance, opens the PHOTOLAB_JAZZY
 * preferences with one shared editor, relaxes StrictMode, then starts the ad SDKs, OpenAds,
 * OneSignal and Firebase. getCacheDir and getFilesDir prefer the first external app-specific
 * directory and fall back to internal storage. The static helpers read and write preferences and
 * need onCreate to have run first, since preferences is set only there.
 */
package com.selnedex.photoarteffect;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.StrictMode;

import androidx.core.content.ContextCompat;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.onesignal.OneSignal;

import java.io.File;

import org.jalranix.ads.OpenAds;

import app.glide.NotificationListener;

public class MyApplication extends Application {

    public static MyApplication instance;
    public static OpenAds openAds;

    public static SharedPreferences preferences;
    public static SharedPreferences.Editor preferencesEditor;


    @Override
    public final File getCacheDir() {
        // files[0] is the primary external volume and may be null when it is unavailable, in which
        // case the internal directory is returned.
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
            // An empty VmPolicy turns off VM checks; the permissive thread policy lets disk and
            // network work run on the main thread without StrictMode penalties.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        MobileAds.initialize(this);

        AudienceNetworkAds.initialize(this);
        openAds = new OpenAds(this);

        // Each OneSignal step is wrapped so a failure is printed and the rest of onCreate still
        // runs.
        try {
            OneSignal.initWithContext(this);

            OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {

            // handler for opened notifications
            OneSignal.setNotificationOpenedHandler(new NotificationListener());

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        FirebaseApp.initializeApp(instance);

        FirebaseAnalytics.getInstance(this);
    }

    public static String getLanguage() {
        // Returns an empty string when no language was saved.
        return preferences.getString("lang", "");
    }

    public static void setLock(String path, int value) {
        // commit() writes synchronously; the key is lock_ plus the path, so each path keeps its
        // own value.
        preferencesEditor.putInt("lock_" + path, value).commit();
    }

    public static int getLock(String path) {
        // A path never stored reads back as 18.
        return preferences.getInt("lock_" + path, 18);
    }

}
