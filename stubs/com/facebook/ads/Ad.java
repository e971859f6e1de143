// Stand-in for Facebook Audience Network's Ad: the ad service can't be reached here; the stand-in ads
// are blank and never invalidated.
package com.facebook.ads;

public interface Ad {
    boolean isAdInvalidated();
}
