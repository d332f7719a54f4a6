/*
 * Holds typed references to the views of the crop screen so callers can reach them without
 * findViewById. The subclass ActivityCropBindingImpl looks the views up once and hands them to the
 * constructor, which stores each in a final field, so the references never change after
 * construction.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selnedex.photoarteffect.view.JazzyToolbar;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.OverlayView;
import com.yalantis.ucrop.view.widget.HorizontalProgressWheelView;

public abstract class ActivityCropBinding extends ViewDataBinding {

    public final TextView angleText;
    public final FrameLayout bannerFrame;
    public final GestureCropImageView cropView;
    public final ImageView flipHorizontal;
    public final ImageView doneButton;
    public final ImageView flipVertical;
    public final OverlayView overlay;
    public final ImageView resetButton;
    public final ImageView rotateButton;
    public final HorizontalProgressWheelView rotateWheel;
    public final JazzyToolbar toolbar;

    /**
     * Parameters arrive in field order; since five of them are ImageView, a caller that swaps two
     * of those still compiles but wires the wrong view to a field.
     */
    public ActivityCropBinding(View view, TextView angleText, FrameLayout bannerFrame,
            GestureCropImageView cropView, ImageView flipHorizontal, ImageView doneButton,
            ImageView flipVertical, OverlayView overlay, ImageView resetButton,
            ImageView rotateButton, HorizontalProgressWheelView rotateWheel,
            JazzyToolbar toolbar) {
        // Passes no binding component and zero observed fields, so there is nothing here to watch
        // for changes.
        super(null, view, 0);
        this.angleText = angleText;
        this.bannerFrame = bannerFrame;
        this.cropView = cropView;
        this.flipHorizontal = flipHorizontal;
        this.doneButton = doneButton;
        this.flipVertical = flipVertical;
        this.overlay = overlay;
        this.resetButton = resetButton;
        this.rotateButton = rotateButton;
        this.rotateWheel = rotateWheel;
        this.toolbar = toolbar;
    }

}
