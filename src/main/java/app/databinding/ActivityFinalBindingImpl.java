/*
 * Fetches the final screen's views (the image and video holders, the share button, the toolbar and
 * the banner frame) and passes them to ActivityFinalBinding. The slot table viewIds drives
 * mapBindings, the private constructor casts each slot, and a lock-guarded dirty flag tracks
 * whether a binding pass is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.databinding.ViewDataBinding;

import com.selnedex.photoarteffect.R;
import com.selnedex.photoarteffect.view.JazzyToolbar;

/**
 * Binding for activity_final, which shows the saved image or video. The root in slot 0 must be
 * a LinearLayout.
 */
public final class ActivityFinalBindingImpl extends ActivityFinalBinding {

    public static final SparseIntArray viewIds;
    /**
     * -1 sets every bit before the constructor runs; the constructor narrows it to 1.
     */
    public long dirtyFlags = -1L;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.toolbar, 1);
        viewIds.put(R.id.image_frame, 2);
        viewIds.put(R.id.main_image, 3);
        viewIds.put(R.id.main_video, 4);
        viewIds.put(R.id.share, 5);
        viewIds.put(R.id.banner_frame, 6);
    }

    // Views of the layout, indexed as in viewIds; index 0 is the root.
    public ActivityFinalBindingImpl(View view) {
        // Seven slots: the root plus the six IDs in viewIds.
        this(view, ViewDataBinding.mapBindings(null, view, 7, null, viewIds));
    }

    private ActivityFinalBindingImpl(View view, Object[] views) {
        // Slot 6, the banner frame, is passed first, so the argument order is not the slot order;
        // each position must match the ActivityFinalBinding constructor.
        super(view, (FrameLayout) views[6], (FrameLayout) views[2], (ImageView) views[3], (VideoView) views[4],
                (Button) views[5], (JazzyToolbar) views[1]);
        ((LinearLayout) views[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // Queues the first pass; until it runs, hasPendingBindings reports true.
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
            // There is nothing to apply, so a pass only marks the binding clean.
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
