/*
 * Binding for the splash layout: mapBindings collects the icon, name, version and progress views
 * by id into slots 1–4, and the constructor passes them to the superclass; the dirty flag only
 * records whether executeBindings() has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public final class ActivitySplashBindingImpl extends ActivitySplashBinding {

    /**
     * Four ids plus the root in slot 0 give the array size of 5 passed to mapBindings.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags = -1;

    static {
        viewIds.put(com.selnedex.photoarteffect.R.id.icon, 1);
        viewIds.put(com.selnedex.photoarteffect.R.id.name, 2);
        viewIds.put(com.selnedex.photoarteffect.R.id.version, 3);
        viewIds.put(com.selnedex.photoarteffect.R.id.progress, 4);
    }

    public ActivitySplashBindingImpl(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 5, null, viewIds));
    }

    private ActivitySplashBindingImpl(View view, Object[] bindings) {
        // The superclass takes progress before version, so slot 4 is passed ahead of slot 3; each
        // cast type must match the view behind its id.
        super(view, (ImageView) bindings[1], (TextView) bindings[2], (ProgressBar) bindings[4], (TextView) bindings[3]);
        ((LinearLayout) bindings[0]).setTag(null);
        view.setTag(com.selnedex.photoarteffect.R.id.dataBinding, this);
        synchronized (this) {
            // The binding starts dirty, so hasPendingBindings() reports pending work until
            // executeBindings() clears it.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Marking dirty and requesting a rebind leads to executeBindings(), which here only clears the
     * flag.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is bound.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
