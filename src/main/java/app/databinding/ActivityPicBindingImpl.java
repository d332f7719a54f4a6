/*
 * Connects the activity_pic layout to typed view references. The static id table tells mapBindings
 * which array slot each view goes into, and the private constructor casts those slots into the
 * base class fields. The dirty flag drives the usual data-binding rebind cycle even though no
 * expressions are bound. Construction marks the binding dirty and requests a rebind, and
 * executeBindings then only clears the flag.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import com.selnedex.photoarteffect.R;

/**
 * Binds activity_pic: index 0 is the root LinearLayout and indices 1 to 9 are the ids listed
 * in sViewsWithIds, so the array must hold 10 slots.
 */
public final class ActivityPicBindingImpl extends ActivityPicBinding {

    /**
     * Maps each view id to its slot. If an id is absent from the layout, its slot stays null and
     * the cast passes null into the base field.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.preview_frame, 2);
        sViewsWithIds.put(R.id.main_image, 3);
        sViewsWithIds.put(R.id.main_video, 4);
        sViewsWithIds.put(R.id.video_holder, 5);
        sViewsWithIds.put(R.id.progress, 6);
        sViewsWithIds.put(R.id.tab_layout, 7);
        sViewsWithIds.put(R.id.viewpager, 8);
        sViewsWithIds.put(R.id.banner_frame, 9);
    }

    public ActivityPicBindingImpl(android.view.View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 10, null, sViewsWithIds));
    }
    private ActivityPicBindingImpl(android.view.View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: banner_frame
        // (slot 9) is passed first and toolbar (slot 1) seventh.
        super(root, (android.widget.FrameLayout) bindings[9], (android.widget.ImageView) bindings[3]
            , (android.widget.VideoView) bindings[4], (android.widget.FrameLayout) bindings[2]
            , (android.widget.ProgressBar) bindings[6], (com.google.android.material.tabs.TabLayout) bindings[7]
            , (com.selnedex.photoarteffect.view.JazzyToolbar) bindings[1], (android.widget.ImageView) bindings[5]
            , (androidx.viewpager.widget.ViewPager) bindings[8]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Stores this binding on the root under R.id.dataBinding so it can be looked up from the
        // view later.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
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
