/*
 * Declares nine public final view fields: two ImageViews, a VideoView, two FrameLayouts, a
 * ProgressBar, a TabLayout, a JazzyToolbar and a ViewPager. Each is set once from the constructor
 * argument of the same name.
 */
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
 * Holds the views of activity_pic. previewFrame holds the picture or video, and videoHolder is
 * the ImageView over the video, as in ListSlideBinding.
 */
public abstract class ActivityPicBinding extends ViewDataBinding {

    public final ImageView imageView;
    public final ImageView videoHolder;
    public final FrameLayout bannerFrame;
    public final ProgressBar progressBar;
    public final TabLayout tabLayout;
    public final JazzyToolbar toolbar;
    public final VideoView videoView;
    public final FrameLayout previewFrame;
    public final ViewPager viewPager;

    /**
     * The parameter order is not the field declaration order. bannerFrame comes first and
     * imageView second, while the fields list imageView and videoHolder first. The two ImageViews
     * and the two FrameLayouts share types, so a swapped call would still compile.
     */
    public ActivityPicBinding(View view, FrameLayout bannerFrame, ImageView imageView, VideoView videoView, FrameLayout previewFrame, ProgressBar progressBar, TabLayout tabLayout, JazzyToolbar toolbar, ImageView videoHolder, ViewPager viewPager) {
        super(null, view, 0);
        this.bannerFrame = bannerFrame;
        this.imageView = imageView;
        this.videoView = videoView;
        this.previewFrame = previewFrame;
        this.progressBar = progressBar;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.videoHolder = videoHolder;
        this.viewPager = viewPager;
    }
}
