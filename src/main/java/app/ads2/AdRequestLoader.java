/*
 * AdMob listener that requests a fresh ad on the shared CommonUtils.adHelper interstitial when the
 * current one is closed; it does nothing if adHelper is null.
 */
package app.ads2;

import app.ads.CommonUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public final class AdRequestLoader extends AdListener {
    @Override
    public void onAdClosed() {
        InterstitialAd adHelper = CommonUtils.adHelper;
        if (adHelper != null) {
            adHelper.loadAd(new AdRequest.Builder().build());
        }
    }
}
