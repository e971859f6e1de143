/*
 * Loads a Facebook interstitial for the theme splash and hides the splash frame when that ad is
 * displayed. loadInterstitial stores the host activity, takes the placement ID from remote config
 * when present, and starts a video-cached load with this singleton as listener. Unlike
 * InterstitialAdManager, it has no ads-enabled or bucket check. onAdLoaded does nothing, and this
 * class never calls show(); the loaded ad stays in the static interstitialAd field.
 */
package app.ads2;

import android.app.Activity;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ads.AdConfig;
import app.ads.RemoteConfig;
import app.ads.RemoteConfig2;
import app.ads.Rollout;
import app.res.ViewIds;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.EnumSet;

import kotlin.jvm.internal.Intrinsics;

public final class SplashInterstitialManager implements InterstitialAdListener {
    public static final SplashInterstitialManager instance = new SplashInterstitialManager();

    public static Activity activity;
    public static InterstitialAd interstitialAd;

    @Override
    public void onError(Ad ad, AdError adError) {
    }
    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }
    @Override
    public void onLoggingImpression(Ad ad) {
    }

    public final void loadInterstitial(Activity host) {
        Intrinsics.checkParameterIsNotNull(host, "activity");
        activity = host;
        RemoteConfig remoteConfig = RemoteConfig2.getConfig();
        // Fallback ID, replaced by ad.themeSplashInterstitialFacebookAd.key only when remote
        // config supplies every level down to a non-null key.
        String placementId = "YOUR_FACEBOOK_THEME_INTERSTITIAL_PLACEMENT_ID";
        String adId = placementId;
        if (remoteConfig != null) {
            AdConfig adConfig = remoteConfig.ad;
            if (adConfig != null) {
                Rollout adRollout = adConfig.themeSplashInterstitialFacebookAd;
                if (adRollout != null) {
                    String rolloutId = adRollout.key;
                    if (rolloutId != null) {
                        adId = rolloutId;
                    }
                }
            }
        }

        // Replaces any previous interstitial held in the static field.
        interstitialAd = new InterstitialAd(activity, adId);
        if (interstitialAd != null) {
            interstitialAd.setAdListener(this);
        }

        if (interstitialAd != null) {
            interstitialAd.loadAd(EnumSet.of(CacheFlag.VIDEO));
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

        // Requests the next interstitial as soon as one is displayed, so a fresh ad is loading
        // while the current one is on screen.
        host = activity;
        if (host != null) {
            instance.loadInterstitial(host);
        }
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
    }
}
