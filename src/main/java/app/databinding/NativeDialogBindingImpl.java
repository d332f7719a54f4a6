/*
 * Fills a NativeDialogBinding from an inflated native_dialog tree. mapBindings places the root
 * NativeAdView in slot 0 and each listed id in its own slot, and the private constructor casts
 * those thirteen slots into the base fields. The binding then tags itself on the root and follows
 * the standard dirty-flag cycle. In that cycle executeBindings only clears the flag because the
 * layout binds no data.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import com.selnedex.photoarteffect.R;

/**
 * Binds native_dialog, the full native ad, with thirteen slots: 0 is the NativeAdView root and 1 to 12 are
 * the ids below.
 */
public final class NativeDialogBindingImpl extends NativeDialogBinding {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.media, 1);
        sViewsWithIds.put(R.id.ad, 2);
        sViewsWithIds.put(R.id.icon_linear, 3);
        sViewsWithIds.put(R.id.icon, 4);
        sViewsWithIds.put(R.id.title_linear, 5);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.body, 7);
        sViewsWithIds.put(R.id.action, 8);
        sViewsWithIds.put(R.id.stars, 9);
        sViewsWithIds.put(R.id.price, 10);
        sViewsWithIds.put(R.id.advertiser, 11);
        sViewsWithIds.put(R.id.store, 12);
    }

    public NativeDialogBindingImpl(android.view.View root) {
        // Thirteen is the root plus the twelve ids, so raising any id's slot past 12 would require
        // raising this count too.
        this(root, ViewDataBinding.mapBindings(null, root, 13, null, sViewsWithIds));
    }
    private NativeDialogBindingImpl(android.view.View root, Object[] bindings) {
        // Arguments follow the base order, not the slot order: for example callToAction is
        // bindings[8] and mediaView is bindings[1].
        super(root, (android.widget.Button) bindings[8], (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11], (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[4], (android.widget.LinearLayout) bindings[3]
            , (com.google.android.gms.ads.nativead.MediaView) bindings[1], (com.google.android.gms.ads.nativead.NativeAdView) bindings[0]
            , (android.widget.TextView) bindings[10], (androidx.appcompat.widget.AppCompatRatingBar) bindings[9]
            , (android.widget.TextView) bindings[12], (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]);
        // nativeAdView is bindings[0], the root, already assigned by super; clearing its tag
        // removes the marker mapBindings used to find slot 0.
        nativeAdView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // Sets one pending bit, so requestRebind schedules a pass and hasPendingBindings
                // stays true until executeBindings clears it.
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
                // Any nonzero flag counts as pending, including the all-ones value from the field
                // initializer.
                return true;
            }
        }
        return false;
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
