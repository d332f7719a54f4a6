package org.jalranix.ads;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;

import java.util.Map;

import app.stream.ServiceHolder;

/**
 * Forwards process lifecycle events to OpenAds. Only ON_START has a handler.
 */
public class OpenAds_LifecycleAdapter implements GeneratedAdapter {
    public final OpenAds mreceiver;

    public OpenAds_LifecycleAdapter(OpenAds openAds) {
        this.mreceiver = openAds;
    }

    @Override
    public final void a(Lifecycle.Event event, boolean onAny, ServiceHolder serviceHolder) {
        boolean hasLogger = serviceHolder != null;
        // OpenAds has no ON_ANY handler, so those dispatches are ignored.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (hasLogger) {
                // Calls onStart only once per logged dispatch.
                Integer previous = (Integer) ((Map) serviceHolder.calledMethods).get("onStart");
                // Bit 1 of the "onStart" entry records the call. The first dispatch sees 0, stores
                // 1 and calls; later ones see 1 and return. Without a ServiceHolder, onStart is
                // always called.
                int mask = previous != null ? previous : 0;
                boolean alreadyCalled = (mask & 1) != 0;
                ((Map) serviceHolder.calledMethods).put("onStart", mask | 1);
                if (alreadyCalled) {
                    return;
                }
            }
            this.mreceiver.onStart();
        }
    }
}
