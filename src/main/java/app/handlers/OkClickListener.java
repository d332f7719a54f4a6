/*
 * Dialog button handler that closes SplashActivity by calling finish, whichever dialog or button
 * index triggered it.
 */
package app.handlers;

import android.content.DialogInterface;

import com.selnedex.photoarteffect.SplashActivity;

public final class OkClickListener implements DialogInterface.OnClickListener {
    public final SplashActivity activity;

    public OkClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.finish();
    }
}
