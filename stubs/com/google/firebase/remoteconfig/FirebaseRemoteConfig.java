/*
 * Stand-in for Firebase Remote Config's FirebaseRemoteConfig (the SDK is not served here): instead
 * of Firebase's servers, fetchAndActivate() fetches the configuration with GET <base>/config from
 * the replacement server, where <base> is the system property "photoarteffect.server" (for example
 * "http://127.0.0.1:43210"). The fetch runs on a background thread within the fetch timeout of the
 * settings; the task then finishes on the main thread. The app reads the whole configuration as
 * the one string parameter "config".
 */
package com.google.firebase.remoteconfig;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class FirebaseRemoteConfig {

    private static final String SERVER_PROPERTY = "photoarteffect.server";

    private static final String CONFIG_KEY = "config";

    private static FirebaseRemoteConfig instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private volatile FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    /** The body of the last successful fetch; null before any. */
    private volatile String activeConfig;

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** The settings apply at once, to the next fetch; the task finishes on the main thread. */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings newSettings) {
        this.settings = newSettings;
        ConfigTask<Void> task = new ConfigTask<>();
        mainHandler.post(task::succeed);
        return task;
    }

    /**
     * Fetches and activates the configuration. The task succeeds once the fetched body is active;
     * it fails with the exception when the server property is missing or the request fails.
     * Every call fetches: there is no cache, so the minimum fetch interval does not apply.
     */
    public Task<Boolean> fetchAndActivate() {
        ConfigTask<Boolean> task = new ConfigTask<>();
        String base = System.getProperty(SERVER_PROPERTY);
        if (base == null || base.isEmpty()) {
            IllegalStateException missing = new IllegalStateException("System property " + SERVER_PROPERTY + " is not set");
            mainHandler.post(() -> task.fail(missing));
            return task;
        }
        long timeoutSeconds = settings.fetchTimeoutInSeconds;
        Thread fetchThread = new Thread(() -> {
            try {
                String body = fetchConfig(base, timeoutSeconds);
                mainHandler.post(() -> {
                    activeConfig = body;
                    task.succeed();
                });
            } catch (IOException | RuntimeException e) {
                mainHandler.post(() -> task.fail(e));
            }
        }, "remote-config-fetch");
        fetchThread.setDaemon(true);
        fetchThread.start();
        return task;
    }

    /** The fetched configuration for "config"; "" for any other key or before a fetch. */
    public String getString(String key) {
        String config = activeConfig;
        if (CONFIG_KEY.equals(key) && config != null) {
            return config;
        }
        return "";
    }

    private static String fetchConfig(String base, long timeoutSeconds) throws IOException {
        String address = (base.endsWith("/") ? base.substring(0, base.length() - 1) : base) + "/config";
        int timeoutMillis = (int) Math.min(Integer.MAX_VALUE, Math.max(0L, timeoutSeconds) * 1000L);
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        try {
            connection.setConnectTimeout(timeoutMillis);
            connection.setReadTimeout(timeoutMillis);
            connection.setRequestMethod("GET");
            int status = connection.getResponseCode();
            if (status < 200 || status > 299) {
                throw new IOException("GET " + address + " answered HTTP " + status);
            }
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }

    /** A task finished once, on the main thread, telling the listeners added before. */
    private static final class ConfigTask<T> extends Task<T> {

        private final List<OnCompleteListener<T>> listeners = new ArrayList<>();

        private Exception exception;

        private boolean complete;

        @Override
        public boolean isSuccessful() {
            return complete && exception == null;
        }

        @Override
        public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
            listeners.add(listener);
            return this;
        }

        void succeed() {
            finish(null);
        }

        void fail(Exception e) {
            finish(e);
        }

        private void finish(Exception e) {
            complete = true;
            exception = e;
            for (OnCompleteListener<T> listener : listeners) {
                listener.onComplete(this);
            }
        }
    }
}
