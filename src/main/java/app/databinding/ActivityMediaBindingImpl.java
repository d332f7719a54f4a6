/*
 * Turns a LinearLayout-rooted view tree into an ActivityMediaBinding. Five ids map to slots 1 to
 * 5, mapBindings fills a six-slot array, and the private constructor casts the slots into the
 * superclass. It then tags the root with itself and starts the one-flag rebind cycle, which
 * executeBindings ends by clearing the flag. All flag access shares this object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selnedex.photoarteffect.R;
import com.selnedex.photoarteffect.view.JazzyToolbar;
import com.selnedex.photoarteffect.view.spinner.JazzySpinner;

public final class ActivityMediaBindingImpl extends ActivityMediaBinding {

    /**
     * Any non-zero value means work is pending. The -1 lasts only until the constructor writes 1.
     */
    public long dirtyFlags = -1L;

    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.toolbar, 1);
        viewIds.put(R.id.spinner, 2);
        viewIds.put(R.id.done, 3);
        viewIds.put(R.id.recyclerview, 4);
        viewIds.put(R.id.banner_frame, 5);
    }

    public ActivityMediaBindingImpl(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 6, null, viewIds));
    }

    private ActivityMediaBindingImpl(View view, Object[] bindings) {
        // Argument order is frame (slot 5), done (3), recyclerview (4), spinner (2), toolbar (1),
        // which follows the superclass's parameters rather than the slot numbers.
        super(view, (FrameLayout) bindings[5], (ImageView) bindings[3], (RecyclerView) bindings[4], (JazzySpinner) bindings[2], (JazzyToolbar) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Done under the same lock that executeBindings and hasPendingBindings use.
        synchronized (this) {
            dirtyFlags = 1;
        }
        // Defers the bind. Once it runs, executeBindings resets the flag to 0.
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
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
            dirtyFlags = 0;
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
