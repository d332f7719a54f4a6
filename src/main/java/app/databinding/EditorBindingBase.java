package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the editor screen; the parameter order here sets the order in which
 * EditorBinding must pass its casts.
 */
public abstract class EditorBindingBase extends ViewDataBinding {

    public final android.widget.LinearLayout artEffectLayout;
    public final android.widget.FrameLayout bannerFrame;
    public final android.widget.ImageView image;
    public final android.widget.FrameLayout imageFrame;
    public final android.widget.FrameLayout latestEffect;
    public final android.widget.ImageView mainImage;
    public final android.widget.VideoView mainVideo;
    public final android.widget.TextView percentageText;
    /**
     * The type is the app's own ProgressView, so the view in the layout must be of that class or
     * the cast in EditorBinding fails.
     */
    public final com.selnedex.photoarteffect.view.ProgressView progressView;
    public final android.widget.ImageView saveButton;
    public final android.widget.SeekBar seekBar;
    public final android.widget.TextView seekText;
    public final com.selnedex.photoarteffect.view.JazzyToolbar toolbar;


    public EditorBindingBase(View _root
        , android.widget.LinearLayout artEffectLayout
        , android.widget.FrameLayout bannerFrame
        , android.widget.ImageView image
        , android.widget.FrameLayout imageFrame
        , android.widget.FrameLayout latestEffect
        , android.widget.ImageView mainImage
        , android.widget.VideoView mainVideo
        , android.widget.TextView percentageText
        , com.selnedex.photoarteffect.view.ProgressView progressView
        , android.widget.ImageView saveButton
        , android.widget.SeekBar seekBar
        , android.widget.TextView seekText
        , com.selnedex.photoarteffect.view.JazzyToolbar toolbar
        ) {
        // Passes no component and zero observers; the editor layout has no bound variables.
        super(null, _root, 0);
        this.artEffectLayout = artEffectLayout;
        this.bannerFrame = bannerFrame;
        this.image = image;
        this.imageFrame = imageFrame;
        this.latestEffect = latestEffect;
        this.mainImage = mainImage;
        this.mainVideo = mainVideo;
        this.percentageText = percentageText;
        this.progressView = progressView;
        this.saveButton = saveButton;
        this.seekBar = seekBar;
        this.seekText = seekText;
        this.toolbar = toolbar;
    }

}
