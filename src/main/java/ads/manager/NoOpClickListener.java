/*
 * Dialog button handler that does nothing; one shared instance serves every caller.
 */
package ads.manager;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
  public static final NoOpClickListener instance = new NoOpClickListener();

  @Override
  public final void onClick(DialogInterface dialogInterface, int which) { }
}
