package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selnedex.photoarteffect.view.JazzyToolbar;

/**
 * Base binding for the erase editor screen. It holds the toolbar, the undo, redo and done
 * controls, the seek bar and the mode texts.
 */
public abstract class EditBaseBinding extends ViewDataBinding {

    public final FrameLayout adFrame;
    public final FrameLayout addView;
    public final LinearLayout bottomLinear;
    public final ImageView doneButton;
    public final TextView eraseText;
    public final ImageView redoButton;
    public final FrameLayout removeFrame;
    public final TextView restoreText;
    public final SeekBar seekBar;
    public final JazzyToolbar toolbar;
    public final ImageView undoButton;
    public final TextView zoomText;

    /**
     * Four ImageViews, three TextViews and three FrameLayouts share types, so subclasses must keep
     * this argument order exactly.
     */
    public EditBaseBinding(View view, FrameLayout adFrame, FrameLayout addView,
            LinearLayout bottomLinear, ImageView doneButton, TextView eraseText,
            ImageView redoButton, FrameLayout removeFrame, TextView restoreText,
            SeekBar seekBar, JazzyToolbar toolbar, ImageView undoButton,
            TextView zoomText) {
        // Passes null and 0 to the ViewDataBinding constructor.
        super(null, view, 0);
        this.adFrame = adFrame;
        this.addView = addView;
        this.bottomLinear = bottomLinear;
        this.doneButton = doneButton;
        this.eraseText = eraseText;
        this.redoButton = redoButton;
        this.removeFrame = removeFrame;
        this.restoreText = restoreText;
        this.seekBar = seekBar;
        this.toolbar = toolbar;
        this.undoButton = undoButton;
        this.zoomText = zoomText;
    }

}
