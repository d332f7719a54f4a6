package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.selnedex.photoarteffect.R;
import com.selnedex.photoarteffect.view.JazzyToolbar;

/**
 * Binding for activity_change, the change-background screen. Each view is cast by its slot in viewIds, and the cast types
 * must match the layout.
 */
public final class ActivityChangeBindingImpl extends ActivityChangeBinding {

    /**
     * Maps each layout id to a slot. Slots run from 1 to 12, each used once, and 0 is kept for the
     * root.
     */
    public static final SparseIntArray viewIds;
    /**
     * Set to 1 in the constructor and cleared by executeBindings; hasPendingBindings reports any
     * nonzero value.
     */
    public long dirtyFlags = -1L;

    static {
        viewIds = new SparseIntArray();
        // The constructor's casts index these slot numbers, so changing a slot here needs the
        // matching cast changed too.
        viewIds.put(R.id.toolbar, 1);
        viewIds.put(R.id.save, 2);
        viewIds.put(R.id.ad_banner, 3);
        viewIds.put(R.id.addview, 4);
        viewIds.put(R.id.mode_linear, 5);
        viewIds.put(R.id.seekbar, 6);
        viewIds.put(R.id.bottom_linear, 7);
        viewIds.put(R.id.tab_layout, 8);
        viewIds.put(R.id.pager_linear, 9);
        viewIds.put(R.id.gallery, 10);
        viewIds.put(R.id.view_pager, 11);
        viewIds.put(R.id.ad_frame, 12);
    }

    // Views of the layout, indexed as in viewIds; index 0 is the root.
    public ActivityChangeBindingImpl(View view) {
        // The size 13 must be greater than the highest slot in viewIds (12). A new id needs slot
        // 13 and size 14.
        this(view, ViewDataBinding.mapBindings(null, view, 13, null, viewIds));
    }

    /**
     * views[0] is the root and must be a LinearLayout; its tag is cleared once mapping is done.
     */
    private ActivityChangeBindingImpl(View view, Object[] views) {
        // The arguments follow the parameter order of ActivityChangeBinding, not the slot order.
        super(view, (FrameLayout) views[3], (FrameLayout) views[12], (FrameLayout) views[4],
                (LinearLayout) views[7], (ImageView) views[10], (LinearLayout) views[5], (Button) views[2],
                (SeekBar) views[6], (TabLayout) views[8], (JazzyToolbar) views[1], (ViewPager) views[11]);
        ((LinearLayout) views[0]).setTag(null);
        // Stores this binding on the root view under R.id.dataBinding.
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // Asks for a first bind, since dirtyFlags was just set to 1.
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        // Marks the binding dirty again. executeBindings has nothing to rebind and only clears the
        // flag.
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is bound.
        return false;
    }

    @Override
    public final void executeBindings() {
        // Writing under the same lock that hasPendingBindings reads under keeps the two consistent
        // across threads.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

}
