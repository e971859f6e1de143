// Stand-in for Google Mobile Ads' MobileAds: the ad service can't be reached here, so initialising only
// remembers that it was asked for.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private static boolean initialized;

    private MobileAds() {
    }

    public static void initialize(Context context) {
        initialized = true;
    }
}
