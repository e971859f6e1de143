// Stand-in for Facebook Audience Network's NativeBannerAd: the ad service can't be reached here; it loads
// a blank ad through NativeAdBase and renders as an empty view (NativeBannerAdView).
package com.facebook.ads;

import android.content.Context;

public class NativeBannerAd extends NativeAdBase {
    public NativeBannerAd(Context context, String placementId) {
        super(context, placementId);
    }
}
