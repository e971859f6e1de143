// Stand-in for Facebook Audience Network's InterstitialAdListener: the ad service can't be reached here;
// the stand-in InterstitialAd reports its (blank) load and its show through it.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
