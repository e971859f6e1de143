// Stand-in for Google Mobile Ads' AdListener: the ad service can't be reached here; the stand-in ads
// report their (blank) loads and shows through these callbacks, which do nothing unless overridden.
package com.google.android.gms.ads;

public abstract class AdListener {
    public AdListener() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }

    public void onAdClicked() {
    }
}
