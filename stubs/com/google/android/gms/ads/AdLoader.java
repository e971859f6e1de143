// Stand-in for Google Mobile Ads' AdLoader: the ad service can't be reached here; each requested native
// ad is filled at once with a blank UnifiedNativeAd (empty texts, no icon), delivered on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public final class AdLoader {
    private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener unifiedListener;

    private AdLoader(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener unifiedListener) {
        this.unifiedListener = unifiedListener;
    }

    /**
     * Ignores the request and posts maxNumberOfAds separate blank ads, each on its own main-looper
     * turn; the real loader can fill fewer ads or report a failure through its AdListener.
     */
    public void loadAds(AdRequest adRequest, int maxNumberOfAds) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        for (int i = 0; i < maxNumberOfAds; i++) {
            mainHandler.post(() -> {
                if (unifiedListener != null) {
                    unifiedListener.onUnifiedNativeAdLoaded(new UnifiedNativeAd() {
                        @Override
                        public String getHeadline() {
                            return "";
                        }

                        @Override
                        public String getBody() {
                            return "";
                        }

                        @Override
                        public String getCallToAction() {
                            return "";
                        }

                        @Override
                        public String getAdvertiser() {
                            return "";
                        }

                        @Override
                        public String getStore() {
                            return "";
                        }

                        @Override
                        public NativeAd.Image getIcon() {
                            return null;
                        }
                    });
                }
            });
        }
    }

    public static class Builder {
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener unifiedListener;

        public Builder(Context context, String adUnitID) {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            unifiedListener = listener;
            return this;
        }

        // Native loads report through the format's own listener; a blank ad is never clicked and
        // never fails, so this listener has nothing to hear.
        public Builder withAdListener(AdListener listener) {
            return this;
        }

        /**
         * The options are dropped, whereas the real builder applies them to the loaded ads.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(unifiedListener);
        }
    }
}
