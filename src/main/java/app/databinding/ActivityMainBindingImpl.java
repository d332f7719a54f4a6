/*
 * Resolves twenty-one id-tagged views plus the LinearLayout root through mapBindings and casts the
 * slots that the ActivityMainBinding constructor takes. It then registers itself on the root view.
 * Its state is one dirty flag, handled under synchronized(this). The flag is set to 1 with a
 * requestRebind on construction or invalidateAll, cleared by executeBindings and read by
 * hasPendingBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selnedex.photoarteffect.R;

public final class ActivityMainBindingImpl extends ActivityMainBinding {

    public long dirtyFlags = -1L;

    /**
     * Slots follow the order in which ids are put here. They start at 1 because mapBindings puts
     * the root in slot 0.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.banner_ad, 1);
        viewIds.put(R.id.ad_frame, 2);
        viewIds.put(R.id.btn_layout, 3);
        viewIds.put(R.id.latest_effect, 4);
        viewIds.put(R.id.art_effect, 5);
        viewIds.put(R.id.td_effect, 6);
        viewIds.put(R.id.change, 7);
        viewIds.put(R.id.linear2, 8);
        viewIds.put(R.id.share_btn, 9);
        viewIds.put(R.id.share_icon, 10);
        viewIds.put(R.id.share_text, 11);
        viewIds.put(R.id.rate_btn, 12);
        viewIds.put(R.id.rate_icon, 13);
        viewIds.put(R.id.rate_text, 14);
        viewIds.put(R.id.saved_btn, 15);
        viewIds.put(R.id.saved_icon, 16);
        viewIds.put(R.id.saved_text, 17);
        viewIds.put(R.id.lang_btn, 18);
        viewIds.put(R.id.lang_icon, 19);
        viewIds.put(R.id.lang_text, 20);
        viewIds.put(R.id.banner_frame, 21);
    }

    public ActivityMainBindingImpl(View view) {
        // 22 is one past the highest slot, 21, so every id above has a place in the array.
        this(view, ViewDataBinding.mapBindings(null, view, 22, null, viewIds));
    }

    private ActivityMainBindingImpl(View view, Object[] bindings) {
        // Slot order and argument order differ. For example, slot 2 (ad_frame) is the first
        // argument, slot 5 (art_effect) the second and slot 1 (banner_ad) the third. A view of the
        // wrong class throws ClassCastException.
        super(view, (FrameLayout) bindings[2], (Button) bindings[5], (FrameLayout) bindings[1], (FrameLayout) bindings[21], (Button) bindings[7], (LinearLayout) bindings[18], (ImageView) bindings[19], (TextView) bindings[20], (Button) bindings[4], (LinearLayout) bindings[12], (ImageView) bindings[13], (TextView) bindings[14], (LinearLayout) bindings[15], (ImageView) bindings[16], (TextView) bindings[17], (LinearLayout) bindings[9], (ImageView) bindings[10], (TextView) bindings[11], (Button) bindings[6]);
        ((LinearLayout) bindings[0]).setTag(null);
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
            // The flag reads 1 right after construction or invalidateAll and 0 after
            // executeBindings, so this answers true, then false.
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
