/*
 * Holds typed references to the view screen's toolbar, share button, two banner frames and
 * ViewPager2 pager, set once in the constructor and kept in final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.selnedex.photoarteffect.view.JazzyToolbar;

public abstract class ActivityViewBinding extends ViewDataBinding {

    public final FrameLayout bannerAd;
    public final FrameLayout bannerFrame;
    public final ImageView shareButton;
    public final JazzyToolbar toolbar;
    public final ViewPager2 viewPager;

    /**
     * bannerAd and bannerFrame are both FrameLayout, so swapping those two arguments compiles
     * unnoticed.
     */
    public ActivityViewBinding(View view, FrameLayout bannerAd, FrameLayout bannerFrame,
            ImageView shareButton, JazzyToolbar toolbar, ViewPager2 viewPager) {
        super(null, view, 0);
        this.bannerAd = bannerAd;
        this.bannerFrame = bannerFrame;
        this.shareButton = shareButton;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

}
