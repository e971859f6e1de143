package app.ads2;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

/**
 * Publishes a loaded Facebook native ad through CurrentAd.ad. Impressions, media downloads, errors
 * and clicks are all ignored, so a failed load leaves CurrentAd.ad unchanged.
 */
public final class FacebookAdListener implements NativeAdListener {
    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError error) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
        CurrentAd.ad = ad;
    }
}
