/*
 * Finds the views of one language list item and passes them to ListLangBinding. mapBindings fills
 * three slots from the view tree by the viewIds table, the private constructor casts slots 1 and 2
 * and forwards them, and a lock-guarded dirty flag records whether a binding pass is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selnedex.photoarteffect.R;

public final class ListLangBindingImpl extends ListLangBinding {

    public static final SparseIntArray viewIds;
    public long dirtyFlags = -1L;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.main_linear, 1);
        viewIds.put(R.id.name, 2);
    }

    // Views of the layout, indexed as in viewIds; index 0 is the root.
    public ListLangBindingImpl(View view) {
        // Three slots: the root at 0, main_linear at 1 and name at 2.
        this(view, ViewDataBinding.mapBindings(null, view, 3, null, viewIds));
    }

    private ListLangBindingImpl(View view, Object[] views) {
        super(view, (LinearLayout) views[1], (TextView) views[2]);
        ((LinearLayout) views[0]).setTag(null);
        // Registers this binding on the root view, so the binding can be found from that view
        // later.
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
        // Requests a pass that will run executeBindings and clear the flag.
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
