/*
 * Keeps a FrameLayout and an ImageView preview in public final fields, set once from the
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the frame and image of list_media.
 */
public abstract class ListMediaBinding extends ViewDataBinding {

    public final FrameLayout mainFrame;
    public final ImageView preview;

    public ListMediaBinding(View view, FrameLayout mainFrame, ImageView preview) {
        // No binding component and zero observed local fields.
        super(null, view, 0);
        this.mainFrame = mainFrame;
        this.preview = preview;
    }
}
