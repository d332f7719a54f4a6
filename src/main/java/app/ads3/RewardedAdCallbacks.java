package app.ads3;

import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import app.adcore.AdListener;
import app.ads.AdError;
import app.ads.AdErrorInfo;
import app.ads.FullScreenCallback;
import app.ads.OnRewardListener;
import app.rewarded.InterstitialAd;
import app.rewarded.InterstitialAdLoadCallback;
import app.rewarded.RewardItem;
import app.stream.ServiceHolder;

/**
 * Passes rewarded-ad load, display and reward events on to ScarRewardedAdHandler and hands the
 * loaded ad back to its loader.
 */
public final class RewardedAdCallbacks extends ServiceHolder {
    /**
     * On success the handler is told first, then the ad gets its display callback, then it is
     * stored in owner, and finally any delegate is notified.
     */
    public final InterstitialAdLoadCallback loadCallback = new InterstitialAdLoadCallback() {
        @Override
        public final void onAdFailedToLoad(AdError adError) {
            super.onAdFailedToLoad(adError);
            RewardedAdCallbacks.this.handler.onAdFailedToLoad(adError.code, adError.toString());
        }

        @Override
        public final void onAdLoaded(Object result) {
            InterstitialAd adItem = (InterstitialAd) result;
            super.onAdLoaded(adItem);
            RewardedAdCallbacks.this.handler.onAdLoaded();
            // Attached before the ad is stored, so close, open, impression and show failures from
            // any later show reach the handler.
            adItem.setFullScreenContentCallback(RewardedAdCallbacks.this.fullScreenCallback);
            // Only from this point can owner.showAd display the ad.
            RewardedAdCallbacks.this.owner.loadedAd = adItem;

            // delegate may be null, in which case only the handler learns of the load.
            AdListener adListener = ((AdListener) RewardedAdCallbacks.this.delegate);
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        }
    };

    public final ScarRewardedAdHandler handler;
    public final RewardedAdLoader owner;
    /**
     * The RewardItem is not forwarded; the handler is only told that a reward was earned.
     */
    public final OnRewardListener rewardCallback = new OnRewardListener() {
        @Override
        public final void onUserEarnedReward(RewardItem rewardItem) {
            RewardedAdCallbacks.this.handler.onUserEarnedReward();
        }
    };
    public final FullScreenCallback fullScreenCallback = new FullScreenCallback() {
        @Override
        public final void onClosed() {
            RewardedAdCallbacks.this.handler.onAdClosed();
        }

        @Override
        public final void onFailedToShow(AdErrorInfo adErrorInfo) {
            RewardedAdCallbacks.this.handler.onAdFailedToShow(adErrorInfo.code, adErrorInfo.toString());
        }

        @Override
        public final void onImpression() {
            RewardedAdCallbacks.this.handler.onAdImpression();
        }

        @Override
        public final void onOpened() {
            RewardedAdCallbacks.this.handler.onAdOpened();
        }
    };

    public RewardedAdCallbacks(ScarRewardedAdHandler adHandler, RewardedAdLoader rewardedAdLoader) {
        super(7);
        this.handler = adHandler;
        this.owner = rewardedAdLoader;
    }
}
