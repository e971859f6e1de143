package app.ads2;

import com.facebook.ads.Ad;

/**
 * Holds a Facebook ad that FacebookAdListener writes when loading succeeds.
 */
public final class CurrentAd {
    public static Ad ad;
}
