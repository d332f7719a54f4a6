/*
 * Forwards the clicked position unchanged to the adapter's ImagePickerListener, including
 * positions 0 and 1 when they show the camera and gallery icons.
 */
package app.adapter;

import android.view.View;

public final class ImageClickListener implements View.OnClickListener {
    public final ImagePickerAdapter.ImageViewHolder holder;
    public final int position;

    public ImageClickListener(ImagePickerAdapter.ImageViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.listener.onItemPicked(position);
    }
}
