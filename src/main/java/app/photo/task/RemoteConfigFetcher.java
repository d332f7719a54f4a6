/*
 * On construction, applies a 30-second fetch timeout to the shared FirebaseRemoteConfig instance.
 * It then fetches and activates the remote values, handing completion to RemoteConfigFetchCallback
 * along with this fetcher and the config instance. Both calls return Tasks immediately, so the
 * constructor returns before any values arrive.
 */
package app.photo.task;

import android.content.Context;

import app.config.RemoteConfigFetchCallback;

import app.glide.AppSettings;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public final class RemoteConfigFetcher {
    // The one remote config parameter; its value is the whole configuration JSON.
    public static final String CONFIG_KEY = "config";

    public Context context;
    public RemoteConfigCallback callback;
    public AppSettings store = AppSettings.getInstance();

    public RemoteConfigFetcher(Context context, RemoteConfigCallback callback) {
        this.context = context;
        this.callback = callback;

        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
        settingsBuilder.setFetchTimeoutInSeconds(30L);
        FirebaseRemoteConfigSettings remoteConfigSettings = settingsBuilder.build();

        // The settings Task is not awaited, so the fetch below starts without waiting for the
        // settings to finish applying.
        firebaseRemoteConfig.setConfigSettingsAsync(remoteConfigSettings);

        // fetch the remote config values
        firebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(new RemoteConfigFetchCallback(this, firebaseRemoteConfig));
    }


    public interface RemoteConfigCallback {

    }

}
