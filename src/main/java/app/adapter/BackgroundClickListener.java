package app.adapter;

import android.view.View;

import app.events.AssetClickCallback;
import app.gallery.AssetGridFragment;
import app.input.AnalysisCallback;

import com.selnedex.photoarteffect.ChangeActivity;

/**
 * Handles a tap on a background cell, using the position kept at bind time.
 */
public final class BackgroundClickListener implements View.OnClickListener {
    public final BackgroundAdapter.BackgroundViewHolder holder;
    public final int position;

    public BackgroundClickListener(BackgroundAdapter.BackgroundViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    /**
     * Neither cast is checked first, so a listener or owner of another type throws
     * ClassCastException.
     */
    @Override
    public void onClick(View v) {
        // The adapter's listener is taken as a holder whose activity field is the grid fragment.
        AssetGridFragment panel= (AssetGridFragment) ((AssetClickCallback)holder.adapter.listener).owner;
        // itemIndex is set before loadPreview so the preview uses the clicked item.
        panel.appSettings.itemIndex=position;
        ((ChangeActivity)((AnalysisCallback)panel.listener).owner).loadPreview(panel);
    }
}
