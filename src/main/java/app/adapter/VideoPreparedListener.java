/*
 * When a LatestGridAdapter video is prepared, mutes it, loops it, starts it and hides the spinner
 * and the videoHolder overlay shown at bind. It then shows the badge only when the store reports
 * "1" for the item's path, as MediaImageLoadListener does for images.
 */
package app.adapter;

import android.media.MediaPlayer;
import android.view.View;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

    public final LatestGridAdapter.MediaViewHolder holder;
    public final int position;

    public VideoPreparedListener(LatestGridAdapter.MediaViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        try {
            // Zero on both channels mutes every grid video.
            mp.setVolume(0, 0);
            mp.setLooping(true);
            mp.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs even when the player calls above threw, so the overlays never stay up after
        // preparation.
        this.holder.binding.progressBar.setVisibility(View.GONE);
        this.holder.binding.videoHolder.setVisibility(View.GONE);

        // Reads the item from the adapter's current list with the position captured at bind.
        if (this.holder.outer.store.getState(this.holder.outer.items.get(this.position).path).equals("1")) {
            this.holder.binding.badge.setVisibility(View.VISIBLE);
        } else {
            this.holder.binding.badge.setVisibility(View.GONE);
        }
    }
}
