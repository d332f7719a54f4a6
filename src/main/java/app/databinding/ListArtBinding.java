/*
 * Holds typed references to one art list item: its image, a lock image and two frames, each stored
 * once in a final field.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ListArtBinding extends ViewDataBinding {

    public final ImageView imageView;
    public final ImageView lockImageView;
    public final FrameLayout mainFrame;
    public final FrameLayout subFrame;

    /**
     * There are two ImageView and two FrameLayout arguments, so their order must match the field
     * order.
     */
    public ListArtBinding(View view, ImageView imageView, ImageView lockImageView,
            FrameLayout mainFrame, FrameLayout subFrame) {
        super(null, view, 0);
        this.imageView = imageView;
        this.lockImageView = lockImageView;
        this.mainFrame = mainFrame;
        this.subFrame = subFrame;
    }

}
