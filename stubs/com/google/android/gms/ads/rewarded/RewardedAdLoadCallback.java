// Stand-in for Google Mobile Ads' RewardedAdLoadCallback: the ad service can't be reached here; the
// stand-in RewardedAd reports its (blank) load through it.
package com.google.android.gms.ads.rewarded;

public class RewardedAdLoadCallback {
    public RewardedAdLoadCallback() {
    }

    public void onRewardedAdLoaded() {
    }

    /**
     * Loads never fail in this stub, so this is never called.
     */
    public void onRewardedAdFailedToLoad(int errorCode) {
    }
}
