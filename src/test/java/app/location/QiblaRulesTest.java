/*
 * Robolectric tests of the Kaaba arrow. They cover the bearing SunLocationCallback takes from a
 * location result, how KaabaNavigator.refreshKaabaNav sets the arrow's visibility and light icon,
 * and how LocationSettingsFailureListener handles each kind of settings failure.
 * KaabaNavigator.bearing and Compass.heading are static, so each test sets the values it relies on
 * after startWithPermissionAndKaabaOn.
 */
package app.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ImageView;
import app.compass.Compass;
import app.prefs.Prefs;
import com.cydevex.Device;
import com.cydevex.main.MainActivity;
import com.direction.compass.R;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationResult;
import java.util.Arrays;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The Qibla rules: the bearing, the arrow's icon and visibility, the location settings failures. */
@RunWith(RobolectricTestRunner.class)
public class QiblaRulesTest {
    private Device device;
    private MainActivity activity;
    private ImageView arrow;

    /**
     * Grants fine location and turns the _kaaba pref on; these are the two conditions for a
     * visible arrow besides a nonzero bearing.
     */
    private void startWithPermissionAndKaabaOn() throws Exception {
        device = new Device(true);
        activity = device.start();
        shadowOf(device.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Prefs.putBoolean("_kaaba", true);
        arrow = activity.findViewById(R.id.kaaba_nav);
    }

    private static Location at(double lat, double lon) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        return location;
    }

    /**
     * Compares constant states, because getDrawable returns a new Drawable on each call while
     * drawables of one resource share their state.
     */
    private boolean light() {
        return arrow.getDrawable().getConstantState()
                == activity.getDrawable(R.drawable.ic_theme_nav_kaaba_light).getConstantState();
    }

    @Test
    public void theLastFixOfAResultGivesTheBearingAsTheFormulaHasIt() throws Exception {
        startWithPermissionAndKaabaOn();
        SunLocationCallback callback = new SunLocationCallback(activity);
        // From Cairo (the last of the two; its bearing's cosine is negative) and from Jakarta.
        callback.onLocationResult(LocationResult.create(Arrays.asList(at(-6.2088, 106.8456), at(30.0444, 31.2357))));
        assertEquals(136.1372, KaabaNavigator.bearing, 1e-3);
        callback.onLocationResult(LocationResult.create(Collections.singletonList(at(-6.2088, 106.8456))));
        // Jakarta alone gives a negative bearing, so bearings are not normalised to 0..360.
        assertEquals(-64.8482, KaabaNavigator.bearing, 1e-3);
        // No fix: the bearing stays.
        callback.onLocationResult(LocationResult.create(Collections.<Location>emptyList()));
        assertEquals(-64.8482, KaabaNavigator.bearing, 1e-3);
    }

    @Test
    public void theArrowIsLightWithinFiveDegreesOfUpAndHiddenWithoutPrefBearingOrPermission() throws Exception {
        startWithPermissionAndKaabaOn();
        Compass.heading = 0f;
        // With heading 0, the icon is light only strictly within 5 degrees of up, measured around
        // the circle. So 4.9 and 355.1 are light but 5 and 355 are not, and -357 (3 degrees from
        // up) is light but -5 is not.
        float[] bearings = {4.9f, 5f, 355f, 355.1f, -357f, -5f};
        boolean[] lights = {true, false, false, true, true, false};
        for (int i = 0; i < bearings.length; i++) {
            KaabaNavigator.bearing = bearings[i];
            KaabaNavigator.refreshKaabaNav(activity);
            assertEquals(View.VISIBLE, arrow.getVisibility());
            assertEquals("bearing " + bearings[i], lights[i], light());
        }

        Prefs.putBoolean("_kaaba", false);
        KaabaNavigator.refreshKaabaNav(activity);
        assertEquals(View.GONE, arrow.getVisibility());
        Prefs.putBoolean("_kaaba", true);
        // A bearing of exactly 0 hides the arrow, even with the pref on and the permission
        // granted.
        KaabaNavigator.bearing = 0f;
        KaabaNavigator.refreshKaabaNav(activity);
        assertEquals(View.GONE, arrow.getVisibility());
        KaabaNavigator.bearing = 100f;
        // Denying the permission alone is enough to hide the arrow.
        shadowOf(device.app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        KaabaNavigator.refreshKaabaNav(activity);
        assertEquals(View.GONE, arrow.getVisibility());
    }

    @Test
    public void aFailedSettingsCheckIsResolvedOrToldAndTheArrowRefreshedOnEveryPath() throws Exception {
        startWithPermissionAndKaabaOn();
        KaabaNavigator.bearing = 100f;
        // The GPS provider off: the stand-in's resolvable status, started with request code 1.
        shadowOf(device.app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // The failed check starts its resolution for result with request code 1.
        KaabaNavigator.INSTANCE.requestLocationUpdates(activity);
        device.settle();
        assertEquals(1, shadowOf(activity).getLastIntentSenderRequest().requestCode);

        LocationSettingsFailureListener listener = new LocationSettingsFailureListener(activity);
        PendingIntent resolution = PendingIntent.getActivity(device.app, 0, new Intent("resolve"), PendingIntent.FLAG_IMMUTABLE);
        // From here on, starting any IntentSender throws, so resolving the first failure fails
        // too, and that must be absorbed without a toast.
        shadowOf(activity).setThrowIntentSenderException(true);
        // The failures are resolvable with and without a resolution, then two plain ApiExceptions;
        // only the last, 8502, is expected to show a toast.
        Exception[] failures = {new ResolvableApiException(new Status(6, null, resolution)),
                new ResolvableApiException(new Status(6)), new ApiException(new Status(7)), new ApiException(new Status(8502))};
        for (Exception failure : failures) {
            arrow.setVisibility(View.GONE);
            listener.onFailure(failure);
            // Whatever the failure, the arrow is refreshed and visible again.
            assertEquals(View.VISIBLE, arrow.getVisibility());
            if (failure != failures[3]) assertNull(ShadowToast.getTextOfLatestToast());
        }
        // Read once after the loop; the earlier nulls show that the first three failures raised no
        // toast.
        assertEquals("Location settings are inadequate, and cannot be fixed here. Fix in Settings.",
                ShadowToast.getTextOfLatestToast());
    }
}
