/*
 * Click handler for a house banner image: opens the link of the secondaryItems entry at the index
 * captured when the image was bound, reading the list at click time.
 */
package ads.manager;

import android.content.Context;
import android.view.View;

public final class BannerClickListener implements View.OnClickListener {

  public final BannerAdManager bannerManager;

  public final Context context;

  public final int index;

  public BannerClickListener(BannerAdManager bannerAdManager, Context context, int index) {
    this.bannerManager = bannerAdManager;
    this.context = context;
    this.index = index;
  }

  @Override
  public final void onClick(View view) {
    this.bannerManager.settings.openLink(this.context, this.bannerManager.settings.secondaryItems.get(this.index).link);
  }

}
