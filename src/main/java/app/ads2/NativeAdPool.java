/*
 * Keeps a priority queue of preloaded native ads from AdMob and Facebook Audience Network. Each
 * fill starts one AdMob load and, if enabled, one Facebook load. Their listeners add results later
 * as (priority, ad) pairs, 100 for AdMob and 50 for Facebook, and the comparator makes lower
 * numbers poll first. pollAd tops up the queue before taking the head, so any ad it returns comes
 * from earlier loads.
 */
package app.ads2;

import android.app.Application;
import android.os.RemoteException;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;

import app.ads.CommonUtils;
import app.ads.Rollout;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;

import kotlin.Pair;

import java.util.PriorityQueue;

public final class NativeAdPool {
    public static final NativeAdPool instance = new NativeAdPool();

    public static Rollout nativeConfig;
    public static Rollout admobConfig;

    public static PriorityQueue<Pair<Integer, Object>> adQueue;

    /**
     * Returns an AdMob or Facebook ad object, or null when the queue is empty; the fill it starts
     * cannot help this call because loads complete later.
     */
    public final synchronized Object pollAd() {
        fillQueue();
        return adQueue.size() > 0 ? adQueue.poll().getSecond() : null;
    }

    public final synchronized void fillQueue() {
        // Requests more ads only while 3 or fewer are queued; with 4 queued, nothing is loaded.
        if (adQueue.size() > 3) {
            return;
        }

        loadAdmobAd();
        if (nativeConfig.isEnabledForUser()) {
            String key = nativeConfig.key;
            Application appCtx = CommonUtils.getAppContext();

            NativeAdBase nativeAd = new NativeAd(appCtx, key);
            nativeAd.setAdListener(new NativeAdPoolListener());
            nativeAd.loadAd();
        }
    }

    public final void loadAdmobAd() {
        if (!admobConfig.isEnabledForUser()) {
            return;
        }

        String key = admobConfig.key;
        Application appCtx = CommonUtils.getAppContext();
        AdLoader adLoader = null;
        AdLoader.Builder builder = new AdLoader.Builder(appCtx, key);
        PoolAdLoadListener loadListener = PoolAdLoadListener.instance;
        builder.forUnifiedNativeAd(loadListener);
        PoolAdListener adListener = new PoolAdListener();
        builder.withAdListener(adListener);
        NativeAdOptions options = new NativeAdOptions.Builder().build();
        builder.withNativeAdOptions(options);
        adLoader = builder.build();
        // Asks AdMob for a single ad per call.
        adLoader.loadAds(new AdRequest.Builder().build(), 1);
    }

    public final synchronized boolean hasAds() {
        return adQueue.size() > 0;
    }

    static {
        nativeConfig = new Rollout(0L, 10000L, true, "YOUR_FACEBOOK_NATIVE_PLACEMENT_ID");
        admobConfig = new Rollout(0L, 10000L, true, "YOUR_ADMOB_NATIVE_AD_UNIT_ID");
        adQueue = new PriorityQueue<>(5, AdPriorityComparator.instance);
    }
}
