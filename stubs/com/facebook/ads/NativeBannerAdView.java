// Stand-in for Facebook Audience Network's NativeBannerAdView: the ad service can't be reached here;
// rendering a blank native banner ad gives a plain empty view.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class NativeBannerAdView {
    private NativeBannerAdView() {
    }

    /**
     * Ignores type and attributes and gives an empty FrameLayout.
     */
    public static View render(Context context, NativeBannerAd nativeBannerAd, Type type,
            NativeAdViewAttributes attributes) {
        return new FrameLayout(context);
    }

    public enum Type {
        HEIGHT_50
    }
}
