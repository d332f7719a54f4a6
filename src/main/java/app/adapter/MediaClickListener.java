package app.adapter;

import android.view.View;

import com.selnedex.photoarteffect.TdActivity;

import app.events.CancelListener;

public final class MediaClickListener implements View.OnClickListener {
    public final MediaAdapter.MediaViewHolder holder;
    public final int position;

    public MediaClickListener(MediaAdapter.MediaViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        MediaAdapter.MediaViewHolder holder = this.holder;
        int position = this.position;
        // The highlight is updated before the activity applies the effect.
        holder.adapter.selectedPosition = position;
        holder.adapter.notifyDataSetChanged();
        TdActivity activity= (TdActivity) ((CancelListener) holder.adapter.listener).owner;
        // The gradient is looked up by the same position, so gradientList must match the adapter's
        // item order.
        activity.selectedGradient=activity.gradientList.get(position);
        activity.applyEffect();
    }
}
