package app.databinding;

import androidx.databinding.ViewDataBinding;

import com.selnedex.photoarteffect.R;

/**
 * Binds native_banner, the compact native ad, with seven slots: 0 is the NativeAdView root and 1 to 6 are
 * the ids below.
 */
public final class NativeBannerBindingImpl extends NativeBannerBinding {

    /**
     * Slot 0 is never listed. mapBindings puts the root there, and it must be a NativeAdView for
     * the cast below.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id must be the one used in the layout, or that view's slot stays null.
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.title_linear, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.ad, 4);
        sViewsWithIds.put(R.id.body, 5);
        sViewsWithIds.put(R.id.action, 6);
    }

    public NativeBannerBindingImpl(android.view.View root) {
        // The count 7 equals the highest index, 6, plus one for the root at slot 0.
        this(root, ViewDataBinding.mapBindings(null, root, 7, null, sViewsWithIds));
    }
    private NativeBannerBindingImpl(android.view.View root, Object[] bindings) {
        // Each cast throws ClassCastException if the view under that id has another type. adLabel
        // is slot 4 and body is slot 5, both TextViews, so a swapped index still compiles.
        super(root, (android.widget.Button) bindings[6], (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5], (android.widget.ImageView) bindings[1]
            , (com.google.android.gms.ads.nativead.NativeAdView) bindings[0], (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]);
        // This clears the tag on the root ad view, so it is reached through nativeAdView rather
        // than a cast of bindings[0].
        nativeAdView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // mDirtyFlags is declared at the end of the class, but its -1 initializer still runs
        // before this body, so the value written here is the one that stays.
        synchronized(this) {
                // A value of 1 means one rebind is pending; executeBindings sets it back to 0.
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

    /**
     * Only resets the flag. The ad views get no values here.
     */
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
