/*
 * Continuation run after a connection task to the Remote Config realtime backend: it reads the
 * HTTP status, and on 200 it updates the client and passes it the open connection. Whatever
 * happens, the same sequence of client calls then runs, and the status decides between recording a
 * retry time and reporting an error. A null status, from a failed task or an exception before the
 * read, counts as retryable.
 */
package app.config;

import android.util.Log;
import f6.l_2;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Date;
import java.util.Objects;
import model.AppItem;
import t8.d_2;
import t8.h_2;

/**
 * Firebase Remote Config's realtime-connection continuation, which R8 had merged into
 * RemoteConfigFetchCallback; nothing in the app calls them. Kept out of the build.
 */
final class RemoteConfigFetchCallbackLibraryParts {

    @Override
    public Object then(f6.i_2 previousTask) throws Exception {
        com.google.firebase.remoteconfig.internal.d_2 client = (com.google.firebase.remoteconfig.internal.d_2) holder;
        f6.i_2 connectionTask = (f6.i_2) this.task;
        Integer responseCode = null;
        HttpURLConnection httpURLConnection = null;
        try {
            try {
                // A failed task becomes an IOException that the catch just below logs and
                // swallows, so the cleanup after the try still runs with responseCode null.
                if (!connectionTask.p()) {
                    throw new IOException(connectionTask.k());
                }
                client.i(true);
                httpURLConnection = (HttpURLConnection) connectionTask.l();
                responseCode = Integer.valueOf(httpURLConnection.getResponseCode());
                // Only a 200 response passes the connection on; other codes fall through to the
                // retry decision.
                if (responseCode.intValue() == 200) {
                    synchronized (client) {
                        client.c = 8;
                    }
                    client.o.d(0, com.google.firebase.remoteconfig.internal.c_2.f);
                    client.k(httpURLConnection).c();
                }
            } catch (IOException e) {
                Log.d("FirebaseRemoteConfig", "Exception connecting to real-time RC backend. Retrying the connection...", e);
            }
        } catch (Throwable throwable) {
            client.b(httpURLConnection);
            client.i(false);
            // A null code is treated as retryable, so the intValue() calls below are reached only
            // when a code is present.
            boolean retryable = responseCode == null ? true : client.d(responseCode);
            if (retryable) {
                Objects.requireNonNull(client.n);
                client.l(new Date(System.currentTimeMillis()));
            }
            if (!retryable && responseCode.intValue() != 200) {
                String errorMessage = String.format("Unable to connect to the server. Try again in a few minutes. HTTP status code: %d", responseCode);
                // For 403 the error body read from the connection replaces the formatted message.
                if (responseCode.intValue() == 403) {
                    errorMessage = client.f(httpURLConnection.getErrorStream());
                }
                client.g(new h_2(responseCode.intValue(), errorMessage, 2));
            } else {
                client.h();
            }
            throw throwable;
        }
        client.b(httpURLConnection);
        client.i(false);
        boolean retryable = responseCode == null ? true : client.d(responseCode);
        if (retryable) {
            Objects.requireNonNull(client.n);
            client.l(new Date(System.currentTimeMillis()));
        }
        if (!retryable && responseCode.intValue() != 200) {
            String errorMessage = String.format("Unable to connect to the server. Try again in a few minutes. HTTP status code: %d", responseCode);
            if (responseCode.intValue() == 403) {
                errorMessage = client.f(httpURLConnection.getErrorStream());
            }
            client.g(new h_2(responseCode.intValue(), errorMessage, 2));
            return l_2.e(null);
        }
        client.h();
        return l_2.e(null);
    }
}
