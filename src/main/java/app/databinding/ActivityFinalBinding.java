package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.databinding.ViewDataBinding;

import com.selnedex.photoarteffect.view.JazzyToolbar;

/**
 * Base binding for the final screen (activity_final): the saved result as an image or a video,
 * the share button and the native ad frame.
 */
public abstract class ActivityFinalBinding extends ViewDataBinding {

    /**
     * R.id.banner_frame, where the native ad is shown.
     */
    public final FrameLayout adContainer;
    /**
     * R.id.image_frame. It is a FrameLayout like adContainer, so only the index the subclass
     * passes tells the two apart.
     */
    public final FrameLayout imageFrame;
    /**
     * R.id.main_image.
     */
    public final ImageView imageView;
    /**
     * R.id.main_video.
     */
    public final VideoView videoView;
    /**
     * R.id.share, a Button with the share label.
     */
    public final Button actionButton;
    /**
     * R.id.toolbar, passed last in the constructor.
     */
    public final JazzyToolbar toolbar;

    /**
     * The parameter order is the one ActivityFinalBindingImpl passes. adContainer and imageFrame are both
     * FrameLayouts, so a swapped pair still compiles.
     */
    public ActivityFinalBinding(View view, FrameLayout adContainer, FrameLayout imageFrame,
            ImageView imageView, VideoView videoView, Button actionButton, JazzyToolbar toolbar) {
        // Passes null and 0 to the ViewDataBinding constructor.
        super(null, view, 0);
        // Each field is assigned once and never reassigned. No null check is made on any view.
        this.adContainer = adContainer;
        this.imageFrame = imageFrame;
        this.imageView = imageView;
        this.videoView = videoView;
        this.actionButton = actionButton;
        this.toolbar = toolbar;
    }

}
