package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityAdsBinding extends ViewDataBinding {

    public final ImageView closeButton;
    public final ImageView adImage;

    /**
     * closeButton comes before adImage. Both are ImageViews, so swapped arguments still compile.
     */
    public ActivityAdsBinding(View view, ImageView closeButton, ImageView adImage) {
        super(null, view, 0);
        this.closeButton = closeButton;
        this.adImage = adImage;
    }
}
