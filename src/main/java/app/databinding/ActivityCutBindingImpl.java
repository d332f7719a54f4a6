/*
 * Looks up the cut screen's views and wires them into ActivityCutBinding. The viewIds table
 * assigns 13 IDs to slots 1 through 13; mapBindings fills a 14-slot array, and the private
 * constructor casts the slots and forwards them. A dirty flag, guarded by the object lock, records
 * whether a binding pass is pending: the constructor and invalidateAll set it and request a
 * rebind, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selnedex.photoarteffect.R;
import com.selnedex.photoarteffect.view.JazzyToolbar;

public final class ActivityCutBindingImpl extends ActivityCutBinding {

    public static final SparseIntArray viewIds;
    public long dirtyFlags = -1L;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.toolbar, 1);
        viewIds.put(R.id.redo, 2);
        viewIds.put(R.id.undo, 3);
        viewIds.put(R.id.done, 4);
        viewIds.put(R.id.remove_frame, 5);
        viewIds.put(R.id.original, 6);
        viewIds.put(R.id.addview, 7);
        viewIds.put(R.id.seekbar, 8);
        viewIds.put(R.id.bottom_linear, 9);
        viewIds.put(R.id.erase_text, 10);
        viewIds.put(R.id.restore_text, 11);
        viewIds.put(R.id.zoom_text, 12);
        viewIds.put(R.id.ad_frame, 13);
    }

    // Views of the layout, indexed as in viewIds; index 0 is the root.
    public ActivityCutBindingImpl(View view) {
        // 14 slots: the root at 0 plus slots 1 to 13 from viewIds.
        this(view, ViewDataBinding.mapBindings(null, view, 14, null, viewIds));
    }

    private ActivityCutBindingImpl(View view, Object[] views) {
        // Slot 13 (ad_frame) comes first because adContainer is the first base parameter. Redo is slot
        // 2 and undo is slot 3.
        super(view, (FrameLayout) views[13], (FrameLayout) views[7], (LinearLayout) views[9],
                (ImageView) views[4], (TextView) views[10], (ImageView) views[2], (FrameLayout) views[5],
                (TextView) views[11], (SeekBar) views[8], (JazzyToolbar) views[1], (ImageView) views[3],
                (TextView) views[12]);
        ((LinearLayout) views[0]).setTag(null);
        // Registers this binding on the root view, so the root can be mapped back to it later.
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // Schedules a binding pass, which runs executeBindings and sets the flag back to 0.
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
        // True after construction or invalidateAll until executeBindings clears the flag.
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

}
