/*
 * Handles each location update. It takes the newest fix and computes the great-circle initial
 * bearing from it to the Kaaba coordinates held in KaabaNavigator. It fills in today's official
 * sunrise and sunset times for that position in the sunrise and sunset views, then shows the sun
 * frame. The bearing is stored in KaabaNavigator.bearing and the navigation is refreshed, and that
 * refresh happens even when the update holds no location.
 */
package app.location;

import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ads.CommonUtils;
import app.res.ViewIds;

import com.cydevex.main.MainActivity;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.luckycatlabs.sunrisesunset.SunriseSunsetCalculator;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import kotlin.jvm.internal.Intrinsics;

public final class SunLocationCallback extends LocationCallback {
    public final MainActivity activity;

    public SunLocationCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        Intrinsics.checkParameterIsNotNull(locationResult, "locationResult");
        Bundle bundle = new Bundle();
        FirebaseAnalytics.getInstance(CommonUtils.getAppContext()).logEvent("compass_location_update_ok", bundle);
        // The last entry in the list is taken as the newest fix, and an empty list skips all UI
        // work.
        int size = locationResult.getLocations().size();
        Location location;
        if (size == 0) {
            location = null;
        } else {
            List<Location> locations = locationResult.getLocations();
            size--;
            location = locations.get(size);
        }
        if (location != null) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            double targetLatitude = KaabaNavigator.kaabaLatitude;
            double targetLongitude = KaabaNavigator.kaabaLongitude;
            // Bearing from the current position towards the target coordinates
            double halfTurn = 180;
            // Degrees are converted to radians, since Math's trigonometric functions take radians.
            double latitudeRad = latitude * Math.PI / halfTurn;
            double targetLatitudeRad = targetLatitude * Math.PI / halfTurn;
            double sin = Math.sin(latitudeRad);
            double sinProduct = Math.sin(targetLatitudeRad) * sin;
            double cos = Math.cos(latitudeRad);
            double cosProduct = Math.cos(targetLatitudeRad) * cos;
            double deltaLongitude = targetLongitude * Math.PI / halfTurn
                    - longitude * Math.PI / halfTurn;
            // The spherical law of cosines gives the cosine of the central angle between the two
            // points.
            double cosDistance = Math.cos(deltaLongitude) * cosProduct + sinProduct;
            double one = 1;
            // The sine of that angle is found from the identity sin² + cos² = 1.
            double sinDistance = Math.sqrt(one - cosDistance * cosDistance);
            double targetCos = Math.cos(targetLatitudeRad);
            // Sine rule: sin(bearing) = sin(Δlon) · cos(targetLat) / sin(distance); asin returns
            // -90..90 degrees, so a bearing whose cosine is negative is mirrored back below.
            double asin = Math.asin(Math.sin(deltaLongitude) * targetCos / sinDistance);
            // The result is converted back to degrees. For example, at latitude 0 on the target's
            // longitude, deltaLongitude is 0, so the bearing is 0, which is north, when the target
            // lies north.
            double bearing = asin * halfTurn / Math.PI;
            // In the same case with the target south, sin(target) is below 0, so the bearing
            // becomes 180 - 0 = 180.
            if (Math.sin(targetLatitudeRad) < sin * cosDistance) bearing = halfTurn - bearing;
            com.luckycatlabs.sunrisesunset.dto.Location point = new com.luckycatlabs.sunrisesunset.dto.Location(location.getLatitude(), location.getLongitude());
            TimeZone timeZone = TimeZone.getDefault();
            // Times are computed for the device's default time zone and today's date.
            SunriseSunsetCalculator sunCalculator = new SunriseSunsetCalculator(point, timeZone);
            Calendar instance = Calendar.getInstance();
            String sunriseTime = sunCalculator.getOfficialSunriseForDate(instance);
            Calendar instance2 = Calendar.getInstance();
            String sunsetTime = sunCalculator.getOfficialSunsetForDate(instance2);
            // Each cached view is checked for null, so a missing view throws before any later view
            // is updated.
            TextView sunriseView = (TextView) this.activity.findCachedView(ViewIds.sunrise_time);
            Intrinsics.checkExpressionValueIsNotNull(sunriseView, "sunrise_time");
            sunriseView.setText(sunriseTime);
            TextView sunsetView = (TextView) this.activity.findCachedView(ViewIds.sunset_time);
            Intrinsics.checkExpressionValueIsNotNull(sunsetView, "sunset_time");
            sunsetView.setText(sunsetTime);
            ViewGroup sunFrame = (ConstraintLayout) this.activity.findCachedView(ViewIds.sun_frame);
            Intrinsics.checkExpressionValueIsNotNull(sunFrame, "sun_frame");
            // The frame appears only once both times are set.
            sunFrame.setVisibility(View.VISIBLE);
            Bundle bundle2 = new Bundle();
            FirebaseAnalytics.getInstance(CommonUtils.getAppContext()).logEvent("compass_sun_show", bundle2);
            // The bearing is narrowed to float, and it is stored only after the views have been
            // updated.
            KaabaNavigator.bearing = (float) bearing;
        }
        KaabaNavigator.refreshKaabaNav(this.activity);
    }
}
