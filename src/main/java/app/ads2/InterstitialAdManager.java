/*
 * Loads and shows a Facebook Audience Network interstitial over the splash screen.
 * loadInterstitial runs only when ads are enabled and the user is in bucket B. It stores the host
 * activity and creates an ad whose placement ID comes from remote config, with this singleton as
 * listener. When the ad loads, it is shown only if the splash frame is still visible. Once the ad
 * is displayed, the splash frame is hidden and a fresh interstitial is requested. The activity and
 * ad live in static fields that all callbacks share.
 */
package app.ads2;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ads.AdConfig;
import app.ads.RemoteConfig;
import app.ads.RemoteConfig2;
import app.ads.Rollout;
import app.compass.ExperimentGroupsKt;
import app.compass.Compass;
import app.res.ViewIds;

import com.cydevex.main.MainActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.EnumSet;

import kotlin.jvm.internal.Intrinsics;

public final class InterstitialAdManager implements InterstitialAdListener {
    public static final InterstitialAdManager instance = new InterstitialAdManager();

    /**
     * Host set by loadInterstitial and read by the callbacks to find the splash frame.
     */
    public static Activity activity;
    public static InterstitialAd interstitialAd;

    @Override
    public void onError(Ad ad, AdError adError) {
    }
    @Override
    public void onAdLoaded(Ad ad) {
        // Every condition must hold before the splash is examined: ads enabled, an ad object that
        // reports loaded, and a known host activity.
        if (!AdFlags.isNoAds() && interstitialAd != null && interstitialAd.isAdLoaded() && activity != null) {
            Activity host = activity;
            ConstraintLayout splashFrame = host != null ? (ConstraintLayout)host.findViewById(ViewIds.ad_splash_frame) : null;
            if (splashFrame != null && splashFrame.getVisibility() == View.VISIBLE) {
                Activity current = activity;
                if (current != null && !current.isDestroyed()) {
                    Handler handler = Compass.getUiHandler();
                    MainActivity mainActivity = ActivityHolder.activity;
                    Runnable hideSplash;
                    if (mainActivity != null) {
                        hideSplash = mainActivity.hideSplashTask;
                    } else {
                        hideSplash = null;
                    }

                    // Cancels the main activity's hideSplashTask so it does not run while the
                    // interstitial is on screen.
                    handler.removeCallbacks(hideSplash);
                    if (interstitialAd != null) {
                        interstitialAd.show();
                    }
                }
            }
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
    }
    @Override
    public void onLoggingImpression(Ad ad) {
    }

    public final void loadInterstitial(Activity host) {
        Intrinsics.checkParameterIsNotNull(host, "activity");
        if (!AdFlags.isNoAds()) {
            if (!ExperimentGroupsKt.isBucketB()) {
                return;
            }

            activity = host;
            RemoteConfig remoteConfig = RemoteConfig2.getConfig();
            // Fallback ID, replaced by ad.splashFacebookAd.key only when remote config supplies
            // every level down to a non-null key.
            String placementId = "YOUR_FACEBOOK_SPLASH_INTERSTITIAL_PLACEMENT_ID";
            String adId = placementId;
            if (remoteConfig != null) {
                AdConfig adConfig = remoteConfig.ad;
                if (adConfig != null) {
                    Rollout adRollout = adConfig.splashFacebookAd;
                    if (adRollout != null) {
                        String rolloutId = adRollout.key;
                        if (rolloutId != null) {
                            adId = rolloutId;
                        }
                    }
                }
            }

            interstitialAd = new InterstitialAd(activity, adId);
            if (interstitialAd != null) {
                interstitialAd.setAdListener(this);
            }

            if (interstitialAd != null) {
                // Requests the ad with video assets cached.
                interstitialAd.loadAd(EnumSet.of(CacheFlag.VIDEO));
            }
        }
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        Activity host = activity;
        ConstraintLayout splashFrame;
        if (host != null) {
            splashFrame = (ConstraintLayout)host.findViewById(ViewIds.ad_splash_frame);
            if (splashFrame != null) {
                splashFrame.setVisibility(View.GONE);
            }
        }

        // Preloads the next interstitial right away. Because the splash frame is now gone,
        // onAdLoaded will not show that ad unless the frame becomes visible again.
        host = activity;
        if (host != null) {
            instance.loadInterstitial(host);
        }
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
    }
}
