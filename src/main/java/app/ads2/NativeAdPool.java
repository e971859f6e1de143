package app.ads2;

import android.app.Application;
import android.os.RemoteException;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;

import app.ads.CommonUtils;
import app.ads.Rollout;

import d.f.b.c.i.a.a32;
import d.f.b.c.i.a.h22;
import d.f.b.c.i.a.j9;
import d.f.b.c.i.a.m3;
import d.f.b.c.i.a.o22;
import d.f.b.c.i.a.t22;
import d.f.b.c.i.a.v12;
import d.f.b.c.i.a.w0;

import g.u.y;

import java.util.PriorityQueue;

/**
 * Shared queue of loaded native ads from two networks, ordered by integer priority.
 */
public final class NativeAdPool {
    public static final NativeAdPool instance = new NativeAdPool();

    public static Rollout nativeConfig;
    public static Rollout admobConfig;

    public static PriorityQueue<k.d_2<Integer, Object>> adQueue;

    public final synchronized Object pollAd() {
        fillQueue();
        // Every poll also triggers a refill. An empty queue returns null, and requested ads arrive
        // later through the listeners.
        return adQueue.size() > 0 ? adQueue.poll().e : null;
    }

    public final synchronized void fillQueue() {
        // Stops requesting once more than 3 ads are queued. Loads already in flight can still push
        // the count higher.
        if (adQueue.size() > 3) {
            return;
        }

        // The AdMob request goes first; both requests complete asynchronously and add to the queue
        // from their listeners.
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
        // Skipped when the rollout does not enable it for this user.
        if (!admobConfig.isEnabledForUser()) {
            return;
        }

        String key = admobConfig.key;
        Application appCtx = CommonUtils.getAppContext();
        y.a((Object) appCtx, (Object) "context cannot be null");
        h22 clientFactory = t22.j.b;
        j9 adapterCreator = new j9();
        d.f.b.c.a.c adLoader = null;
        if (clientFactory == null) {
            throw null;
        }
        a32 builder = (a32) new o22(clientFactory, appCtx, key, adapterCreator).a(appCtx, false);
        PoolAdLoadListener loadListener = PoolAdLoadListener.instance;
        try {
            builder.a(new m3(loadListener));
        } catch (RemoteException e) {
            d.f.b.c.e.r.f_2.d("Failed to add google native ad listener", e);
        }
        PoolAdListener adListener = new PoolAdListener();
        try {
            builder.a(new v12(adListener));
        } catch (RemoteException e) {
            d.f.b.c.e.r.f_2.d("Failed to set AdListener.", e);
        }
        d.f.b.c.a.n.c options = new d.f.b.c.a.n.c.a().a();
        try {
            builder.a(new w0(options));
        } catch (RemoteException e) {
            d.f.b.c.e.r.f_2.d("Failed to specify native ad options", e);
        }
        try {
            adLoader = new d.f.b.c.a.c(appCtx, builder.n0());
        } catch (RemoteException e) {
            d.f.b.c.e.r.f_2.c("Failed to build AdLoader.", e);
        }
        // Requests one ad per load.
        adLoader.a(new d.f.b.c.a.d_2.a().a(), 1);
    }

    public final synchronized boolean hasAds() {
        return adQueue.size() > 0;
    }

    static {
        nativeConfig = new Rollout(0L, 10000L, true, "YOUR_FACEBOOK_NATIVE_PLACEMENT_ID");
        admobConfig = new Rollout(0L, 10000L, true, "YOUR_ADMOB_NATIVE_AD_UNIT_ID");
        // Ordered by AdPriorityComparator on each pair's integer priority.
        adQueue = new PriorityQueue<>(5, AdPriorityComparator.instance);
    }
}
