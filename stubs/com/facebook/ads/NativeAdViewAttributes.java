// Stand-in for Facebook Audience Network's NativeAdViewAttributes: the ad service can't be reached here;
// a blank ad renders as an empty view with no title, text or button, so the colours are accepted and
// not used.
package com.facebook.ads;

public class NativeAdViewAttributes {
    public NativeAdViewAttributes() {
    }

    public NativeAdViewAttributes setBackgroundColor(int color) {
        return this;
    }

    public NativeAdViewAttributes setTitleTextColor(int color) {
        return this;
    }

    public NativeAdViewAttributes setDescriptionTextColor(int color) {
        return this;
    }

    public NativeAdViewAttributes setButtonBorderColor(int color) {
        return this;
    }

    public NativeAdViewAttributes setButtonTextColor(int color) {
        return this;
    }

    public NativeAdViewAttributes setButtonColor(int color) {
        return this;
    }
}
