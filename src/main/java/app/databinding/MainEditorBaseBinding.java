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

public abstract class MainEditorBaseBinding extends ViewDataBinding {

    public final FrameLayout adFrame;
    public final LinearLayout bottomBar;
    public final ImageView backImage;
    public final LinearLayout directionBar;
    public final Button saveButton;
    public final SeekBar seekBar;
    public final TabLayout tabLayout;
    public final JazzyToolbar toolbar;
    public final ViewPager viewPager;
    public final FrameLayout container;
    public final FrameLayout contentFrame;

    /**
     * The parameter order is not the field order: container and contentFrame come first, then
     * adFrame. All three are FrameLayouts, so a misordered call still compiles.
     */
    public MainEditorBaseBinding(View view, FrameLayout container, FrameLayout contentFrame, FrameLayout adFrame, LinearLayout bottomBar, ImageView backImage, LinearLayout directionBar, Button saveButton, SeekBar seekBar, TabLayout tabLayout, JazzyToolbar toolbar, ViewPager viewPager) {
        super(null, view, 0);
        this.container = container;
        this.contentFrame = contentFrame;
        this.adFrame = adFrame;
        this.bottomBar = bottomBar;
        this.backImage = backImage;
        this.directionBar = directionBar;
        this.saveButton = saveButton;
        this.seekBar = seekBar;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }
}
