/*
 * Finds the grid fragment's RecyclerView, progress bar and no-data text and hands them to
 * FragmentGridBinding, keeping the root frame as well. mapBindings fills slots by the viewIds
 * table, the private constructor casts and forwards them, and a lock-guarded dirty flag tracks
 * whether a binding pass is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selnedex.photoarteffect.R;

/**
 * Binding for fragment_grid. The root FrameLayout is kept as rootFrame.
 */
public final class FragmentGridBindingImpl extends FragmentGridBinding {

    public static final SparseIntArray viewIds;
    public long dirtyFlags = -1L;
    public final FrameLayout rootFrame;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.recyclerview, 1);
        viewIds.put(R.id.progress, 2);
        viewIds.put(R.id.no_data, 3);
    }

    // Views of the layout, indexed as in viewIds; index 0 is the root.
    public FragmentGridBindingImpl(View view) {
        // Four slots: the root plus the three IDs in viewIds.
        this(view, ViewDataBinding.mapBindings(null, view, 4, null, viewIds));
    }

    private FragmentGridBindingImpl(View view, Object[] views) {
        // Slots go in reverse, 3 (no_data), 2 (progress), 1 (recyclerview), to match the base
        // parameters.
        super(view, (TextView) views[3], (ProgressBar) views[2], (RecyclerView) views[1]);
        // The cast requires the layout root to be a FrameLayout, or construction fails with
        // ClassCastException.
        rootFrame = (FrameLayout) views[0];
        rootFrame.setTag(null);
        view.setTag(R.id.dataBinding, this);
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
            // Clears the flag, since the layout has nothing to bind.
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
