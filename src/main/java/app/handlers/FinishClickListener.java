/*
 * Closes the activity it was built with when a dialog button is clicked. Kind 0 finishes it as a
 * MainActivity, and any other kind finishes it as a SplashActivity.
 */
package app.handlers;

import android.content.DialogInterface;

import com.selnedex.photoarteffect.MainActivity;
import com.selnedex.photoarteffect.SplashActivity;

import org.jalranix.base.BaseActivity;

public final class FinishClickListener implements DialogInterface.OnClickListener {

    /**
     * Any value other than 0 takes the SplashActivity branch, so the kind must match the
     * activity's real type or the cast fails.
     */
    public final int kind;

    public final BaseActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                MainActivity mainActivity = (MainActivity) activity;
                mainActivity.finish();
                break;
            default:
                SplashActivity activity = (SplashActivity) this.activity;
                activity.finish();
                break;
        }
    }


    public FinishClickListener(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
