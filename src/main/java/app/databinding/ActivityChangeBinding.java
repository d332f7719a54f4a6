/*
 * Abstract data binding that keeps the views of one editing screen: a preview area, a bottom bar,
 * seek controls, save and gallery buttons, tabs with a pager, a toolbar and two ad frames. The
 * constructor only stores each given view in its final field.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.selnedex.photoarteffect.view.JazzyToolbar;

public abstract class ActivityChangeBinding extends ViewDataBinding {

    public final FrameLayout previewContainer;
    public final LinearLayout bottomBar;
    public final ImageView galleryButton;
    public final LinearLayout seekPanel;
    public final Button saveButton;
    public final SeekBar seekBar;
    public final TabLayout tabLayout;
    public final JazzyToolbar jazzyBar;
    public final ViewPager viewPager;
    public final FrameLayout bannerFrame;
    public final FrameLayout adContainer;

    /**
     * The parameter order is not the field order: bannerFrame (ad_banner) and adContainer
     * (ad_frame) come first, then previewContainer (addview). All three are FrameLayouts, so a
     * misordered call still compiles.
     */
    public ActivityChangeBinding(View view, FrameLayout bannerFrame, FrameLayout adContainer, FrameLayout previewContainer, LinearLayout bottomBar, ImageView galleryButton, LinearLayout seekPanel, Button saveButton, SeekBar seekBar, TabLayout tabLayout, JazzyToolbar jazzyBar, ViewPager viewPager) {
        // Passes no binding component and a local field count of zero, so the base class tracks no
        // observable fields.
        super(null, view, 0);
        // Each field is set from the argument of the same name, not by position, which keeps the
        // odd parameter order harmless here.
        this.bannerFrame = bannerFrame;
        this.adContainer = adContainer;
        this.previewContainer = previewContainer;
        this.bottomBar = bottomBar;
        this.galleryButton = galleryButton;
        this.seekPanel = seekPanel;
        this.saveButton = saveButton;
        this.seekBar = seekBar;
        this.tabLayout = tabLayout;
        this.jazzyBar = jazzyBar;
        this.viewPager = viewPager;
    }
}
