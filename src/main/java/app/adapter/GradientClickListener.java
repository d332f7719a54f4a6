/*
 * Moves the highlight to the clicked swatch and rebinds the strip, then sets the owning
 * TdActivity's selected gradient and reapplies its effect.
 */
package app.adapter;

import android.view.View;

import com.selnedex.photoarteffect.TdActivity;

import app.events.CancelListener;

public final class GradientClickListener implements View.OnClickListener {
    public final GradientAdapter.GradientViewHolder holder;
    public final int position;

    public GradientClickListener(GradientAdapter.GradientViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.selectedPosition = position;
        holder.adapter.notifyDataSetChanged();
        TdActivity activity= (TdActivity) ((CancelListener) holder.adapter.listener).owner;
        // The pair comes from the activity's gradientList, not the adapter's items, so both lists
        // must keep the same order.
        activity.selectedGradient=activity.gradientList.get(position);
        activity.applyEffect();
    }
}
