package app.photo.task;

import android.content.Context;

import app.events.u_2;
import app.events.x_2;

import app.config.RemoteConfigFetchCallback;

import app.glide.AppSettings;

import java.util.HashMap;

import o7.s_2;

public final class RemoteConfigFetcher {
    public Context context;
    public RemoteConfigCallback callback;
    public AppSettings store = AppSettings.getInstance();

    public RemoteConfigFetcher(Context context, RemoteConfigCallback callback) {
        this.context = context;
        this.callback = callback;

        t8.d_2 firebaseRemoteConfig = g7.e_2.c().b(t8.k_2.class).c();

        t8.i_2.a_2 settingsBuilder = new t8.i_2.a_2();
        settingsBuilder.a = 30L;
        t8.i_2 remoteConfigSettings = new t8.i_2(settingsBuilder);

        f6.l_2.c(firebaseRemoteConfig.b, new t8.c_2(firebaseRemoteConfig, remoteConfigSettings));

        // fetch the remote config values
        com.google.firebase.remoteconfig.internal.b_2 fetchHandler = firebaseRemoteConfig.e;
        long minimumFetchInterval = fetchHandler.g.a.getLong("minimum_fetch_interval_in_seconds",
                com.google.firebase.remoteconfig.internal.b_2.i);
        HashMap headers = new HashMap<>(fetchHandler.h);
        headers.put("X-Firebase-RC-Fetch-Type", "BASE/1");
        fetchHandler.e.b()
                .j(fetchHandler.c, new u_2(fetchHandler, minimumFetchInterval, headers))
                .r(s_2.INSTANCE, b4.n_2.c)
                .r(firebaseRemoteConfig.b, new x_2(firebaseRemoteConfig))
                .b(new RemoteConfigFetchCallback(this, firebaseRemoteConfig))
                .d();
    }


    public interface RemoteConfigCallback {

    }

}
