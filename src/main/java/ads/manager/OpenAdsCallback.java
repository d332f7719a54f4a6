package ads.manager;

import admob.AdErrorInfo;
import admob.FullScreenCallback;

import org.jalranix.ads.OpenAds;

public final class OpenAdsCallback extends FullScreenCallback {

  public final OpenAds ads;

  public OpenAdsCallback(OpenAds openAds) {
    this.ads = openAds;
  }

  @Override
  public final void onAdClicked() {
    // A click marks the ad as showing. Dismissal clears appOpenAd and showing, then starts another
    // load.
    this.ads.showing = true;
  }

  @Override
  public final void onAdDismissed() {
    OpenAds openAds = this.ads;
    openAds.appOpenAd = null;
    openAds.showing = false;
    openAds.loadAd(false);
  }

  @Override
  public final void onAdImpression(AdErrorInfo adErrorInfo) {
  }

}
