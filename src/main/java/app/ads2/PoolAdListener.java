/*
 * AdMob listener for NativeAdPool loads; clicks and load failures are ignored, so a failed load
 * adds nothing to the queue.
 */
package app.ads2;

import com.google.android.gms.ads.AdListener;

public final class PoolAdListener extends AdListener {
    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
