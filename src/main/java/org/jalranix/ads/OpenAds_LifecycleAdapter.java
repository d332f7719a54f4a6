package org.jalranix.ads;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Forwards process lifecycle events to OpenAds. Only ON_START has a handler.
 */
public class OpenAds_LifecycleAdapter implements GeneratedAdapter {
    public final OpenAds mReceiver;

    public OpenAds_LifecycleAdapter(OpenAds openAds) {
        this.mReceiver = openAds;
    }

    @Override
    public final void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // OpenAds has no ON_ANY handler, so those dispatches are ignored.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (hasLogger) {
                // Calls onStart only once per logged dispatch: the logger approves the first call
                // and refuses later ones. Without a logger, onStart is always called.
                if (!logger.approveCall("onStart", 1)) {
                    return;
                }
            }
            this.mReceiver.onStart();
        }
    }
}
