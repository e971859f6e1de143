// Stand-in for com.google.android.gms.location.LocationServices (play-services-location). The
// device's Play services are missing, so the clients handed out here work on Android's
// LocationManager instead.
package com.google.android.gms.location;

import android.app.Activity;

public class LocationServices {
    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationProviderClient(activity);
    }

    public static SettingsClient getSettingsClient(Activity activity) {
        return new SettingsClient(activity);
    }
}
