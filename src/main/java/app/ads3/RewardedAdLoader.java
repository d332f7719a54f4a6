/*
 * Requests a rewarded ad for the unit id in adInfo and shows it on an Activity once the load
 * callback has stored it in loadedAd. Showing with no loaded ad reports an ad-not-loaded error
 * through errorHandler.
 */
package app.ads3;

import android.app.Activity;
import android.content.Context;

import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

import app.adcore.AdConfig;
import app.errors.AdErrorHandler;
import app.errors.ErrorUtils;
import app.metadata.AdSpec;

public final class RewardedAdLoader extends BaseAdLoader<RewardedAd> {
    public RewardedAdLoader(Context context, AdSpec adSpec, AdConfig adConfig, AdErrorHandler adErrorHandler, ScarRewardedAdHandler adHandler) {
        super(context, adConfig, adSpec, adErrorHandler);
        this.callbacks = new RewardedAdCallbacks(adHandler, this);
    }

    @Override
    public final void showAd(Activity activity) {
        RewardedAd ad = this.loadedAd;
        if (ad != null) {
            // Reward events reach the handler through the listener supplied here at show time.
            // Open, close and failure events come through the callback attached on load.
            ad.show(activity, ((RewardedAdCallbacks) this.callbacks).rewardCallback);
        } else {
            this.errorHandler.handleError(ErrorUtils.adNotLoaded(this.adInfo));
        }
    }

    @Override
    public final void loadAd(AdRequest adRequest) {
        // Returns at once. The result arrives later through loadCallback.
        RewardedAd.load(this.context, this.adInfo.adUnitId, adRequest, ((RewardedAdCallbacks) this.callbacks).loadCallback);
    }
}
