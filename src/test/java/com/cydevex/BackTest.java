/*
 * Drives the back key through Device against MainActivity under Robolectric and checks when back
 * closes the start-up ad sheet, finishes the activity, enters picture-in-picture or shows the
 * exit-rate dialog. The dialog's gates are read from Prefs: FIRST and LAST hold times, and TOTAL
 * and a per-day key hold show counts. Each test writes these prefs directly to open or close a
 * gate. Remote config reaches the app as a remote_config.json file in the files directory, written
 * before start() so that the first screen sees it. The last test calls the gate functions directly
 * with their four arguments.
 */
package com.cydevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import androidx.appcompat.app.AlertDialog;
import app.prefs.DateGate;
import app.prefs.DailyCountLimit;
import app.prefs.Prefs;
import app.prefs.TotalCountLimit;
import com.cydevex.main.MainActivity;
import java.io.File;
import java.nio.file.Files;
import kotlin.jvm.functions.Function4;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BackTest {
    /**
     * Prefix shared by the exit-rate pref keys below; the per-day count key is built from it as
     * well.
     */
    static final String KEY = "__okakod324909_";
    /**
     * FIRST and LAST hold times, asserted positive once the dialog has shown; TOTAL counts shows
     * over all days.
     */
    static final String FIRST = KEY + "exit_rate_023mds", LAST = KEY + "exit_rate_fsjfjiosdnfn",
            TOTAL = KEY + "exit_rate_kdasopdkop3q";

    @Test
    public void backWithoutExitRateFinishes() {
        Device device = new Device(true);
        MainActivity activity = device.start();
        Dialog sheet = ShadowDialog.getLatestDialog();
        device.back();
        // The first back closes the ad sheet shown at start, not the activity.
        assertFalse(sheet.isShowing());
        assertFalse(activity.isFinishing());
        // Captured so the next back can be shown to open no new dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        device.back();
        assertTrue(activity.isFinishing());
        assertFalse(activity.isInPictureInPictureMode());
        // With no exit-rate config published, back finishes without creating any dialog.
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    /** backToPip on a device without picture-in-picture: back still leaves. */
    @Test
    public void backToPipWithoutPipSupportFinishes() {
        Device device = new Device(true);
        // Switched off after Device enabled it, so the backToPip config below has no device
        // support to use.
        shadowOf(device.app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, false);
        // The _config value is itself a JSON string, hence the doubled escaping.
        device.publish("{\"_config\": \"{\\\"backToPip\\\": true}\"}");
        MainActivity activity = device.start();
        device.back(); // closes the ad sheet shown at start
        device.back();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitDialogIsGatedAndCounted() throws Exception {
        Device device = new Device(true);
        // An exitRate object that is present but empty still turns the dialog on, and backToPip
        // sends the later backs that skip it to picture-in-picture.
        Files.write(new File(device.app.getFilesDir(), "remote_config.json").toPath(),
                "{\"_config\": \"{\\\"ad\\\": {\\\"exitRate\\\": {}}, \\\"backToPip\\\": true}\"}".getBytes());
        MainActivity activity = device.start();
        // Per-day count key: the prefix, today's date formatted by DateGate.formatter, then
        // TOTAL's suffix, so each day counts from zero.
        String today = KEY + DateGate.formatter.format(System.currentTimeMillis()) + "_exit_rate_kdasopdkop3q";
        device.back(); // closes the ad sheet shown at start

        device.back();
        AlertDialog shown = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        // Not cancelable, so back cannot dismiss it; only its buttons close it.
        assertFalse(shadowOf(shown).isCancelable());
        long first = Prefs.getLong(FIRST, -1);
        assertTrue(first > 0 && Prefs.getLong(LAST, -1) > 0);
        assertEquals(1, Prefs.getLong(TOTAL, 0));
        assertEquals(1, Prefs.getLong(today, 0));
        // The negative button closes without rating and leaves the activity full screen.
        shown.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        device.settle();
        assertFalse(shown.isShowing());
        assertFalse(activity.isInPictureInPictureMode());

        // Shown under ten minutes ago: back goes to picture-in-picture as the config says.
        device.back();
        // The same dialog object as latest proves that no new dialog was made.
        assertSame(shown, ShadowDialog.getLatestDialog());
        assertTrue(activity.isInPictureInPictureMode());
        // Resets the shadow's flag and replays the change, so the next back starts from full
        // screen.
        device.leavePip();

        // Thirty shown today: none more.
        Prefs.putLong(LAST, 1);
        Prefs.putLong(today, 30);
        device.back();
        assertSame(shown, ShadowDialog.getLatestDialog());
        device.leavePip();

        // 29 is one under the limit of 30, so this back shows the dialog and raises the day's
        // count to 30.
        Prefs.putLong(today, 29);
        device.back();
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotEquals(shown, again);
        // FIRST keeps the time of the very first show; only LAST and the counts move.
        assertEquals(first, Prefs.getLong(FIRST, -1));
        assertEquals(2, Prefs.getLong(TOTAL, 0));
        assertEquals(30, Prefs.getLong(today, 0));
        // The positive button records rate_ok and starts an activity whose data ends with the
        // app's id.
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        device.settle();
        assertFalse(again.isShowing());
        assertTrue(Prefs.getBoolean("rate_ok", false));
        assertTrue(device.nextStartedActivity().getDataString().endsWith("id=com.direction.compass"));

        // Rated: never again.
        Prefs.putLong(LAST, 1);
        Prefs.putLong(today, 0);
        device.back();
        assertSame(again, ShadowDialog.getLatestDialog());
        assertTrue(activity.isInPictureInPictureMode());
    }

    @Test
    public void gatesReadTheirOwnArgument() {
        long now = System.currentTimeMillis();
        // The window is 600000 ms: a last time of -1 passes, 599 s ago fails and 601 s ago passes,
        // so the check depends on the second argument.
        Function4<Long, Long, Long, Long, Boolean> gate = DateGate.createCheck("exit_rate", 600000L);
        assertTrue(gate.invoke(now, -1L, 0L, 0L));
        assertFalse(gate.invoke(0L, now - 599000L, 0L, 0L));
        assertTrue(gate.invoke(now, now - 601000L, 0L, 0L));
        // Each limit gets junk in the other positions: the daily limit reads the fourth argument
        // (29 passes, 30 fails) and the total limit reads the third.
        assertTrue(new DailyCountLimit("exit_rate", 30L).invoke(99L, 99L, 99L, 29L));
        assertFalse(new DailyCountLimit("exit_rate", 30L).invoke(0L, 0L, 0L, 30L));
        assertTrue(new TotalCountLimit("exit_rate", 30L).invoke(99L, 99L, 29L, 99L));
        assertFalse(new TotalCountLimit("exit_rate", 30L).invoke(0L, 0L, 30L, 0L));
    }
}
