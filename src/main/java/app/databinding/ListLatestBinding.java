package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a latest-effect cell (list_latest): an image or a looping video with its
 * placeholder, a progress bar and a lock badge.
 */
public abstract class ListLatestBinding extends ViewDataBinding {

    /**
     * Slot 3 (image) of ListLatestBindingImpl. This is a different view from videoHolder in slot
     * 5.
     */
    public final ImageView imageView;
    /**
     * R.id.lock_image, the lock badge in the top right corner.
     */
    public final ImageView badge;
    /**
     * Slot 1 (main_frame). imageFrame is the separate sub_frame in slot 2.
     */
    public final FrameLayout mainFrame;
    /**
     * Slot 6 (progress).
     */
    public final ProgressBar progressBar;
    /**
     * R.id.sub_frame, the frame that holds the image and the video.
     */
    public final FrameLayout imageFrame;
    public final VideoView videoView;
    /**
     * R.id.video_holder, the image shown over the video until it plays.
     */
    public final ImageView videoHolder;

    /**
     * The parameter order is the one ListLatestBindingImpl passes. Three parameters are ImageViews,
     * so a swapped pair still compiles.
     */
    public ListLatestBinding(View view, ImageView imageView, ImageView badge, FrameLayout mainFrame,
            ProgressBar progressBar, FrameLayout imageFrame, VideoView videoView,
            ImageView videoHolder) {
        // Passes null and 0 to the ViewDataBinding constructor.
        super(null, view, 0);
        // The fields are final and assigned once, so the views cannot be swapped after
        // construction.
        this.imageView = imageView;
        this.badge = badge;
        this.mainFrame = mainFrame;
        this.progressBar = progressBar;
        this.imageFrame = imageFrame;
        this.videoView = videoView;
        this.videoHolder = videoHolder;
    }

}
