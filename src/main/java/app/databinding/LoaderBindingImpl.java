/*
 * Resolves main_frame and progress below a FrameLayout root into slots 1 and 2 and passes them to
 * LoaderBinding. It stores the root as rootFrame and tags the root view with this binding. Pending
 * state is one long under this object's monitor: 1 after construction or invalidateAll, and 0
 * after executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.selnedex.photoarteffect.R;

/**
 * Binds loader with a FrameLayout root in slot 0.
 */
public final class LoaderBindingImpl extends LoaderBinding {

    public final FrameLayout rootFrame;

    public long dirtyFlags = -1L;

    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.main_frame, 1);
        // Slot 0 stays for the root, hence the array size of 3 below.
        viewIds.put(R.id.progress, 2);
    }

    public LoaderBindingImpl(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 3, null, viewIds));
    }

    private LoaderBindingImpl(View view, Object[] bindings) {
        // A view of another class under either id throws ClassCastException here.
        super(view, (FrameLayout) bindings[1], (ProgressBar) bindings[2]);
        rootFrame = (FrameLayout) bindings[0];
        rootFrame.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Done under the same lock that executeBindings and hasPendingBindings use.
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Marks everything dirty again and schedules a fresh bind.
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
            // Nothing is bound, so the bind only clears the flag.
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
