/*
 * Finds the crop screen's views and passes them to ActivityCropBinding. The static viewIds table
 * gives each view ID a slot; the public constructor has mapBindings fill a 13-slot array from the
 * view tree, and the private one casts each slot to its type and forwards it. The layout declares
 * no variables or observables, so the dirty flag is the only state: it is set when the binding is
 * built or invalidated and cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selnedex.photoarteffect.R;
import com.selnedex.photoarteffect.view.JazzyToolbar;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.OverlayView;
import com.yalantis.ucrop.view.widget.HorizontalProgressWheelView;

public final class ActivityCropBindingImpl extends ActivityCropBinding {

    /**
     * Maps each view ID to its slot in the array mapBindings returns; slot 0 is left for the root,
     * so the IDs start at 1.
     */
    public static final SparseIntArray viewIds;
    /**
     * Starts with every bit set; the constructor resets it to 1 so that exactly one binding pass
     * is pending.
     */
    public long dirtyFlags = -1L;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.toolbar, 1);
        viewIds.put(R.id.fliph, 2);
        viewIds.put(R.id.flipv, 3);
        viewIds.put(R.id.done, 4);
        viewIds.put(R.id.crop_view, 5);
        viewIds.put(R.id.overlay, 6);
        viewIds.put(R.id.controls_linear, 7);
        viewIds.put(R.id.reset, 8);
        viewIds.put(R.id.angle, 9);
        viewIds.put(R.id.rotate_scroll_wheel, 10);
        viewIds.put(R.id.rotate, 11);
        viewIds.put(R.id.banner_frame, 12);
    }

    // Views of the layout, indexed as in viewIds; index 0 is the root.
    public ActivityCropBindingImpl(View view) {
        // The count 13 is one root slot plus the 12 IDs in viewIds; a slot number in viewIds above
        // 12 would fall outside the array.
        this(view, ViewDataBinding.mapBindings(null, view, 13, null, viewIds));
    }

    private ActivityCropBindingImpl(View view, Object[] views) {
        // Several arguments are ImageViews, so these indices must line up with the ActivityCropBinding
        // parameters: fliph (the toolbar tick) goes to doneButton, and done (the flip icon) goes to flipHorizontal.
        super(view, (TextView) views[9], (FrameLayout) views[12], (GestureCropImageView) views[5],
                (ImageView) views[4], (ImageView) views[2], (ImageView) views[3], (OverlayView) views[6],
                (ImageView) views[8], (ImageView) views[11], (HorizontalProgressWheelView) views[10], (JazzyToolbar) views[1]);
        ((LinearLayout) views[0]).setTag(null);
        // Tags the root with this binding so the binding can be fetched again from that view.
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 1L;
        }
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
