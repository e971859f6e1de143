/*
 * Stores each native ad delivered by the Google Mobile Ads loader in NativeAdLoader.loadedAd,
 * replacing the previous one; one shared instance serves every load.
 */
package app.ads2;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import kotlin.jvm.internal.Intrinsics;

public final class AdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public static final AdLoadedListener INSTANCE = new AdLoadedListener();

    @Override
    public final void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        Intrinsics.checkParameterIsNotNull(ad, "ad");
        ad.toString();
        NativeAdLoader.loadedAd = ad;
    }
}
