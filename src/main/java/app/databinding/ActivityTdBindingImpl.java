package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selnedex.photoarteffect.view.JazzyToolbar;

/**
 * Binds the layout with a LinearLayout root in slot 0 and eleven view fields. The slot for
 * bottom_linear is mapped but never read.
 */
public final class ActivityTdBindingImpl extends ActivityTdBinding {

    /**
     * Twelve mapped ids fill slots 1–12 and the root takes slot 0, which gives the size of 13
     * passed to mapBindings.
     */
    public static final SparseIntArray viewIds;
    /**
     * Starts with every bit set, so it counts as pending before the constructor sets it to 1.
     */
    public long dirtyFlags = -1;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(com.selnedex.photoarteffect.R.id.toolbar, 1);
        // save fills slot 2, which is cast to ImageView, so that id must name an ImageView.
        viewIds.put(com.selnedex.photoarteffect.R.id.save, 2);
        viewIds.put(com.selnedex.photoarteffect.R.id.content_view, 3);
        // back_image at slot 4 and content_image at slot 5 are both ImageViews, so only their
        // argument position tells them apart.
        viewIds.put(com.selnedex.photoarteffect.R.id.back_image, 4);
        viewIds.put(com.selnedex.photoarteffect.R.id.content_image, 5);
        // bottom_linear occupies slot 6, but no field takes bindings[6]. directionBar comes from
        // slot 7.
        viewIds.put(com.selnedex.photoarteffect.R.id.bottom_linear, 6);
        viewIds.put(com.selnedex.photoarteffect.R.id.direction_linear, 7);
        // hori at slot 8 and verti at slot 9 are both TextViews. hori goes in as the sixth view
        // argument and verti as the last.
        viewIds.put(com.selnedex.photoarteffect.R.id.hori, 8);
        viewIds.put(com.selnedex.photoarteffect.R.id.verti, 9);
        viewIds.put(com.selnedex.photoarteffect.R.id.seekbar, 10);
        viewIds.put(com.selnedex.photoarteffect.R.id.recyclerview, 11);
        viewIds.put(com.selnedex.photoarteffect.R.id.ad_frame, 12);
    }

    public ActivityTdBindingImpl(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 13, null, viewIds));
    }

    private ActivityTdBindingImpl(View view, Object[] bindings) {
        // The casts use the viewIds slots: for example, bannerFrame is 12, intensitySeekBar is 10 and toolbar
        // is 1. Changing a slot above without changing this line binds the wrong view.
        super(view, (FrameLayout) bindings[12], (ImageView) bindings[4], (ImageView) bindings[5], (FrameLayout) bindings[3], (LinearLayout) bindings[7], (TextView) bindings[8], (RecyclerView) bindings[11], (ImageView) bindings[2], (SeekBar) bindings[10], (JazzyToolbar) bindings[1], (TextView) bindings[9]);
        ((LinearLayout) bindings[0]).setTag(null);
        // Lets a later lookup on this root view find this binding.
        view.setTag(com.selnedex.photoarteffect.R.id.dataBinding, this);
        synchronized (this) {
            // The binding starts dirty, so hasPendingBindings() reports pending work until
            // executeBindings() sets the flag to 0.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // Asked for only after the flag is set, so the pass finds work pending.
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
            // No variables are bound, so a pass only clears the flag.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
