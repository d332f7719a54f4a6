/*
 * On a dialog click, opens the link for this app's own package name through the shared app
 * settings, for the FinalActivity it was built with.
 */
package app.handlers;

import android.content.DialogInterface;

import com.selnedex.photoarteffect.FinalActivity;

public final class RateDialogClickListener implements DialogInterface.OnClickListener {
    public final FinalActivity activity;

    public RateDialogClickListener(FinalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.appSettings.openLink(activity, activity.getPackageName());
    }
}
