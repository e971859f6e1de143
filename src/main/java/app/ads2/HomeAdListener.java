/*
 * AdMob interstitial listener for the home screen that reports ad events to Firebase Analytics and
 * coordinates the shared CommonUtils.adHelper interstitial with the splash screen. Clicks, opens,
 * loads and failures each log a compass_-prefixed event. Opening the ad hides the splash frame,
 * and closing it requests the next ad in buckets A or B. A load in bucket A shows the ad at once
 * if the splash is still visible. onAdOpened uses the activity passed to the constructor, while
 * onAdLoaded reads ActivityHolder.activity.
 */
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

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import kotlin.jvm.internal.Intrinsics;

public final class HomeAdListener extends AdListener {
    public final MainActivity activity;

    @Override
    public void onAdClosed() {
        // Reloads only for buckets A and B; in any other bucket a closed ad leaves adHelper
        // without a new request.
        if (ExperimentGroupsKt.isBucketA() || ExperimentGroupsKt.isBucketB()) {
            InterstitialAd helper = CommonUtils.adHelper;
            if (helper != null) {
                helper.loadAd(new AdRequest.Builder().build());
            }
        }
    }

    @Override
    public final void onAdClicked() {
        Bundle b = new Bundle();
        FirebaseAnalytics.getInstance(CommonUtils.getAppContext()).logEvent("compass_ad_click_home_i", b);
    }

    @Override
    public void onAdOpened() {
        Bundle b = new Bundle();
        FirebaseAnalytics.getInstance(CommonUtils.getAppContext()).logEvent("compass_ad_show_home_i", b);
        // Hides the splash frame once the ad has opened; the non-null check fails if the layout
        // has no such view.
        ConstraintLayout v = (ConstraintLayout) this.activity.findCachedView(ViewIds.ad_splash_frame);
        Intrinsics.checkExpressionValueIsNotNull(v, "activity.ad_splash_frame");
        v.setVisibility(View.GONE);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // The error code is appended to the event name, so code 3 logs compass_ad_failed_home_i_3.
        String eventName = "ad_failed_home_i_" + errorCode;

        Bundle b = new Bundle();
        FirebaseAnalytics.getInstance(CommonUtils.getAppContext()).logEvent("compass_" + eventName, b);
    }

    @Override
    public void onAdLoaded() {
        Bundle loadBundle = new Bundle();
        FirebaseAnalytics.getInstance(CommonUtils.getAppContext()).logEvent("compass_ad_load_home_i", loadBundle);

        // Set only when every guard below passes and show() is called, so compass_ad_show_splash
        // is logged just for ads actually shown over the splash.
        boolean adShown = false;
        if (ExperimentGroupsKt.isBucketA()) {
            if (!AdFlags.isNoAds() && Boolean.valueOf(ExperimentGroupsKt.isBucketA())) {
                InterstitialAd helper = CommonUtils.adHelper;
                if (helper != null) {
                    boolean loaded;
                    loaded = helper.isLoaded();
                    if (loaded) {
                        MainActivity mainActivity = ActivityHolder.activity;
                        if (mainActivity != null) {
                            ConstraintLayout splashFrame = (ConstraintLayout) mainActivity.findCachedView(ViewIds.ad_splash_frame);
                            // Showing is limited to while the splash frame is visible and the
                            // activity is alive; an ad that loads after the splash is gone stays
                            // loaded in adHelper.
                            if (splashFrame != null && splashFrame.getVisibility() == View.VISIBLE) {
                                Activity main = ActivityHolder.activity;
                                if (main != null && !main.isDestroyed()) {
                                    Handler handler = Compass.getUiHandler();
                                    MainActivity current = ActivityHolder.activity;
                                    // Cancels the pending hideSplashTask so it does not hide the
                                    // splash while the ad shows; onAdOpened hides the frame
                                    // instead.
                                    handler.removeCallbacks(current != null ? current.hideSplashTask : null);
                                    helper.show();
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
