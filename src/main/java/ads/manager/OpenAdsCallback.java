package ads.manager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import org.jalranix.ads.OpenAds;

public final class OpenAdsCallback extends FullScreenContentCallback {

  public final OpenAds ads;

  public OpenAdsCallback(OpenAds openAds) {
    this.ads = openAds;
  }

  @Override
  public final void onAdShowedFullScreenContent() {
    // Marks the ad as showing once it is on screen. Dismissal clears appOpenAd and showing, then starts another
    // load.
    this.ads.showing = true;
  }

  @Override
  public final void onAdDismissedFullScreenContent() {
    this.ads.appOpenAd = null;
    this.ads.showing = false;
    this.ads.loadAd(false);
  }

  @Override
  public final void onAdFailedToShowFullScreenContent(AdError adError) {
  }

}
