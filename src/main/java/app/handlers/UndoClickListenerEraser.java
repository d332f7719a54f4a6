/*
 * Click handler that chooses its action by actionId. Id 0 saves ChangeActivity's preview
 * container, 1 opens MyActivity from MainActivity, and any other id defers to RemoveActivity. The
 * held activity must match the id, or the cast throws ClassCastException.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import app.events.AssetClickCallback;
import app.photo.task.SaveViewTask;

import com.selnedex.photoarteffect.ChangeActivity;
import com.selnedex.photoarteffect.MainActivity;
import com.selnedex.photoarteffect.MyActivity;
import com.selnedex.photoarteffect.RemoveActivity;


import org.jalranix.base.BaseActivity;

public final class UndoClickListenerEraser implements View.OnClickListener {

    public final BaseActivity activity;
    public final int actionId;

    public UndoClickListenerEraser(BaseActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 0:
                ChangeActivity changeActivity = (ChangeActivity) activity;

                // The helper is shown before the save starts. The save task works on the preview
                // container view and reports back through an AssetClickCallback that holds the
                // activity.
                changeActivity.helper.show();
                new SaveViewTask(changeActivity, changeActivity.binding.previewContainer, new AssetClickCallback(changeActivity));
                return;

            case 1:
                MainActivity mainActivity = (MainActivity) activity;
                // Only the launch happens here, and no mode is set first.
                mainActivity.startActivity(new Intent(mainActivity, MyActivity.class));
                return;
            default:
                RemoveActivity removeActivity = (RemoveActivity) activity;
                // The clicked view is passed on so RemoveActivity can tell which control fired.
                removeActivity.onClick(view);
                return;
        }
    }
}
