/*
 * Binding for the ad screen layout: mapBindings finds the ad image and close button by id, the
 * constructor hands them to the superclass and keeps the root, and the dirty flag only tracks
 * whether executeBindings() has run, since nothing is bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.selnedex.photoarteffect.R;

public final class ActivityAdsBindingImpl extends ActivityAdsBinding {

    /**
     * Maps each view id to its slot in the bindings array; slot 0 is the root, so two ids give the
     * array size of 3.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags = -1;
    public final FrameLayout root;

    static {
        viewIds.put(R.id.img, 1);
        viewIds.put(R.id.close, 2);
    }

    public ActivityAdsBindingImpl(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 3, null, viewIds));
    }

    private ActivityAdsBindingImpl(View view, Object[] bindings) {
        // closeButton comes from slot 2 and adImage from slot 1, matching the superclass order
        // of closeButton then adImage.
        super(view, (ImageView) bindings[2], (ImageView) bindings[1]);
        this.root = (FrameLayout) bindings[0];
        this.root.setTag(null);
        // Tagging the root view with this binding lets DataBindingUtil look it up from the view.
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // The binding starts dirty until executeBindings() resets the flag.
            dirtyFlags = 1;
        }
        requestRebind();
    }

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

    /**
     * With nothing bound, executing only clears the flag.
     */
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
