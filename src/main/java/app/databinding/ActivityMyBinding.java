/*
 * Holds a frame, a TabLayout, a JazzyToolbar and a ViewPager in public final fields, assigned once
 * from same-named constructor arguments.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.selnedex.photoarteffect.view.JazzyToolbar;

public abstract class ActivityMyBinding extends ViewDataBinding {

    public final FrameLayout bannerFrame;
    public final TabLayout tabLayout;
    public final JazzyToolbar toolbar;
    public final ViewPager viewPager;

    /**
     * Arguments come in the same order as the fields.
     */
    public ActivityMyBinding(View view, FrameLayout bannerFrame, TabLayout tabLayout, JazzyToolbar toolbar, ViewPager viewPager) {
        // No binding component and zero observed local fields.
        super(null, view, 0);
        this.bannerFrame = bannerFrame;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }
}
