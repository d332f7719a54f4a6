package app.adapter;

import android.content.Intent;
import android.view.View;

import com.selnedex.photoarteffect.AActivity;
import com.selnedex.photoarteffect.PicActivity;

import ads.manager.AdLoadingDialog;
import app.events.ActivityListener;
import app.events.CancelListener;

/**
 * Click handler for an art cell; position is fixed when the cell is bound.
 */
public final class ArtClickListener implements View.OnClickListener {
    public final ArtListAdapter.ArtViewHolder holder;
    public final int position;

    public ArtClickListener(ArtListAdapter.ArtViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        AActivity activity = (AActivity) ((ActivityListener) holder.adapter.listener).owner;
        // selectedIndex is set before the lock check, so it is updated for locked and unlocked items
        // alike.
        activity.selectedIndex = position;
        // A locked item opens the ad dialog instead of the picture screen.
        if (activity.appSettings.lockStates[position].equalsIgnoreCase("1")) {
            // The dialog is built once and reused on later clicks.
            if (activity.adDialog == null) {
                activity.adDialog = new AdLoadingDialog(activity, new CancelListener(activity, 2));
            }
            activity.adDialog.showWatchAdDialog();
        } else {
            activity.appSettings.artIndex = position;
            Intent intent = new Intent(activity, PicActivity.class);
            // The path is looked up in activity.appSettings.choices, not in the adapter's list, so both
            // lists must share one order.
            intent.putExtra("NAME", activity.appSettings.buildImageUrl(activity.appSettings.choices.get(position).path));
            activity.startActivity(intent);
        }
    }
}
