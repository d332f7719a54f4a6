/*
 * When a SlideAdapter video is prepared, turns on looping with sound and starts it, then hides the
 * spinner and the videoHolder overlay shown at bind.
 */
package app.adapter;

import android.media.MediaPlayer;
import android.view.View;

public final class SlideVideoPreparedListener implements MediaPlayer.OnPreparedListener {

    public final SlideAdapter.SlideViewHolder holder;

    public SlideVideoPreparedListener(SlideAdapter.SlideViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Errors from the player are only logged, and the overlays below are hidden either way.
        try {
            mp.setLooping(true);
            mp.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.holder.binding.progressBar.setVisibility(View.GONE);
        this.holder.binding.videoHolder.setVisibility(View.GONE);
    }
}
