/*
 * Holds thirteen final view references for the result screen, set once in the constructor from
 * values a subclass casts out of its bindings array. Callers read the fields directly after the
 * binding is built. A field is null if the value passed for it was null.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the result screen; the parameter order here sets the order in which
 * ActivityResultBindingImpl must pass its casts.
 */
public abstract class ActivityResultBinding extends ViewDataBinding {

    public final android.widget.LinearLayout artEffectLayout;
    public final android.widget.FrameLayout adContainer;
    public final android.widget.ImageView resultImage;
    public final android.widget.FrameLayout imageFrame;
    public final android.widget.FrameLayout latestEffectLayout;
    public final android.widget.ImageView imageView;
    public final android.widget.VideoView videoView;
    public final android.widget.TextView progressText;
    /**
     * The type is the app's own ProgressView, so the view in the layout must be of that class or
     * the cast in ActivityResultBindingImpl fails.
     */
    public final com.selnedex.photoarteffect.view.ProgressView circularProgress;
    /**
     * saveButton, not resultImage, is the view with id save in the implementation; resultImage
     * comes from the id image.
     */
    public final android.widget.ImageView saveButton;
    public final android.widget.SeekBar effectSeekBar;
    public final android.widget.TextView seekBarLabel;
    public final com.selnedex.photoarteffect.view.JazzyToolbar jazzyBar;


    /**
     * Parameters must arrive in exactly this order. Several share a type, such as the three
     * FrameLayouts, so swapping two of them compiles but binds the wrong views.
     */
    public ActivityResultBinding(View _root
        , android.widget.LinearLayout artEffectLayout
        , android.widget.FrameLayout adContainer
        , android.widget.ImageView resultImage
        , android.widget.FrameLayout imageFrame
        , android.widget.FrameLayout latestEffectLayout
        , android.widget.ImageView imageView
        , android.widget.VideoView videoView
        , android.widget.TextView progressText
        , com.selnedex.photoarteffect.view.ProgressView circularProgress
        , android.widget.ImageView saveButton
        , android.widget.SeekBar effectSeekBar
        , android.widget.TextView seekBarLabel
        , com.selnedex.photoarteffect.view.JazzyToolbar jazzyBar
        ) {
        // Passes zero local fields and no binding component because the screen has no observable
        // data to track, so the base class registers no listeners.
        super(null, _root, 0);
        this.artEffectLayout = artEffectLayout;
        this.adContainer = adContainer;
        this.resultImage = resultImage;
        this.imageFrame = imageFrame;
        this.latestEffectLayout = latestEffectLayout;
        this.imageView = imageView;
        this.videoView = videoView;
        this.progressText = progressText;
        this.circularProgress = circularProgress;
        this.saveButton = saveButton;
        this.effectSeekBar = effectSeekBar;
        this.seekBarLabel = seekBarLabel;
        this.jazzyBar = jazzyBar;
    }

}
