package app.handlers;

import android.content.DialogInterface;

import com.selnedex.photoarteffect.SplashActivity;

/**
 * Opens the store link for the target passed in, then closes the splash screen.
 */
public final class InstallClickListener implements DialogInterface.OnClickListener {
    public final SplashActivity activity;
    public final String message;

    public InstallClickListener(SplashActivity activity, String str) {
        this.activity = activity;
        this.message = str;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        String target = this.message;
        int index = SplashActivity.DEFAULT_INDEX;
        activity.openStoreLink(target);
        activity.finish();
    }
}
