/*
 * Handles a passed location-settings check. It logs the event to Firebase, then registers the
 * activity's location callback with its fused location client using the activity's request, and
 * finally refreshes the Kaaba navigation. The activity must have set up its client and callback
 * beforehand.
 */
package app.location;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.ads.CommonUtils;

import com.cydevex.main.MainActivity;
import com.google.android.gms.location.LocationRequest;
import com.google.firebase.analytics.FirebaseAnalytics;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.internal.Intrinsics;

public final class LocationSettingsSuccessListener implements OnSuccessListener<LocationSettingsResponse> {
    public final MainActivity activity;

    public LocationSettingsSuccessListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onSuccess(LocationSettingsResponse result) {
        Log.i(MainActivity.TAG, "All location settings are satisfied.");
        Bundle bundle = new Bundle();
        FirebaseAnalytics.getInstance(CommonUtils.getAppContext()).logEvent("compass_location_setting_ok", bundle);
        MainActivity owner = this.activity;
        FusedLocationProviderClient locationClient = owner.locationClient;
        // A client that was never set up raises Kotlin's uninitialized-property error under the
        // name mFusedLocationClient.
        if (locationClient == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mFusedLocationClient");
            // The function above always throws, so this line only ends the method for the
            // compiler.
            throw null;
        }
        // The request settings, such as interval and priority, come from the activity.
        LocationRequest locationRequest = owner.getLocationRequest();
        LocationCallback locationCallback = this.activity.locationCallback;
        // As with the client, a missing callback raises the uninitialized-property error, here
        // named mLocationCallback.
        if (locationCallback == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mLocationCallback");
            throw null;
        }
        // Updates are delivered on the calling thread's Looper; a thread that has none fails the
        // check below.
        // Registration is posted as a handler message, so it finishes later; the task completion
        // source is never observed here.
        locationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
        // The refresh runs right after registration, before any location update has arrived.
        KaabaNavigator.refreshKaabaNav(this.activity);
    }
}
