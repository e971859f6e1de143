// Stand-in for Google Mobile Ads' RewardedAdCallback: the ad service can't be reached here; the stand-in
// RewardedAd reports a show as opened through it. The reward callback is not abstract here, since a
// blank ad never earns a reward and the app's callback does not implement it.
package com.google.android.gms.ads.rewarded;

/**
 * The library's class also has onRewardedAdClosed and onRewardedAdFailedToShow, which this stub
 * lacks.
 */
public abstract class RewardedAdCallback {
    public RewardedAdCallback() {
    }

    public void onRewardedAdOpened() {
    }

    public void onUserEarnedReward(RewardItem reward) {
    }
}
