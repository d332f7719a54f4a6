/*
 * Single class that fills four roles: encoding a stream to a file, providing the package name,
 * forwarding network results, and logging analytics events. All of them work on one untyped
 * delegate, and each method casts the delegate to the type it needs. An instance therefore only
 * works for the role that matches its delegate, and any other method throws ClassCastException.
 * The int constructor makes an empty collection delegate, which CombinedPairsProvider locks and
 * reads as a Set.
 */
package app.stream;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import app.analytics.AnalyticsLogger;
import app.analytics.EventReceiver;
import app.inject.ValueProvider;
import app.load.DataEncoder;
import app.load.EncodeOptions;
import app.measurement.NetworkCallback;
import app.measurement.NetworkResultHandler;
import app.pool.BufferPool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;

public class ServiceHolder implements DataEncoder, ValueProvider, NetworkCallback, EventReceiver {

    public static volatile ServiceHolder instance;

    /**
     * The type of this object decides which interface methods can be called without a
     * ClassCastException.
     */
    public Object delegate;


    @Override
    public final boolean encode(Object obj, File file, EncodeOptions options) {
        InputStream inputStream = (InputStream) obj;
        // A 64 KiB buffer is borrowed from the pool, and the finally block returns it whether or
        // not the copy succeeds.
        byte[] buffer = ((BufferPool) this.delegate).get(65536, byte[].class);
        boolean success = false;
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            while (true) {
                // The stream is copied chunk by chunk until read returns -1.
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
            // Closing inside the try means a failed close also counts as a failed encode.
            outputStream.close();
            success = true;
        } catch (IOException e) {
            // Level 3 is Log.DEBUG, so the failure is only written when debug logging is enabled
            // for the tag.
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            // The stream is closed again here; a failure at this point is ignored
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
            ((BufferPool) this.delegate).put(buffer);
        }
        // Any IOException leads to false. The input stream is never closed here.
        return success;
    }

    @Override
    public final Object get() {
        // The delegate must be a ValueProvider whose value is a Context.
        Context context = (Context) ((ValueProvider) this.delegate).get();
        String packageName = context.getPackageName();
        // A null package name throws NullPointerException with this message instead of being
        // returned.
        Objects.requireNonNull(packageName, "Cannot return null from a non-@Nullable @Provides method");
        return packageName;
    }

    /**
     * The call is passed unchanged to the delegate, which must be a NetworkResultHandler.
     */
    @Override
    public final void log(String key, int status, Throwable error, byte[] body, Map headers) {
        ((NetworkResultHandler) this.delegate).handleResult(key, status, error, body, headers);
    }

    /**
     * The bundle is passed to the delegate's logEvent together with two fixed strings.
     */
    @Override
    public final void logEvent(Bundle bundle) {
        ((AnalyticsLogger) this.delegate).logEvent("clx", "_ae", bundle);
    }


    public ServiceHolder(Object obj) {
        this.delegate = obj;
    }

    /**
     * The kind picks the container. 1 gives an ArrayDeque, 2 a HashMap, 7 leaves the delegate
     * null, and any other value, such as 0, gives a HashSet.
     */
    public ServiceHolder(int kind) {
        Object container;
        switch (kind) {
            default:
                container = new HashSet();
                break;
            case 1:
                container = new ArrayDeque();
                break;
            case 2:
                container = new HashMap();
                break;
            case 7:
                return;
        }
        this.delegate = container;
    }
}
