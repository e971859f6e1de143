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

import d.f.b.c.i.a.dg;
import d.f.b.c.i.a.gg;
import d.f.b.c.i.a.t42;
import d.f.b.c.i.a.z12;

/**
 * Loads a rewarded ad when no-ads is off and the themeRewardAd rollout is enabled; unlike the
 * native ad, no user bucket is checked.
 */
public final class RewardedAdManager {
    /**
     * Replaced on every load call, before that load has finished.
     */
    public static d.f.b.c.a.v.a rewardedAd;
    public static final RewardedAdManager INSTANCE = null;
    /**
     * Logs load success and failure to analytics; error code 3, for example, logs
     * "compass_theme_rewarded_failed_3".
     */
    public static d.f.b.c.a.v.c rewardedCallback = new d.f.b.c.a.v.c() {
        @Override
        public void a() {
            Bundle bundle = new Bundle();
            FirebaseAnalytics.getInstance(CommonUtils.getAppContext()).a("compass_theme_rewarded_loaded", bundle);
        }

        @Override
        public void a(int errorCode) {
            String event = StringHelper.concat("theme_rewarded_failed_", errorCode);
            Bundle bundle = new Bundle();
            FirebaseAnalytics.getInstance(CommonUtils.getAppContext()).a("compass_" + event, bundle);
        }
    };
    public static d.f.b.c.a.v.b rewardedAdCallback = new d.f.b.c.a.v.b() {};

    /**
     * activity must not be null; this is checked before anything else.
     */
    public static final void loadRewardedAd(MainActivity activity) {
        k.n.b.c.d(activity, "activity");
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
                    // If any link in the chain is missing, the fixed unit id is used instead.
                    if (config2 == null || (adConfig2 = config2.ad) == null
                            || (rollout2 = adConfig2.themeRewardAd) == null || (adUnitId = rollout2.key) == null) {
                        adUnitId = "ca-app-pub-0000000000000000/0000000000";
                    }
                    d.f.b.c.a.v.a ad = rewardedAd = new d.f.b.c.a.v.a(activity, adUnitId);
                    d.f.b.c.a.d_2 request = new d.f.b.c.a.d_2.a().a();
                    d.f.b.c.a.v.c callback = rewardedCallback;
                    dg adImpl = ad.a;
                    t42 requestParcel = request.a;
                    if (adImpl == null) {
                        throw null;
                    }
                    try {
                        adImpl.a.a(z12.a(adImpl.b, requestParcel), new gg(callback));
                    } catch (RemoteException e) {
                        d.f.b.c.e.r.f_2.e("#007 Could not call remote method.", e);
                    }
                }
            }
        }
    }
}
