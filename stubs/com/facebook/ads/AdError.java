// Stand-in for Facebook Audience Network's AdError: the ad service can't be reached here; it is only the
// type of the error callback's parameter, and the stand-in's loads never fail.
package com.facebook.ads;

public final class AdError {
    private AdError() {
    }
}
