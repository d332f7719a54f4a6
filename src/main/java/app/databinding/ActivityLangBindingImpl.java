/*
 * Builds an ActivityLangBinding from a LinearLayout root. mapBindings fills five slots from the id
 * table, and the private constructor casts four of them into the superclass. It then marks the
 * binding dirty and asks for a rebind. Binding state is one long guarded by this object's monitor,
 * and executeBindings only clears it because nothing is bound to a variable or field.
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

public final class ActivityLangBindingImpl extends ActivityLangBinding {
    /**
     * All bits are set until the constructor writes 1. Any non-zero value makes hasPendingBindings
     * return true.
     */
    public long dirtyFlags = -1L;

    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.toolbar, 1);
        viewIds.put(R.id.done, 2);
        viewIds.put(R.id.recyclerview, 3);
        viewIds.put(R.id.ad_frame, 4);
    }

    public ActivityLangBindingImpl(View view) {
        // Five slots: the root in 0 and the ids in 1 to 4. An id absent from the tree leaves its
        // slot null, and that null becomes the field.
        this(view, ViewDataBinding.mapBindings(null, view, 5, null, viewIds));
    }

    private ActivityLangBindingImpl(View view, Object[] bindings) {
        // Slot 4, ad_frame, becomes adContainer even though it is declared last.
        super(view, (FrameLayout) bindings[4], (ImageView) bindings[2], (RecyclerView) bindings[3], (JazzyToolbar) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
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
