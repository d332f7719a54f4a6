package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.selnedex.photoarteffect.view.JazzyToolbar;

/**
 * Holds the views of a tabbed screen with video. videoHolder is a FrameLayout here, unlike in
 * ListSlideBinding.
 */
public abstract class ActivityPicBinding extends ViewDataBinding {

    public final ImageView imageView;
    public final ImageView lockImage;
    public final FrameLayout mainFrame;
    public final ProgressBar progressBar;
    public final TabLayout tabLayout;
    public final JazzyToolbar toolbar;
    public final VideoView videoView;
    public final FrameLayout videoHolder;
    public final ViewPager viewPager;

    /**
     * Parameters come in this order, not in field order. Callers must pass the views in exactly
     * this sequence.
     */
    public ActivityPicBinding(View view, FrameLayout mainFrame, ImageView imageView, VideoView videoView, FrameLayout videoHolder, ProgressBar progressBar, TabLayout tabLayout, JazzyToolbar toolbar, ImageView lockImage, ViewPager viewPager) {
        // Passes null and 0 to the super constructor.
        super(null, view, 0);
        this.mainFrame = mainFrame;
        this.imageView = imageView;
        this.videoView = videoView;
        this.videoHolder = videoHolder;
        this.progressBar = progressBar;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.lockImage = lockImage;
        this.viewPager = viewPager;
    }
}
