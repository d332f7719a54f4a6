/*
 * Dialog button handler that opens the store page for this app's own package name, taken from the
 * activity, and then finishes the splash screen.
 */
package app.handlers;

import android.content.DialogInterface;

import com.selnedex.photoarteffect.SplashActivity;

public final class UpdateClickListener implements DialogInterface.OnClickListener {
    public final SplashActivity activity;

    public UpdateClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.openStoreLink(activity.getPackageName());
        activity.finish();
    }
}
