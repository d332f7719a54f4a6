/*
 * Finds four views by id below a LinearLayout root, passes them to ActivityMyBinding, and keeps
 * itself on the root under R.id.dataBinding. A single synchronized long tracks pending work. The
 * constructor and invalidateAll write 1 and call requestRebind, executeBindings writes 0, and
 * hasPendingBindings compares it with 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.selnedex.photoarteffect.R;
import com.selnedex.photoarteffect.view.JazzyToolbar;

public final class ActivityMyBindingImpl extends ActivityMyBinding {

    public long dirtyFlags = -1L;

    /**
     * The ids toolbar, tab_layout, viewpager and banner_frame take slots 1 to 4. Slot 0 is the
     * root.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.toolbar, 1);
        viewIds.put(R.id.tab_layout, 2);
        viewIds.put(R.id.viewpager, 3);
        viewIds.put(R.id.banner_frame, 4);
    }

    public ActivityMyBindingImpl(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 5, null, viewIds));
    }

    private ActivityMyBindingImpl(View view, Object[] bindings) {
        // banner_frame from slot 4 comes first and the toolbar from slot 1 comes third. A view of
        // the wrong class here throws ClassCastException.
        super(view, (FrameLayout) bindings[4], (TabLayout) bindings[2], (JazzyToolbar) bindings[1], (ViewPager) bindings[3]);
        ((LinearLayout) bindings[0]).setTag(null);
        // Lets the binding be found again from its root view.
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
