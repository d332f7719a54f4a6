package app.events;

import ads.manager.AdPreloader;

import app.adapter.MediaAdapter;
import app.photo.task.MediaFolderLoader;

/**
 * Listener whose role depends on kind: 5 hands the gallery loader its MediaActivity, 7 is the
 * splash app-open ad's listener, whose owner the ad callbacks send on to the next screen, 8 hands
 * the colour strip its TdActivity.
 */
public final class CancelListener implements AdPreloader.PreloadListener, MediaFolderLoader.FolderListener, MediaAdapter.MediaListener {
    public final Object owner;
    public final int kind;

    public CancelListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
