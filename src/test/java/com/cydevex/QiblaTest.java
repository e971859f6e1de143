/*
 * Runs the kaaba flow through Device. Tapping kaaba asks for fine location. A grant plus a fix
 * show sunrise and sunset, and an arrow whose rotation is the bearing minus the compass azimuth. A
 * denial leads to a snackbar that opens the app's settings page. Views are found by id name
 * through Device.find, which returns null for views not on screen, so absence is asserted with
 * assertNull.
 */
package com.cydevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;
import com.luckycatlabs.sunrisesunset.SunriseSunsetCalculator;
import com.luckycatlabs.sunrisesunset.dto.Location;
import java.util.Calendar;
import java.util.TimeZone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Qibla and sun times: the kaaba button, the location permission, a fix, the compass turning. */
@RunWith(RobolectricTestRunner.class)
public class QiblaTest {
    /**
     * Each test starts from a fresh Device with its activity started.
     */
    private static Device start() throws Exception {
        Device device = new Device(true);
        device.start();
        return device;
    }

    private static String text(Device device, String id) {
        return ((TextView) device.find(id, 0)).getText().toString();
    }

    @Test
    public void aFixShowsSunTimesAndTheKaabaArrowThatTurnsWithTheCompass() throws Exception {
        Device device = start();
        assertNull(device.find("sun_frame", 0));
        device.tap("kaaba", 0);
        // Alpha 1 marks the feature as on. The tap also leaves a permission request for
        // answerPermission to answer.
        assertEquals(1f, device.find("kaaba", 0).getAlpha(), 0f);
        assertTrue(device.answerPermission(true));
        device.location(30.0444, 31.2357);

        // The expected times come from the same library for the same point, today and the default
        // time zone, so the shown text must match its formatting exactly.
        SunriseSunsetCalculator sun = new SunriseSunsetCalculator(new Location(30.0444, 31.2357), TimeZone.getDefault());
        assertEquals(sun.getOfficialSunriseForDate(Calendar.getInstance()), text(device, "sunrise_time"));
        assertEquals(sun.getOfficialSunsetForDate(Calendar.getInstance()), text(device, "sunset_time"));
        assertNotNull(device.find("sun_frame", 0));
        // 136.14 is the bearing from Cairo.
        assertEquals(136.14f, device.find("kaaba_nav", 0).getRotation(), 0.01f);

        device.sensor(45, 0, 0);
        // The arrow turns against the compass: 136.14 - 45 = 91.14.
        assertEquals(136.14f - 45, device.find("kaaba_nav", 0).getRotation(), 0.01f);

        // A second tap switches the feature off: the arrow goes and alpha drops to 0.4.
        device.tap("kaaba", 0);
        assertNull(device.find("kaaba_nav", 0));
        assertEquals(0.4f, device.find("kaaba", 0).getAlpha(), 0f);
    }

    @Test
    public void withoutPermissionItIsAskedForAfterTheRationaleAndADenialLeadsToTheSettingsPage() throws Exception {
        Device device = start();
        // No rationale: the request goes out at once.
        device.tap("kaaba", 0);
        // No snackbar is shown yet, which shows the request went out without a rationale.
        assertNull(device.find("snackbar_text", 0));
        assertTrue(device.answerPermission(false));
        assertEquals(device.app.getString(com.direction.compass.R.string.permission_denied_explanation),
                text(device, "snackbar_text"));
        device.tap("snackbar_action", 0);
        Intent settings = device.nextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings page is opened for the app's own package.
        assertEquals("package:com.direction.compass", settings.getDataString());
        assertNull(device.find("kaaba_nav", 0));

        // With a rationale to give: the snackbar first, the request only from its OK.
        shadowOf(device.app.getPackageManager()).setShouldShowRequestPermissionRationale(
                Manifest.permission.ACCESS_FINE_LOCATION, true);
        device.tap("kaaba", 0);
        device.tap("kaaba", 0);
        assertEquals(device.app.getString(com.direction.compass.R.string.permission_rationale),
                text(device, "snackbar_text"));
        // No permission has been requested at this point; the request comes only from the
        // snackbar's action.
        assertNull(shadowOf(device.activity).getLastRequestedPermission());
        device.tap("snackbar_action", 0);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
                shadowOf(device.activity).getLastRequestedPermission().requestedPermissions[0]);
    }
}
