/*
 * Holds five views of one screen (a frame, a done ImageView, a RecyclerView, a JazzySpinner and a
 * JazzyToolbar) in public final fields set once by the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selnedex.photoarteffect.view.JazzyToolbar;
import com.selnedex.photoarteffect.view.spinner.JazzySpinner;

public abstract class ActivityMediaBinding extends ViewDataBinding {

    public final FrameLayout bannerFrame;
    public final ImageView doneButton;
    public final RecyclerView recyclerView;
    public final JazzySpinner spinner;
    public final JazzyToolbar toolbar;

    /**
     * Arguments go in alphabetical order of name, the same as the field order.
     */
    public ActivityMediaBinding(View view, FrameLayout bannerFrame, ImageView doneButton, RecyclerView recyclerView, JazzySpinner spinner, JazzyToolbar toolbar) {
        // No binding component and no observed local fields are registered.
        super(null, view, 0);
        this.bannerFrame = bannerFrame;
        this.doneButton = doneButton;
        this.recyclerView = recyclerView;
        this.spinner = spinner;
        this.toolbar = toolbar;
    }
}
