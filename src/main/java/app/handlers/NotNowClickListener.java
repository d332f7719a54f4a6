/*
 * Dialog button handler that moves SplashActivity on by calling its initAds method. It does not
 * use the dialog or the pressed button index.
 */
package app.handlers;

import android.content.DialogInterface;

import com.selnedex.photoarteffect.SplashActivity;

final public class NotNowClickListener implements DialogInterface.OnClickListener {


    public final SplashActivity activity;

    public NotNowClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.initAds();
    }
}
