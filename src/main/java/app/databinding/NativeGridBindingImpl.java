/*
 * Binding for the grid native ad layout: mapBindings fills slots 1–10 with the ad's media, label,
 * action button, icon, title, body, rating stars, price, advertiser and store views, and the root
 * NativeAdView takes slot 0. The constructor passes them to the superclass in its own order, and
 * the dirty flag only records whether executeBindings() has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeGridBindingImpl extends NativeGridBinding {

    /**
     * Ten ids plus the root in slot 0 give the array size of 11.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags = -1;

    static {
        viewIds.put(com.selnedex.photoarteffect.R.id.media, 1);
        viewIds.put(com.selnedex.photoarteffect.R.id.ad, 2);
        viewIds.put(com.selnedex.photoarteffect.R.id.action, 3);
        viewIds.put(com.selnedex.photoarteffect.R.id.icon, 4);
        viewIds.put(com.selnedex.photoarteffect.R.id.title, 5);
        viewIds.put(com.selnedex.photoarteffect.R.id.body, 6);
        viewIds.put(com.selnedex.photoarteffect.R.id.stars, 7);
        viewIds.put(com.selnedex.photoarteffect.R.id.price, 8);
        viewIds.put(com.selnedex.photoarteffect.R.id.advertiser, 9);
        viewIds.put(com.selnedex.photoarteffect.R.id.store, 10);
    }

    public NativeGridBindingImpl(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 11, null, viewIds));
    }

    private NativeGridBindingImpl(View view, Object[] bindings) {
        // Arguments follow the superclass order, not slot order: for example action (3) comes
        // first, the root (0) seventh and title (5) last. Six of them are TextViews, so a wrong
        // slot among those still compiles.
        super(view, (Button) bindings[3], (TextView) bindings[2], (TextView) bindings[9], (TextView) bindings[6], (ImageView) bindings[4], (MediaView) bindings[1], (NativeAdView) bindings[0], (TextView) bindings[8], (AppCompatRatingBar) bindings[7], (TextView) bindings[10], (TextView) bindings[5]);
        this.nativeAdView.setTag(null);
        view.setTag(com.selnedex.photoarteffect.R.id.dataBinding, this);
        // The binding starts dirty, so hasPendingBindings() returns true until executeBindings() runs.
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Sets the flag back to 1 and asks for a rebind, which ends in executeBindings() clearing it
     * again.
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

    /**
     * Pending means executeBindings() has not run since the last invalidation.
     */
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
