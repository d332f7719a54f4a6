package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ActivitySplashBinding extends ViewDataBinding {

    public final ImageView logoImage;
    public final TextView appNameText;
    public final ProgressBar loaderView;
    public final TextView versionText;

    /**
     * The parameter order is logoImage, appNameText, loaderView, versionText. Subclasses must keep this order when
     * mapping binding slots, and the two TextViews could swap silently.
     */
    public ActivitySplashBinding(View view, ImageView logoImage, TextView appNameText, ProgressBar loaderView, TextView versionText) {
        super(null, view, 0);
        this.logoImage = logoImage;
        this.appNameText = appNameText;
        this.loaderView = loaderView;
        this.versionText = versionText;
    }
}
