/*
 * Finds the view screen's views and passes them to ActivityViewBinding. mapBindings places each
 * view in the slot viewIds gives its ID, the private constructor casts the slots and forwards
 * them, and a dirty flag guarded by the object lock records a pending binding pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.selnedex.photoarteffect.R;
import com.selnedex.photoarteffect.view.JazzyToolbar;

public final class ActivityViewBindingImpl extends ActivityViewBinding {

    public static final SparseIntArray viewIds;
    public long dirtyFlags = -1L;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.toolbar, 1);
        viewIds.put(R.id.share, 2);
        viewIds.put(R.id.banner_ad, 3);
        viewIds.put(R.id.viewpager, 4);
        viewIds.put(R.id.banner_frame, 5);
    }

    // Views of the layout, indexed as in viewIds; index 0 is the root.
    public ActivityViewBindingImpl(View view) {
        // Six slots: the root at 0 and the five IDs from viewIds.
        this(view, ViewDataBinding.mapBindings(null, view, 6, null, viewIds));
    }

    private ActivityViewBindingImpl(View view, Object[] views) {
        // Slot 3 (banner_ad) goes to bannerAd and slot 5 (banner_frame) to bannerFrame; the pager
        // in slot 4 must be a ViewPager2.
        super(view, (FrameLayout) views[3], (FrameLayout) views[5], (ImageView) views[2],
                (JazzyToolbar) views[1], (ViewPager2) views[4]);
        ((LinearLayout) views[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Setting 1 makes hasPendingBindings true until the requested pass runs
            // executeBindings.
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
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Reads under the same lock that guards the writes, so a call from another thread sees
            // the latest value.
            return dirtyFlags != 0L;
        }
    }

}
