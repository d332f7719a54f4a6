package app.adapter;

import android.view.View;

import bridge.AnalysisCallback;
import callback.ListenerHolder;
import panel.LatestPanel;

import com.selnedex.photoarteffect.ChangeActivity;

public final class LatestClickListener implements View.OnClickListener {
    public final LatestAdapter.LatestViewHolder holder;
    public final int position;

    public LatestClickListener(LatestAdapter.LatestViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        LatestAdapter.LatestViewHolder holder = this.holder;
        int position = this.position;
        // The adapter's listener is taken as a holder whose activity field is the latest panel.
        LatestPanel panel= (LatestPanel) ((ListenerHolder)holder.adapter.listener).activity;
        // latestIndex is set before loadPreview so the preview uses the clicked item.
        panel.settings.latestIndex=position;
        ((ChangeActivity)((AnalysisCallback)panel.listener).activity).loadPreview(panel);
    }
}
