/*
 * Holds five views (two ImageViews, a FrameLayout, a ProgressBar and a VideoView) in public final
 * fields set once from same-named constructor arguments.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.databinding.ViewDataBinding;

public abstract class ListSlideBinding extends ViewDataBinding {

    public final ImageView imageView;
    public final FrameLayout mainFrame;
    public final ProgressBar progressBar;
    public final VideoView videoView;
    public final ImageView videoHolder;

    /**
     * imageView and videoHolder share a type, so passing them swapped would compile. Callers must
     * match the parameter order.
     */
    public ListSlideBinding(View view, ImageView imageView, FrameLayout mainFrame, ProgressBar progressBar, VideoView videoView, ImageView videoHolder) {
        super(null, view, 0);
        this.imageView = imageView;
        this.mainFrame = mainFrame;
        this.progressBar = progressBar;
        this.videoView = videoView;
        this.videoHolder = videoHolder;
    }
}
