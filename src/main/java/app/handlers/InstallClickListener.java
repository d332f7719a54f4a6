/*
 * Dialog button handler that opens the store page for the package name it was given, through
 * SplashActivity.openStoreLink, and then finishes the splash screen. The pressed button index is
 * ignored.
 */
package app.handlers;

import android.content.DialogInterface;

import com.selnedex.photoarteffect.SplashActivity;

public final class InstallClickListener implements DialogInterface.OnClickListener {
    public final SplashActivity activity;
    public final String link;

    public InstallClickListener(SplashActivity activity, String link) {
        this.activity = activity;
        this.link = link;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.openStoreLink(this.link);
        activity.finish();
    }
}
