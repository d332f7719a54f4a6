package app.events;

import ads.manager.AdManager;

import app.adapter.BackgroundAdapter;
import app.adapter.TextChipAdapter;
import app.photo.task.MoveFileTask;
import app.photo.task.SaveViewTask;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Callback that holds its owner, which the tasks and adapters that get it read back: for an
 * AdManager it keeps each loaded native ad for the next native frame.
 */
public final class AssetClickCallback implements NativeAd.OnNativeAdLoadedListener, BackgroundAdapter.BackgroundListener, TextChipAdapter.TextChipListener, MoveFileTask.MoveListener, SaveViewTask.ViewSaveListener {
    /**
     * Each callback casts the owner to the type it expects, so an instance only suits the
     * listeners its owner matches.
     */
    public final Object owner;

    public AssetClickCallback(Object owner) {
        this.owner = owner;
    }

    /**
     * Replaces any ad held before. The owner must be an AdManager, or the cast throws.
     */
    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        ((AdManager) owner).nativeAd = nativeAd;
    }
}
