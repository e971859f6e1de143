package app.ads2;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ads.CommonUtils;
import app.compass.ExperimentGroupsKt;
import app.compass.Compass;
import app.res.ViewIds;

import com.cydevex.main.MainActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import d.f.b.c.i.a.x42;

/**
 * Listener for the home interstitial. It logs analytics and, in bucket A only, shows the ad over a
 * splash frame that is still visible.
 */
public final class HomeAdListener extends d.f.b.c.a.b {
    public final MainActivity activity;

    @Override
    public void a() {
        // Reloads only for buckets A and B, and only when the shared helper exists.
        if (ExperimentGroupsKt.isBucketA() || ExperimentGroupsKt.isBucketB()) {
            d.f.b.c.a.i_2 helper = CommonUtils.adHelper;
            if (helper != null) {
                helper.a(new d.f.b.c.a.d_2.a().a());
            }
        }
    }

    @Override
    public final void o() {
        Bundle b = new Bundle();
        FirebaseAnalytics.getInstance(CommonUtils.getAppContext()).logEvent("compass_ad_click_home_i", b);
    }

    @Override
    public void e() {
        Bundle b = new Bundle();
        FirebaseAnalytics.getInstance(CommonUtils.getAppContext()).logEvent("compass_ad_show_home_i", b);
        ConstraintLayout v = (ConstraintLayout) this.activity.findCachedView(ViewIds.ad_splash_frame);
        k.n.b.c.a(v, "activity.ad_splash_frame");
        // Once the ad shows, the splash frame is hidden.
        v.setVisibility(View.GONE);
    }

    @Override
    public void a(int errorCode) {
        // The error code becomes part of the event name; code 3 logs "compass_ad_failed_home_i_3".
        String eventName = "ad_failed_home_i_" + errorCode;

        Bundle b = new Bundle();
        FirebaseAnalytics.getInstance(CommonUtils.getAppContext()).logEvent("compass_" + eventName, b);
    }

    @Override
    public void d() {
        Bundle loadBundle = new Bundle();
        FirebaseAnalytics.getInstance(CommonUtils.getAppContext()).logEvent("compass_ad_load_home_i", loadBundle);

        // Stays false unless every check below passes, so the splash event is logged only after an
        // actual show call.
        boolean adShown = false;
        if (ExperimentGroupsKt.isBucketA()) {
            AdFlags flags = AdFlags.INSTANCE;
            if (!AdFlags.isNoAds() && Boolean.valueOf(ExperimentGroupsKt.isBucketA())) {
                d.f.b.c.a.i_2 helper = CommonUtils.adHelper;
                if (helper != null) {
                    x42 adManager = helper.a;
                    if (adManager == null) {
                        throw null;
                    }
                    boolean loaded;
                    try {
                        // A missing underlying object counts as not loaded.
                        if (adManager.e != null) {
                            loaded = adManager.e.S();
                        } else {
                            loaded = false;
                        }
                    } catch (RemoteException e) {
                        // A remote failure also counts as not loaded rather than propagating.
                        d.f.b.c.e.r.f_2.e("#008 Must be called on the main UI thread.", e);
                        loaded = false;
                    }
                    if (loaded) {
                        // Reads the shared ActivityHolder.activity, not this listener's own
                        // activity field.
                        MainActivity mainActivity = ActivityHolder.activity;
                        if (mainActivity != null) {
                            ConstraintLayout splashFrame = (ConstraintLayout) mainActivity.findCachedView(ViewIds.ad_splash_frame);
                            // Shows only while the splash frame is still visible.
                            if (splashFrame != null && splashFrame.getVisibility() == View.VISIBLE) {
                                Activity main = ActivityHolder.activity;
                                if (main != null && !main.isDestroyed()) {
                                    Handler handler = Compass.getUiHandler();
                                    MainActivity current = ActivityHolder.activity;
                                    // Cancels the pending hide-splash task before showing.
                                    handler.removeCallbacks(current != null ? current.hideSplashTask : null);
                                    helper.a();
                                    adShown = true;
                                }
                            }
                        }
                    }
                }
            }

            if (adShown) {
                Bundle bundle = new Bundle();
                FirebaseAnalytics.getInstance(CommonUtils.getAppContext()).logEvent("compass_ad_show_splash", bundle);
            }
        }
    }

    public HomeAdListener(MainActivity activity) {
        super();
        this.activity = activity;
    }
}
