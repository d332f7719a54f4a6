/*
 * Handles a click for one of four activities, chosen by kind. Kind 0 shares the FinalActivity's
 * saved image or video, 1 shares a store link as text from MainActivity, 2 forwards the click to
 * RemoveActivity, and any other value saves the ResultActivity's original bitmap.
 */
package app.handlers;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.events.DelayedAction;

import app.photo.task.SaveBitmapTask;

import com.selnedex.photoarteffect.FinalActivity;
import com.selnedex.photoarteffect.MainActivity;
import com.selnedex.photoarteffect.R;
import com.selnedex.photoarteffect.RemoveActivity;
import com.selnedex.photoarteffect.ResultActivity;

import java.io.File;

import org.jalranix.base.BaseActivity;

public final class FinalToolbarBackListener implements View.OnClickListener {

    /**
     * Picks the branch in onClick; the activity passed in must be of the type that branch casts
     * to, or the cast throws ClassCastException.
     */
    public final int kind;

    public final BaseActivity activity;

    public FinalToolbarBackListener(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                FinalActivity activity = (FinalActivity) this.activity;
                try {
                    Intent intent;
                    String mType = "image/*";
                    if (activity.path.endsWith("mp4")) {
                        mType = "video/*";
                    }

                    intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType(mType);
                    intent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + activity.getPackageName());
                    // The saved file goes out as a content URI of the app's FileProvider, readable
                    // by the app the user picks; any failure while sharing is only logged.
                    intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, "com.selnedex.photoarteffect.fileprovider", new File(activity.path)));
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // A chooser is wrapped around the intent, so the user picks a target app on
                    // every share.
                    activity.startActivity(Intent.createChooser(intent, "Share by..."));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            break;

            case 1: {
                MainActivity activity = (MainActivity) this.activity;
                String shareBody = activity.getLocalizedString(R.string.share_text) + ":\nhttps://play.google.com/store/apps/details?id=" + activity.getPackageName();
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                try {
                    activity.startActivity(Intent.createChooser(sharingIntent, activity.getLocalizedString(R.string.share_by)));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activity.getApplicationContext(), activity.getLocalizedString(R.string.no_application), Toast.LENGTH_SHORT).show();
                }
            }

            break;

            case 2: {
                ((RemoveActivity) this.activity).onClick(v);
            }

            break;

            default: {
                ResultActivity activity = (ResultActivity) this.activity;
                // The loader is shown before saving starts. The SaveBitmapTask is not kept in a
                // field, and the DelayedAction built with 6 is passed to it along with the bitmap.
                activity.loader.show();
                new SaveBitmapTask(activity, activity.originalBitmap, new DelayedAction(activity, 6));
            }

            break;
        }
    }
}
