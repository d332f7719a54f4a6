/*
 * Holds typed references to the views of the cut screen: the brush seek bar, the erase, restore
 * and zoom tabs, the undo, redo and done buttons, and several frames. ActivityCutBindingImpl finds
 * the views and passes them in, and each is kept in a final field that never changes afterward.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selnedex.photoarteffect.view.JazzyToolbar;

public abstract class ActivityCutBinding extends ViewDataBinding {

    public final FrameLayout adContainer;
    public final FrameLayout container;
    public final LinearLayout bottomLayout;
    public final ImageView doneButton;
    public final TextView eraseTab;
    public final ImageView redoButton;
    public final FrameLayout removeFrame;
    public final TextView restoreTab;
    public final SeekBar brushSeekBar;
    public final JazzyToolbar jazzyBar;
    public final ImageView undoButton;
    public final TextView zoomTab;

    /**
     * Arguments must follow this order; several share the type ImageView, FrameLayout or TextView,
     * so a swap among them still compiles.
     */
    public ActivityCutBinding(View view, FrameLayout adContainer, FrameLayout container,
            LinearLayout bottomLayout, ImageView doneButton, TextView eraseTab,
            ImageView redoButton, FrameLayout removeFrame, TextView restoreTab,
            SeekBar brushSeekBar, JazzyToolbar jazzyBar, ImageView undoButton,
            TextView zoomTab) {
        // Zero observed fields, matching a layout with no bound expressions.
        super(null, view, 0);
        this.adContainer = adContainer;
        this.container = container;
        this.bottomLayout = bottomLayout;
        this.doneButton = doneButton;
        this.eraseTab = eraseTab;
        this.redoButton = redoButton;
        this.removeFrame = removeFrame;
        this.restoreTab = restoreTab;
        this.brushSeekBar = brushSeekBar;
        this.jazzyBar = jazzyBar;
        this.undoButton = undoButton;
        this.zoomTab = zoomTab;
    }

}
