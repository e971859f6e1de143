// Stand-in for Facebook Audience Network's NativeAdView: the ad service can't be reached here; rendering
// a blank native ad gives a plain empty view.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView {
    private NativeAdView() {
    }

    /**
     * Gives an empty FrameLayout, not a filled ad view.
     */
    public static View render(Context context, NativeAd nativeAd) {
        return new FrameLayout(context);
    }

    public static View render(Context context, NativeAd nativeAd, NativeAdViewAttributes attributes) {
        return new FrameLayout(context);
    }
}
