package app.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;

import callback.LoadListener;

/**
 * Only hides the spinner; slides have no badge.
 */
public final class SlideImageLoadListener implements LoadListener<Drawable> {

    public final SlideAdapter.SlideViewHolder holder;

    public SlideImageLoadListener(SlideAdapter.SlideViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onResourceReady(Drawable resource) {
        this.holder.binding.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadCleared() {

    }
}
