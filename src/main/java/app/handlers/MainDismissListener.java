/*
 * A shared, stateless dialog click listener whose onClick does nothing; the single INSTANCE can be
 * reused by any dialog.
 */
package app.handlers;

import android.content.DialogInterface;
public final class MainDismissListener implements DialogInterface.OnClickListener {
    public static final MainDismissListener INSTANCE = new MainDismissListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
