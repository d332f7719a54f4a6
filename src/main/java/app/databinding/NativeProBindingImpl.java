/*
 * Finds the views of a native ad layout and passes them to NativeProBinding. These include the
 * media view, icon, title, body, price, store, rating stars and call-to-action button. mapBindings
 * fills 13 slots by the viewIds table, the private constructor casts each slot to its type and
 * forwards it, and a dirty flag under the object lock tracks whether a binding pass is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.selnedex.photoarteffect.R;

/**
 * Binding for native_pro. Each view is cast by its slot in viewIds, so a slot must hold
 * a view of the type cast to.
 */
public final class NativeProBindingImpl extends NativeProBinding {

    public static final SparseIntArray viewIds;
    /**
     * All bits are set until the constructor sets the flag to 1.
     */
    public long dirtyFlags = -1L;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.media, 1);
        viewIds.put(R.id.ad, 2);
        viewIds.put(R.id.icon_linear, 3);
        viewIds.put(R.id.icon, 4);
        viewIds.put(R.id.title_linear, 5);
        viewIds.put(R.id.title, 6);
        viewIds.put(R.id.body, 7);
        viewIds.put(R.id.price, 8);
        viewIds.put(R.id.advertiser, 9);
        viewIds.put(R.id.store, 10);
        viewIds.put(R.id.action, 11);
        viewIds.put(R.id.stars, 12);
    }

    // Views of the layout, indexed as in viewIds; index 0 is the root.
    public NativeProBindingImpl(View view) {
        // Thirteen slots: the root plus the twelve IDs in viewIds.
        this(view, ViewDataBinding.mapBindings(null, view, 13, null, viewIds));
    }

    private NativeProBindingImpl(View view, Object[] views) {
        // The root in slot 0 is cast to NativeAdView, so the layout root must be one; the stars
        // slot must hold an AppCompatRatingBar and the action slot a Button.
        super(view, (Button) views[11], (TextView) views[2], (TextView) views[9], (TextView) views[7],
                (ImageView) views[4], (LinearLayout) views[3], (MediaView) views[1], (NativeAdView) views[0],
                (TextView) views[8], (AppCompatRatingBar) views[12], (TextView) views[10], (TextView) views[6],
                (LinearLayout) views[5]);
        nativeAdView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // Queues the first binding pass.
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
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
            // A pass has nothing to bind, so it only resets the flag to 0.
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
