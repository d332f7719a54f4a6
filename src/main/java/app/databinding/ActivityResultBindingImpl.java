/*
 * Collects the inflated activity_result views into fifteen slots with mapBindings, using the id
 * table, then casts them to the types ActivityResultBinding expects and passes them in that
 * class's parameter order. After construction the binding tags itself on the root, marks itself
 * dirty and requests a rebind. When the rebind runs, its only work is clearing the dirty flag.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import com.selnedex.photoarteffect.R;

/**
 * Binds activity_result with fifteen slots: 0 is the root LinearLayout and 1 to 14 are the ids
 * below.
 */
public final class ActivityResultBindingImpl extends ActivityResultBinding {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.save, 2);
        sViewsWithIds.put(R.id.art_effect, 3);
        sViewsWithIds.put(R.id.image, 4);
        sViewsWithIds.put(R.id.seek_frame, 5);
        sViewsWithIds.put(R.id.seek_text, 6);
        sViewsWithIds.put(R.id.seekBar, 7);
        sViewsWithIds.put(R.id.latest_effect, 8);
        sViewsWithIds.put(R.id.image_frame, 9);
        sViewsWithIds.put(R.id.main_image, 10);
        sViewsWithIds.put(R.id.main_video, 11);
        sViewsWithIds.put(R.id.progressview, 12);
        sViewsWithIds.put(R.id.percentage_text, 13);
        sViewsWithIds.put(R.id.banner_frame, 14);
    }

    public ActivityResultBindingImpl(android.view.View root) {
        // Fifteen is the root slot plus fourteen ids. A view missing from the layout leaves its
        // slot null rather than failing here.
        this(root, ViewDataBinding.mapBindings(null, root, 15, null, sViewsWithIds));
    }
    private ActivityResultBindingImpl(android.view.View root, Object[] bindings) {
        // Casts follow ActivityResultBinding's parameter order; saveButton is bindings[2] (R.id.save)
        // and circularProgress is bindings[12].
        super(root, (android.widget.LinearLayout) bindings[3], (android.widget.FrameLayout) bindings[14]
            , (android.widget.ImageView) bindings[4], (android.widget.FrameLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[8], (android.widget.ImageView) bindings[10]
            , (android.widget.VideoView) bindings[11], (android.widget.TextView) bindings[13]
            , (com.selnedex.photoarteffect.view.ProgressView) bindings[12], (android.widget.ImageView) bindings[2]
            , (android.widget.SeekBar) bindings[7]
            , (android.widget.TextView) bindings[6], (com.selnedex.photoarteffect.view.JazzyToolbar) bindings[1]);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Stores this binding under R.id.dataBinding on the root, which is where the data-binding
        // library looks when asked for the binding of an existing view.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // The field initializer set every bit; narrowing to bit 0 leaves one pending
                // change for the first pass.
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
                // With no expressions to evaluate, resetting the flag is the entire pass, and
                // hasPendingBindings returns false afterwards.
                mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // The flag is read under the same lock that invalidateAll and executeBindings write
            // under, so this 64-bit value is never read partway through a write.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
