/*
 * A shared, stateless dialog click listener whose onClick does nothing; its single INSTANCE can
 * serve any dialog.
 */
package app.handlers;

import android.content.DialogInterface;
public final class NoDialogClickListener implements DialogInterface.OnClickListener {
    public static final NoDialogClickListener INSTANCE = new NoDialogClickListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
