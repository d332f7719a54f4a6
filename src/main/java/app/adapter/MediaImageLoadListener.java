package app.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;

import callback.LoadListener;

/**
 * Clears the spinner once the image has loaded and sets the badge from the stored state.
 */
public final class MediaImageLoadListener implements LoadListener<Drawable> {

    public final MediaAdapter2.MediaViewHolder holder;
    public final int position;

    @Override
    public void onResourceReady(Drawable resource) {
        this.holder.binding.progressBar.setVisibility(View.GONE);

        // Reads the item by its bound position, so the list must not shrink before the load
        // finishes.
        if (this.holder.outer.store.getState(this.holder.outer.items.get(this.position).path).equals("1")) {
            this.holder.binding.badge.setVisibility(View.VISIBLE);
        } else {
            this.holder.binding.badge.setVisibility(View.GONE);
        }
    }

    public MediaImageLoadListener(MediaAdapter2.MediaViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    /**
     * Left empty on purpose; nothing is released when the load is cleared.
     */
    @Override
    public void onLoadCleared() {

    }
}
