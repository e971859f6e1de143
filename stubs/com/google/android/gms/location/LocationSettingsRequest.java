// Stand-in for com.google.android.gms.location.LocationSettingsRequest (play-services-location).
// The device's Play services are missing; this only carries the requests to the SettingsClient
// stand-in, which checks the GPS provider.
package com.google.android.gms.location;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LocationSettingsRequest {
    /**
     * Never read: this stub's settings check ignores each request's priority, which the library's
     * check weighs.
     */
    private final List<LocationRequest> locationRequests;

    private LocationSettingsRequest(List<LocationRequest> locationRequests) {
        this.locationRequests = Collections.unmodifiableList(new ArrayList<>(locationRequests));
    }

    public static final class Builder {
        private final ArrayList<LocationRequest> locationRequests = new ArrayList<>();

        public Builder() {
        }

        public Builder addLocationRequest(LocationRequest request) {
            locationRequests.add(request);
            return this;
        }

        public LocationSettingsRequest build() {
            return new LocationSettingsRequest(locationRequests);
        }
    }
}
