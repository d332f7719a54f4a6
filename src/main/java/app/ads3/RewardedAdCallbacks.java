/*
 * Bridges the Google Mobile Ads rewarded-ad callbacks to a ScarRewardedAdHandler and to the
 * RewardedAdLoader that started the load. A successful load attaches fullScreenCallback, stores
 * the ad in the loader's loadedAd and then notifies the optional AdListener delegate. Show events
 * and the earned-reward event are each forwarded to the matching handler method. Errors are
 * forwarded as their code and their text.
 */
package app.ads3;

import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import app.adcore.AdListener;
import app.stream.ServiceHolder;

public final class RewardedAdCallbacks extends ServiceHolder {
    /**
     * Declared above handler and owner, but its methods read those fields only when a load
     * finishes, after the constructor has assigned them.
     */
    public final RewardedAdLoadCallback loadCallback = new RewardedAdLoadCallback() {
        @Override
        public final void onAdFailedToLoad(LoadAdError adError) {
            super.onAdFailedToLoad(adError);
            RewardedAdCallbacks.this.handler.onAdFailedToLoad(adError.getCode(), adError.toString());
        }

        @Override
        public final void onAdLoaded(RewardedAd adItem) {
            super.onAdLoaded(adItem);
            RewardedAdCallbacks.this.handler.onAdLoaded();
            adItem.setFullScreenContentCallback(RewardedAdCallbacks.this.fullScreenCallback);
            // A failed load leaves this field as it was, so an ad from an earlier load stays
            // showable.
            RewardedAdCallbacks.this.owner.loadedAd = adItem;

            // The delegate comes from ServiceHolder and may be unset. In that case only the
            // handler hears of the load.
            AdListener adListener = ((AdListener) RewardedAdCallbacks.this.delegate);
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        }
    };

    public final ScarRewardedAdHandler handler;
    public final RewardedAdLoader owner;
    /**
     * Not attached at load time: the loader hands it to RewardedAd.show.
     */
    public final OnUserEarnedRewardListener rewardCallback = new OnUserEarnedRewardListener() {
        @Override
        public final void onUserEarnedReward(RewardItem rewardItem) {
            // The RewardItem's amount and type are not passed on, so the handler learns only that
            // a reward was earned.
            RewardedAdCallbacks.this.handler.onUserEarnedReward();
        }
    };
    public final FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {
        @Override
        public final void onAdDismissedFullScreenContent() {
            RewardedAdCallbacks.this.handler.onAdClosed();
        }

        @Override
        public final void onAdFailedToShowFullScreenContent(AdError adError) {
            RewardedAdCallbacks.this.handler.onAdFailedToShow(adError.getCode(), adError.toString());
        }

        @Override
        public final void onAdImpression() {
            RewardedAdCallbacks.this.handler.onAdImpression();
        }

        @Override
        public final void onAdShowedFullScreenContent() {
            RewardedAdCallbacks.this.handler.onAdOpened();
        }
    };

    public RewardedAdCallbacks(ScarRewardedAdHandler adHandler, RewardedAdLoader rewardedAdLoader) {
        super(7);
        this.handler = adHandler;
        this.owner = rewardedAdLoader;
    }
}
