/*
 * Loads Google native ads for the theme screen behind a remote-config staged rollout. Each user
 * gets one random bucket from 0 to 10000, which is kept in preferences. Ads are requested only
 * when the rollout is enabled and that bucket falls inside its from..to range. Loaded ads reach
 * loadedAd through AdLoadedListener.
 */
package app.ads2;

import android.app.Application;
import android.os.RemoteException;

import app.ads.AdConfig;
import app.ads.CommonUtils;
import app.ads.RemoteConfig;
import app.ads.RemoteConfig2;
import app.ads.Rollout;
import app.prefs.Prefs;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;
import kotlin.random.RandomKt;
import kotlin.ranges.LongRange;

import java.util.NoSuchElementException;

public final class NativeAdLoader {
    /**
     * Written by AdLoadedListener and read by the early-return check below, so a loaded ad blocks
     * reloads unless the caller passes force.
     */
    public static UnifiedNativeAd loadedAd;

    public static final void loadNativeAd(boolean force) {
        if (AdFlags.INSTANCE.isNoAds()) {
            return;
        }
        // With force false, an ad already held stops the load; force true always requests fresh
        // ads.
        if (!force && loadedAd != null) {
            return;
        }
        RemoteConfig config = RemoteConfig2.getConfig();
        AdLoader adLoader = null;
        AdConfig adConfig;
        Rollout rollout;
        if (config != null && (adConfig = config.ad) != null) {
            rollout = adConfig.themeNativeAd;
        } else {
            rollout = null;
        }
        boolean show = false;
        if (rollout != null) {
            long from = rollout.from;
            long to = rollout.to;
            // Stable per-user random bucket used for the staged rollout
            long userPer = Prefs.prefs.getLong("user_per", -1L);
            if (userPer < 0L) {
                // LongRange is inclusive, so the bucket can be any value from 0 to 10000.
                LongRange range = new LongRange(0L, 10000L);
                Random random = Random.Default;
                Intrinsics.checkNotNullParameter(range, "$this$random");
                Intrinsics.checkNotNullParameter(random, "random");
                try {
                    userPer = RandomKt.nextLong(random, range);
                } catch (IllegalArgumentException e) {
                    throw new NoSuchElementException(e.getMessage());
                }
                // Saving the bucket keeps a user in the same rollout group on later calls.
                Prefs.prefs.edit().putLong("user_per", userPer).apply();
            }
            // Both bounds are inclusive. For example, from 0 and to 2500 with bucket 1200 shows
            // ads, while bucket 3000 returns.
            if (rollout.enable && from <= userPer && to >= userPer) {
                show = true;
            }
        }
        if (!show) {
            return;
        }
        Application context = CommonUtils.getAppContext();
        // The config is read a second time here to get the unit key, and a fixed literal is used
        // when any link in the chain is null.
        RemoteConfig config2 = RemoteConfig2.getConfig();
        AdConfig adConfig2;
        Rollout rollout2;
        String unitId;
        if (config2 == null || (adConfig2 = config2.ad) == null || (rollout2 = adConfig2.themeNativeAd) == null
                || (unitId = rollout2.key) == null) {
            unitId = "";
        }
        AdLoader.Builder builder = new AdLoader.Builder(context, unitId);
        AdLoadedListener loadedListener = AdLoadedListener.INSTANCE;
        builder.forUnifiedNativeAd(loadedListener);
        // Failures and clicks are ignored, so after a failed load loadedAd keeps its earlier
        // value.
        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdClicked() {
            }
        };
        builder.withAdListener(adListener);
        NativeAdOptions nativeOptions = new NativeAdOptions.Builder().build();
        builder.withNativeAdOptions(nativeOptions);
        adLoader = builder.build();
        // This requests up to two ads, and each one that loads overwrites loadedAd, so the last
        // one to arrive is the one kept.
        adLoader.loadAds(new AdRequest.Builder().build(), 2);
    }
}
