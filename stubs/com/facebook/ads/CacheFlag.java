// Stand-in for Facebook Audience Network's CacheFlag: the ad service can't be reached here; a blank ad
// has no assets to cache, so the flag only names what the app asks for.
package com.facebook.ads;

public enum CacheFlag {
    VIDEO
}
