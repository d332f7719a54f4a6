/*
 * Moves the chip highlight to the clicked position, rebinds every chip, then asks the owning
 * LActivity to load the items for that same position.
 */
package app.adapter;

import android.view.View;

import app.events.AssetClickCallback;

import com.selnedex.photoarteffect.LActivity;

public final class TextChipClickListener implements View.OnClickListener {
    public final TextChipAdapter.TextChipViewHolder holder;
    public final int position;

    public TextChipClickListener(TextChipAdapter.TextChipViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.selectedPosition = position;
        holder.adapter.notifyDataSetChanged();
        // The listener must be an AssetClickCallback whose owner is an LActivity, or these casts
        // throw.
        LActivity activity= (LActivity) ((AssetClickCallback)holder.adapter.parent).owner;
        activity.loadItems(position);
    }
}
