// Stand-in for Facebook Audience Network's AdListener (not Google Mobile Ads' class of the same simple
// name): the ad service can't be reached here; the stand-in ads report their (blank) loads through it.
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
