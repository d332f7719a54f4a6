/*
 * Abstract data binding for a screen with an original and an effect image, a mode layout with
 * horizontal and vertical buttons, a gradient list, an intensity seek bar, an action button, a
 * toolbar and a banner frame. The constructor only stores each view.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selnedex.photoarteffect.view.JazzyToolbar;

public abstract class ActivityTdBinding extends ViewDataBinding {

    public final FrameLayout bannerFrame;
    public final ImageView originalImage;
    public final ImageView effectImage;
    public final FrameLayout imageFrame;
    public final LinearLayout modeLayout;
    public final TextView horizontalButton;
    public final RecyclerView gradientRecycler;
    public final ImageView actionButton;
    public final SeekBar intensitySeekBar;
    public final JazzyToolbar toolbar;
    public final TextView verticalButton;

    /**
     * Fields are set in argument order. Two FrameLayouts, two ImageViews and two TextViews share
     * types, so swapped arguments still compile.
     */
    public ActivityTdBinding(View view, FrameLayout bannerFrame, ImageView originalImage, ImageView effectImage, FrameLayout imageFrame, LinearLayout modeLayout, TextView horizontalButton, RecyclerView gradientRecycler, ImageView actionButton, SeekBar intensitySeekBar, JazzyToolbar toolbar, TextView verticalButton) {
        // No binding component and no tracked observable fields are given to the base class.
        super(null, view, 0);
        this.bannerFrame = bannerFrame;
        this.originalImage = originalImage;
        this.effectImage = effectImage;
        this.imageFrame = imageFrame;
        this.modeLayout = modeLayout;
        this.horizontalButton = horizontalButton;
        this.gradientRecycler = gradientRecycler;
        this.actionButton = actionButton;
        this.intensitySeekBar = intensitySeekBar;
        this.toolbar = toolbar;
        this.verticalButton = verticalButton;
    }
}
