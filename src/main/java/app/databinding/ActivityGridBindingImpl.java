/*
 * Looks up seven id-tagged views under a LinearLayout root, passes them to ActivityGridBinding in
 * the superclass's argument order, and stores itself on the root view under R.id.dataBinding. No
 * variables or observed fields are bound, so the only binding state is dirtyFlags. The constructor
 * and invalidateAll set it to 1 and then call requestRebind. executeBindings clears it, and
 * hasPendingBindings tests it, each under this object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selnedex.photoarteffect.R;
import com.selnedex.photoarteffect.view.JazzyToolbar;

public final class ActivityGridBindingImpl extends ActivityGridBinding {

    /**
     * This is replaced with 1 in the constructor. hasPendingBindings reports pending work while any bit is set.
     */
    public long dirtyFlags = -1L;

    /**
     * Slot numbers for the ids. Slot 0 is kept for the root, so the highest slot, 7, sets the
     * array size of 8 used below.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
   static {
        viewIds.put(R.id.toolbar, 1);
        viewIds.put(R.id.banner_ad, 2);
        viewIds.put(R.id.cat_recyclerview, 3);
        viewIds.put(R.id.recyclerview, 4);
        viewIds.put(R.id.progress, 5);
        viewIds.put(R.id.no_data, 6);
        viewIds.put(R.id.banner_frame, 7);
    }

    public ActivityGridBindingImpl(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 8, null, viewIds));
    }

    private ActivityGridBindingImpl(View view, Object[] bindings) {
        // Slot 2 (banner_ad) is the first argument and slot 1 (toolbar) the last. A view of
        // another class in any slot throws ClassCastException here.
        super(view, (FrameLayout) bindings[2], (FrameLayout) bindings[7], (RecyclerView) bindings[3], (ProgressBar) bindings[5], (RecyclerView) bindings[4], (JazzyToolbar) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Uses the same lock as executeBindings and hasPendingBindings, so the flag write is seen by them.
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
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
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
