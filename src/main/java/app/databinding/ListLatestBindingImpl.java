/*
 * Maps seven ids below a FrameLayout root into slots 1 to 7, casts them into the ListLatestBinding
 * constructor and keeps the root in rootFrame. It tags the root with itself and marks one dirty
 * flag. requestRebind later reaches executeBindings, which only clears the flag because no
 * variables or fields are bound. All flag reads and writes share this object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.databinding.ViewDataBinding;

import com.selnedex.photoarteffect.R;

/**
 * Binds list_latest. Slot 5, video_holder, is cast to ImageView.
 */
public final class ListLatestBindingImpl extends ListLatestBinding {

    public final FrameLayout rootFrame;

    /**
     * Non-zero means a bind is pending. The constructor overwrites -1 with 1.
     */
    public long dirtyFlags = -1L;

    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.main_frame, 1);
        viewIds.put(R.id.sub_frame, 2);
        viewIds.put(R.id.image, 3);
        viewIds.put(R.id.video, 4);
        viewIds.put(R.id.video_holder, 5);
        viewIds.put(R.id.progress, 6);
        viewIds.put(R.id.lock_image, 7);
    }

    public ListLatestBindingImpl(View view) {
        // Eight slots: the root plus seven ids.
        this(view, ViewDataBinding.mapBindings(null, view, 8, null, viewIds));
    }

    private ListLatestBindingImpl(View view, Object[] bindings) {
        // Argument order: image (3), lock_image (7), main_frame (1), progress (6), sub_frame (2),
        // video (4), video_holder (5).
        super(view, (ImageView) bindings[3], (ImageView) bindings[7], (FrameLayout) bindings[1], (ProgressBar) bindings[6], (FrameLayout) bindings[2], (VideoView) bindings[4], (ImageView) bindings[5]);
        rootFrame = (FrameLayout) bindings[0];
        // Clears the tag that mapBindings reads to place the root in slot 0.
        rootFrame.setTag(null);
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
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
