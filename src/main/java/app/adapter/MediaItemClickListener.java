/*
 * Forwards a tap on a grid cell to LActivity.onItemClick with the bound position and false; the
 * adapter passes true from onBindViewHolder when a video has no cached copy.
 */
package app.adapter;

import android.view.View;

import app.events.ActivityListener;

import com.selnedex.photoarteffect.LActivity;

public final class MediaItemClickListener implements View.OnClickListener {

    public final LatestGridAdapter.MediaViewHolder holder;
    public final int position;

    public MediaItemClickListener(LatestGridAdapter.MediaViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    /**
     * Needs the adapter's listener to be an ActivityListener whose owner is an LActivity, or the
     * casts throw.
     */
    @Override
    public void onClick(View v) {
        ((LActivity) ((ActivityListener) this.holder.outer.listener).owner).onItemClick(this.position, false);
    }
}
