/*
 * Receives unified native ads from the AdMob loader that NativeAdPool starts. Each is queued with
 * priority 100, so it polls after any queued Facebook ad.
 */
package app.ads2;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class PoolAdLoadListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public static final PoolAdLoadListener instance = new PoolAdLoadListener();

    @Override
    public final void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        Intrinsics.checkParameterIsNotNull(ad, "ad");
        NativeAdPool.adQueue.add(new Pair<>(100, ad));
    }
}
