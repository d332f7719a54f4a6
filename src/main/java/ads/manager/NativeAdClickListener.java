/*
 * Click handler for a house image in a native frame: opens the link of the tertiaryItems entry at
 * the captured index, reading the list at click time.
 */
package ads.manager;

import android.content.Context;
import android.view.View;

public final class NativeAdClickListener implements View.OnClickListener {

  public final AdManager manager;

  public final Context context;

  public final int index;

  public NativeAdClickListener(AdManager adManager, Context context, int index) {
    this.manager = adManager;
    this.context = context;
    this.index = index;
  }

  @Override
  public final void onClick(View view) {
    this.manager.settings.openLink(this.context, this.manager.settings.tertiaryItems.get(this.index).link);
  }

}
