// Stand-in for Facebook Audience Network's NativeAd: the ad service can't be reached here; it loads a
// blank ad through NativeAdBase and renders as an empty view (NativeAdView).
package com.facebook.ads;

import android.content.Context;

public class NativeAd extends NativeAdBase {
    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }
}
