package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class CloseImageBinding extends ViewDataBinding {

    public final ImageView close;
    public final ImageView image;

    /**
     * close comes before image. Both are ImageViews, so swapped arguments still compile.
     */
    public CloseImageBinding(View view, ImageView close, ImageView image) {
        super(null, view, 0);
        this.close = close;
        this.image = image;
    }
}
