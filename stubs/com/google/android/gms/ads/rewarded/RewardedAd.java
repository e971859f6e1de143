// Stand-in for Google Mobile Ads' RewardedAd: the ad service can't be reached here; a load fills at once
// with a blank ad (reported on the main looper), and show() only reports the ad as opened.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public final class RewardedAd {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean loaded;

    public RewardedAd(Context context, String adUnitId) {
    }

    public void loadAd(AdRequest adRequest, RewardedAdLoadCallback callback) {
        mainHandler.post(() -> {
            loaded = true;
            if (callback != null) {
                callback.onRewardedAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show(Activity activity, RewardedAdCallback callback) {
        if (!loaded) {
            return;
        }
        // A shown rewarded ad is used up, as with the real service.
        loaded = false;
        mainHandler.post(() -> {
            if (callback != null) {
                callback.onRewardedAdOpened();
            }
        });
    }
}
