/*
 * Loads a Google rewarded ad for the theme feature when remote config enables it. Unlike the
 * native loader, there is no per-user bucket; only the rollout's enable flag decides. Load success
 * and each failure code are reported to Firebase analytics through the shared load callback, and
 * the reward callback does nothing.
 */
package app.ads2;

import android.os.Bundle;
import android.os.RemoteException;

import app.ads.AdConfig;
import app.ads.CommonUtils;
import app.ads.RemoteConfig;
import app.ads.RemoteConfig2;
import app.ads.Rollout;
import app.base.text.util.StringHelper;

import com.cydevex.main.MainActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import kotlin.jvm.internal.Intrinsics;

public final class RewardedAdManager {
    public static RewardedAd rewardedAd;
    /**
     * The same callback instance is shared by every load, so events from successive loads cannot
     * be told apart.
     */
    public static RewardedAdLoadCallback rewardedCallback = new RewardedAdLoadCallback() {
        @Override
        public void onRewardedAdLoaded() {
            Bundle bundle = new Bundle();
            FirebaseAnalytics.getInstance(CommonUtils.getAppContext()).logEvent("compass_theme_rewarded_loaded", bundle);
        }

        @Override
        public void onRewardedAdFailedToLoad(int errorCode) {
            // The event name includes the error code, so each failure code shows up as its own
            // analytics event.
            String event = StringHelper.concat("theme_rewarded_failed_", errorCode);
            Bundle bundle = new Bundle();
            FirebaseAnalytics.getInstance(CommonUtils.getAppContext()).logEvent("compass_" + event, bundle);
        }
    };
    public static RewardedAdCallback rewardedAdCallback = new RewardedAdCallback() { @Override public void onUserEarnedReward(RewardItem reward) {} };

    public static final void loadRewardedAd(MainActivity activity) {
        // The activity must not be null, or this check throws.
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        if (AdFlags.INSTANCE.isNoAds()) {
            return;
        }
        RemoteConfig config = RemoteConfig2.getConfig();
        if (config != null) {
            AdConfig adConfig = config.ad;
            if (adConfig != null) {
                Rollout rollout = adConfig.themeRewardAd;
                if (rollout != null && rollout.enable) {
                    RemoteConfig config2 = RemoteConfig2.getConfig();
                    AdConfig adConfig2;
                    Rollout rollout2;
                    String adUnitId;
                    if (config2 == null || (adConfig2 = config2.ad) == null
                            || (rollout2 = adConfig2.themeRewardAd) == null || (adUnitId = rollout2.key) == null) {
                        // When the unit key can't be read, this fixed literal unit id is used
                        // instead.
                        adUnitId = "ca-app-pub-0000000000000000/0000000000";
                    }
                    // Each call replaces rewardedAd with a new instance, and any earlier ad is
                    // dropped even if it had not finished loading.
                    RewardedAd ad = rewardedAd = new RewardedAd(activity, adUnitId);
                    ad.loadAd(new AdRequest.Builder().build(), rewardedCallback);
                }
            }
        }
    }
}
