package app.ads2;

import android.app.Application;
import android.os.RemoteException;

import app.ads.AdConfig;
import app.ads.CommonUtils;
import app.ads.RemoteConfig;
import app.ads.RemoteConfig2;
import app.ads.Rollout;
import app.prefs.Prefs;

import d.f.b.c.i.a.a32;
import d.f.b.c.i.a.h22;
import d.f.b.c.i.a.j9;
import d.f.b.c.i.a.m3;
import d.f.b.c.i.a.o22;
import d.f.b.c.i.a.t22;
import d.f.b.c.i.a.v12;
import d.f.b.c.i.a.w0;

import g.u.y;

import java.util.NoSuchElementException;

/**
 * Gates the native ad on the no-ads flag and on a remote rollout window checked against a per-user
 * bucket, then keeps at most one ad in a static slot.
 */
public final class NativeAdLoader {
    /**
     * Null until the first load completes; AdLoadedListener overwrites it on every later load.
     */
    public static d.f.b.c.a.n.j_2 loadedAd;

    /**
     * Without force, an ad already held ends the call, so repeated calls don't stack requests.
     */
    public static final void loadNativeAd(boolean force) {
        if (AdFlags.INSTANCE.isNoAds()) {
            return;
        }
        if (!force && loadedAd != null) {
            return;
        }
        RemoteConfig config = RemoteConfig2.getConfig();
        d.f.b.c.a.c adLoader = null;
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
            Prefs prefs = Prefs.instance;
            // Stable per-user random bucket used for the staged rollout
            long userPer = Prefs.prefs.getLong("user_per", -1L);
            // A negative value means no bucket has been drawn yet; it is drawn once and stored, so
            // the user keeps the same bucket across launches.
            if (userPer < 0L) {
                k.p.f_2 range = new k.p.f_2(0L, 10000L);
                k.o.c.a random = k.o.c.b_3;
                k.n.b.c.c(range, "$this$random");
                k.n.b.c.c(random, "random");
                try {
                    userPer = d.f.b.c.e.r.f_2.a(random, range);
                } catch (IllegalArgumentException e) {
                    // An IllegalArgumentException from the draw comes out as
                    // NoSuchElementException with the same message.
                    throw new NoSuchElementException(e.getMessage());
                }
                Prefs.prefs.edit().putLong("user_per", userPer).apply();
            }
            // Both bounds are inclusive: with from=0 and to=999, bucket 999 shows the ad and
            // bucket 1000 does not.
            if (rollout.enable && from <= userPer && to >= userPer) {
                show = true;
            }
        }
        if (!show) {
            return;
        }
        Application context = CommonUtils.getAppContext();
        RemoteConfig config2 = RemoteConfig2.getConfig();
        AdConfig adConfig2;
        Rollout rollout2;
        String unitId;
        // Any missing link in this chain leaves unitId empty instead of throwing.
        if (config2 == null || (adConfig2 = config2.ad) == null || (rollout2 = adConfig2.themeNativeAd) == null
                || (unitId = rollout2.key) == null) {
            unitId = "";
        }
        y.a((Object) context, (Object) "context cannot be null");
        h22 client = t22.j.b;
        j9 adapterCreator = new j9();
        if (client == null) {
            throw null;
        }
        a32 builder = (a32) new o22(client, context, unitId, adapterCreator).a(context, false);
        AdLoadedListener loadedListener = AdLoadedListener.INSTANCE;
        // Each builder step only logs its RemoteException, so one failed step does not stop the
        // later ones.
        try {
            builder.a(new m3(loadedListener));
        } catch (RemoteException e) {
            d.f.b.c.e.r.f_2.d("Failed to add google native ad listener", e);
        }
        d.f.b.c.a.b adListener = new d.f.b.c.a.b() {
            @Override
            public void a(int errorCode) {
            }

            @Override
            public void o() {
            }
        };
        try {
            builder.a(new v12(adListener));
        } catch (RemoteException e2) {
            d.f.b.c.e.r.f_2.d("Failed to set AdListener.", e2);
        }
        d.f.b.c.a.n.c nativeOptions = new d.f.b.c.a.n.c.a().a();
        try {
            builder.a(new w0(nativeOptions));
        } catch (RemoteException e3) {
            d.f.b.c.e.r.f_2.d("Failed to specify native ad options", e3);
        }
        try {
            adLoader = new d.f.b.c.a.c(context, builder.n0());
        } catch (RemoteException e4) {
            d.f.b.c.e.r.f_2.c("Failed to build AdLoader.", e4);
        }
        adLoader.a(new d.f.b.c.a.d_2.a().a(), 2);
    }
}
