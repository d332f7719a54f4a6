package app.handlers;

import android.content.DialogInterface;

import com.selnedex.photoarteffect.MainActivity;

/**
 * Holds no state, so one instance is shared; the click performs no action of its own.
 */
public final class MainDismissListener implements DialogInterface.OnClickListener {
    public static final MainDismissListener INSTANCE = new MainDismissListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int defaultCode = MainActivity.defaultCode;
    }
}
