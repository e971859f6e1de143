// Stand-in for Facebook Audience Network's NativeAdListener: the ad service can't be reached here; the
// stand-in native ads report their (blank) loads through it.
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
