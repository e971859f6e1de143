/*
 * Facebook native ad listener for NativeAdPool: each loaded ad is queued with priority 50, ahead
 * of AdMob's 100. Errors, clicks, impressions and media downloads are ignored.
 */
package app.ads2;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

import kotlin.Pair;

public final class NativeAdPoolListener implements NativeAdListener {
    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (ad != null) {
            NativeAdPool.adQueue.add(new Pair<>(50, ad));
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }
}
