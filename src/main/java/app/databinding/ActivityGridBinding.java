package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selnedex.photoarteffect.view.JazzyToolbar;

/**
 * Base binding for the grid screen (activity_grid), shared by the art effect grid and the latest
 * effect grid. It holds the toolbar, the category chips, the item grid with its progress bar and
 * the two ad frames.
 */
public abstract class ActivityGridBinding extends ViewDataBinding {

    /**
     * R.id.banner_ad, where the banner ad is shown.
     */
    public final FrameLayout adContainer;
    /**
     * R.id.banner_frame, the frame under the grid that loadBanner fills.
     */
    public final FrameLayout bannerFrame;
    /**
     * R.id.cat_recyclerview, the row of category chips (hidden until the latest grid fills it).
     */
    public final RecyclerView categoryList;
    /**
     * R.id.progress, slot 5 in ActivityGridBindingImpl. It is passed between the two
     * RecyclerViews.
     */
    public final ProgressBar progressBar;
    /**
     * R.id.recyclerview, the item grid.
     */
    public final RecyclerView recyclerView;
    /**
     * R.id.toolbar, slot 1, passed last.
     */
    public final JazzyToolbar toolbar;

    /**
     * The parameter order is the one ActivityGridBindingImpl passes: the two FrameLayouts first, the
     * two RecyclerViews around the progress bar, the toolbar last.
     */
    public ActivityGridBinding(View view, FrameLayout adContainer, FrameLayout bannerFrame,
            RecyclerView categoryList, ProgressBar progressBar, RecyclerView recyclerView,
            JazzyToolbar toolbar) {
        // Passes null and 0 to the ViewDataBinding constructor.
        super(null, view, 0);
        // Fields are final and set once. The two FrameLayouts and the two RecyclerViews are told
        // apart only by the index the subclass passes.
        this.adContainer = adContainer;
        this.bannerFrame = bannerFrame;
        this.categoryList = categoryList;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

}
