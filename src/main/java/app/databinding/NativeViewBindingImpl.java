/*
 * Finds a native ad holder's frames and passes them to NativeViewBinding, keeping the root frame
 * too. mapBindings fills three slots by the viewIds table, the private constructor casts and
 * forwards them, and a lock-guarded dirty flag tracks whether a binding pass is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.selnedex.photoarteffect.R;

/**
 * Binding for native_view. It also keeps the root FrameLayout from slot 0 as rootFrame.
 */
public final class NativeViewBindingImpl extends NativeViewBinding {

    public static final SparseIntArray viewIds;
    public long dirtyFlags = -1L;
    public final FrameLayout rootFrame;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.main_frame, 1);
        viewIds.put(R.id.ad_frame, 2);
    }

    // Views of the layout, indexed as in viewIds; index 0 is the root.
    public NativeViewBindingImpl(View view) {
        // Three slots: the root at 0, main_frame at 1 and ad_frame at 2.
        this(view, ViewDataBinding.mapBindings(null, view, 3, null, viewIds));
    }

    private NativeViewBindingImpl(View view, Object[] views) {
        // Slot 2 (ad_frame) comes first because adFrame is the first base parameter.
        super(view, (FrameLayout) views[2], (FrameLayout) views[1]);
        rootFrame = (FrameLayout) views[0];
        // Clears the root's tag once mapBindings has used it to place the root at slot 0.
        rootFrame.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // Schedules the first pass; hasPendingBindings stays true until it runs.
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
            return dirtyFlags != 0L;
        }
    }

}
