/*
 * Once the video is prepared, starts it looping and then hides the PicActivity's progress bar and
 * video holder.
 */
package app.handlers;

import android.media.MediaPlayer;
import android.view.View;

import com.selnedex.photoarteffect.PicActivity;


public final class PicPreparedListener implements MediaPlayer.OnPreparedListener {
    public final PicActivity activity;

    public PicPreparedListener(PicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        try {
            mp.setLooping(true);
            mp.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

        activity.binding.progressBar.setVisibility(View.GONE);
        activity.binding.videoHolder.setVisibility(View.GONE);
    }
}
