// Stand-in for com.google.android.gms.location.LocationSettingsResponse (play-services-location).
// The device's Play services are missing; the SettingsClient stand-in hands this out when the GPS
// provider is on. The app uses it only as a type.
package com.google.android.gms.location;

/**
 * This stub lacks the library's getLocationSettingsStates().
 */
public class LocationSettingsResponse {
    public LocationSettingsResponse() {
    }
}
