// Stand-in for com.google.android.gms.location.LocationCallback (play-services-location). The
// device's Play services are missing; the FusedLocationProviderClient stand-in calls it with each
// fix from Android's LocationManager.
package com.google.android.gms.location;

/**
 * The library's onLocationAvailability is absent here, so availability changes are never reported.
 */
public abstract class LocationCallback {
    public LocationCallback() {
    }

    public void onLocationResult(LocationResult result) {
    }
}
