/*
 * Hides a SlideAdapter page's spinner when Glide delivers its image and lets Glide set the image.
 * A failed load leaves the spinner visible.
 */
package app.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class SlideImageLoadListener implements RequestListener<Drawable> {

    public final SlideAdapter.SlideViewHolder holder;

    public SlideImageLoadListener(SlideAdapter.SlideViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        this.holder.binding.progressBar.setVisibility(View.GONE);
        // false lets Glide put the image into the view.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // False hands the failure to Glide's default handling; the spinner stays shown.
        return false;
    }
}
