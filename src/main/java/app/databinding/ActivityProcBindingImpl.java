/*
 * Builds the processing-screen binding by walking the inflated view tree with mapBindings into a
 * six-slot array, with slot 0 as the root LinearLayout, then hands the typed slots to
 * ActivityProcBinding. The dirty flag starts as all ones and is set to 1 during construction so a
 * rebind is scheduled. executeBindings clears it and has nothing else to update.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import com.selnedex.photoarteffect.R;

public final class ActivityProcBindingImpl extends ActivityProcBinding {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.banner_ad, 2);
        sViewsWithIds.put(R.id.processing_text, 3);
        sViewsWithIds.put(R.id.pocket, 4);
        sViewsWithIds.put(R.id.ad_frame, 5);
    }

    public ActivityProcBindingImpl(android.view.View root) {
        // Six slots hold the root plus the five ids in sViewsWithIds, so the count must reach slot
        // 5, the highest index in the table.
        this(root, ViewDataBinding.mapBindings(null, root, 6, null, sViewsWithIds));
    }
    private ActivityProcBindingImpl(android.view.View root, Object[] bindings) {
        // Arguments follow the base constructor order (adContainer, bannerAd,
        // progressView, processingText, jazzyBar), so the slots are 5, 2, 4, 3, 1.
        super(root, (android.widget.FrameLayout) bindings[5], (android.widget.FrameLayout) bindings[2]
            , (fr.castorflex.android.smoothprogressbar.SmoothProgressBar) bindings[4], (android.widget.TextView) bindings[3]
            , (com.selnedex.photoarteffect.view.JazzyToolbar) bindings[1]);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // Marks one pending change, so hasPendingBindings reports true until the requested
                // rebind has run executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
        synchronized(this) {
                // Clearing the flag is the whole binding pass, since no view takes a value from an
                // expression.
                mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
