// Stand-in for Google Mobile Ads' formats.NativeAd: the ad service can't be reached here; it only hosts
// the Image type of a native ad's icon (the stand-in's blank ads have no icon).
package com.google.android.gms.ads.formats;

import android.net.Uri;

public abstract class NativeAd {
    public abstract static class Image {
        public abstract Uri getUri();
    }
}
