/*
 * Handles the Glide result for a LatestGridAdapter image cell. On success it hides the spinner and
 * shows the badge only when the store reports state "1" for the item's path, and lets Glide set
 * the image.
 */
package app.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class MediaImageLoadListener implements RequestListener<Drawable> {

    public final LatestGridAdapter.MediaViewHolder holder;
    public final int position;

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        this.holder.binding.progressBar.setVisibility(View.GONE);

        // Looks the item up in the adapter's current list with the position captured at bind.
        if (this.holder.outer.store.getState(this.holder.outer.items.get(this.position).path).equals("1")) {
            this.holder.binding.badge.setVisibility(View.VISIBLE);
        } else {
            this.holder.binding.badge.setVisibility(View.GONE);
        }
        // false lets Glide put the image into the view.
        return false;
    }

    public MediaImageLoadListener(LatestGridAdapter.MediaViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    /**
     * Left empty on purpose; a failed load keeps the spinner.
     */
    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Returning false leaves failure handling to Glide's own target.
        return false;
    }
}
