/*
 * Looks up the views of one art list item and passes them to ListArtBinding, also keeping the root
 * frame. mapBindings fills seven slots by the viewIds table, the private constructor casts and
 * forwards the image, lock image and frame slots, and a dirty flag under the object lock tracks a
 * pending binding pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.selnedex.photoarteffect.R;

public final class ListArtBindingImpl extends ListArtBinding {

    public static final SparseIntArray viewIds;
    public long dirtyFlags = -1L;
    public final FrameLayout rootFrame;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.main_frame, 1);
        viewIds.put(R.id.sub_frame, 2);
        viewIds.put(R.id.image, 3);
        viewIds.put(R.id.lock_image, 4);
        viewIds.put(R.id.progress, 5);
        viewIds.put(R.id.delete, 6);
    }

    // Views of the layout, indexed as in viewIds; index 0 is the root.
    public ListArtBindingImpl(View view) {
        // Seven slots: the root plus the six IDs from viewIds.
        this(view, ViewDataBinding.mapBindings(null, view, 7, null, viewIds));
    }

    private ListArtBindingImpl(View view, Object[] views) {
        // The order is image (3), lock image (4), main frame (1), sub frame (2), as the base
        // constructor expects.
        super(view, (ImageView) views[3], (ImageView) views[4], (FrameLayout) views[1], (FrameLayout) views[2]);
        // The root must be a FrameLayout for this cast to succeed.
        rootFrame = (FrameLayout) views[0];
        rootFrame.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // Schedules the first pass; hasPendingBindings stays true until it runs.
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
