// Stand-in for com.google.android.gms.location.LocationRequest (play-services-location). The
// device's Play services are missing; the FusedLocationProviderClient stand-in passes the interval
// kept here on to Android's LocationManager.
package com.google.android.gms.location;

public final class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    // The library's defaults: one hour, ten minutes, balanced power (102).
    private long interval = 60 * 60 * 1000;
    private long fastestInterval = 10 * 60 * 1000;
    private int priority = 102;

    public LocationRequest() {
    }

    /**
     * There is no range check here; the library's setInterval throws IllegalArgumentException for
     * a negative interval.
     */
    public LocationRequest setInterval(long millis) {
        this.interval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        this.fastestInterval = millis;
        return this;
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public long getInterval() {
        return interval;
    }
}
