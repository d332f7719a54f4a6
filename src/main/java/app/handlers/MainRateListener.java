/*
 * On a dialog click, opens the link for this app's own package name through the shared app
 * settings, for the MainActivity it was built with.
 */
package app.handlers;

import android.content.DialogInterface;

import com.selnedex.photoarteffect.MainActivity;

public final class MainRateListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public MainRateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.appSettings.openLink(activity, activity.getPackageName());
    }
}
