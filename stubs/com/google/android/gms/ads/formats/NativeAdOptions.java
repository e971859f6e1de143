// Stand-in for Google Mobile Ads' NativeAdOptions: the ad service can't be reached here, so the options
// carry nothing; the stand-in's blank native ads have no assets to tune.
package com.google.android.gms.ads.formats;

public final class NativeAdOptions {
    private NativeAdOptions() {
    }

    public static final class Builder {
        public Builder() {
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
