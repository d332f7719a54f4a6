package app.events;

import ads.manager.AdPreloader;

/**
 * Listener whose role depends on kind: 7 is the splash app-open ad's listener, whose owner the ad
 * callbacks send on to the next screen.
 */
public final class CancelListener implements AdPreloader.PreloadListener {
    public final Object owner;
    public final int kind;

    public CancelListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
