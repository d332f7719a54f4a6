/*
 * Handles a view click for one of four targets chosen by kind. Kind 0 opens LangActivity from
 * MainActivity, 1 forwards the click to RemoveActivity, 2 shows the ResultActivity's loader and
 * starts moving its saved file, and any other value calls handleBack on the JazzyToolbar's
 * listener.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import app.events.AssetClickCallback;
import app.photo.task.MoveFileTask;

import com.selnedex.photoarteffect.LangActivity;
import com.selnedex.photoarteffect.MainActivity;
import com.selnedex.photoarteffect.RemoveActivity;
import com.selnedex.photoarteffect.ResultActivity;
import com.selnedex.photoarteffect.view.JazzyToolbar;


public final class ToolClickListener implements View.OnClickListener {

    public final int kind;

    /**
     * Held as Object; its real type must match the kind, since each branch casts it.
     */
    public final Object target;

    public ToolClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                MainActivity activity = (MainActivity) target;
                activity.startActivity(new Intent(activity, LangActivity.class));
            }
            break;

            case 1: {
                RemoveActivity activity = (RemoveActivity) target;
                activity.onClick(view);
            }

            break;

            case 2: {
                ResultActivity activity = (ResultActivity) target;
                activity.loader.show();
                // The MoveFileTask gets the saved path and extension and is not kept in a field;
                // an AssetClickCallback on the same activity is passed to it.
                new MoveFileTask(activity, activity.savedPath, activity.extension, new AssetClickCallback(activity));
            }

            break;

            default: {
                JazzyToolbar toolbar = (JazzyToolbar) target;
                toolbar.listener.handleBack();
            }

            break;
        }
    }
}
