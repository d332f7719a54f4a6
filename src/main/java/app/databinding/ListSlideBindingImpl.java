/*
 * Resolves six ids under a FrameLayout root into slots 1 to 6 and casts the ones ListSlideBinding
 * takes into its constructor. It keeps the root as rootFrame and tags the root with itself. Its
 * only state is one flag: set to 1 with a requestRebind on construction and invalidateAll, cleared
 * by executeBindings and tested by hasPendingBindings, each access synchronized on this.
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
 * Binds list_slide with a FrameLayout root in slot 0.
 */
public final class ListSlideBindingImpl extends ListSlideBinding {

    public final FrameLayout rootFrame;

    /**
     * The flag stays non-zero, meaning pending, from construction until executeBindings writes 0.
     */
    public long dirtyFlags = -1L;

    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.main_frame, 1);
        viewIds.put(R.id.image, 2);
        viewIds.put(R.id.video, 3);
        viewIds.put(R.id.video_holder, 4);
        viewIds.put(R.id.progress, 5);
        viewIds.put(R.id.lock_image, 6);
    }

    public ListSlideBindingImpl(View view) {
        // Seven slots, one past the highest id slot, 6.
        this(view, ViewDataBinding.mapBindings(null, view, 7, null, viewIds));
    }

    private ListSlideBindingImpl(View view, Object[] bindings) {
        // image (2) is the first argument, main_frame (1) the second, progress (5) the third,
        // video (3) the fourth and video_holder (4) the last. A view of another class in one of
        // these slots throws ClassCastException.
        super(view, (ImageView) bindings[2], (FrameLayout) bindings[1], (ProgressBar) bindings[5], (VideoView) bindings[3], (ImageView) bindings[4]);
        rootFrame = (FrameLayout) bindings[0];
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
