/*
 * Checks the rate dialog behind the heart button and the store intent it opens. logged searches
 * the captured log of the analytics tag for a logEvent line, which is how these tests see that an
 * event was sent. marketIntentPrefersTheStoreApp builds no Device and uses the Robolectric
 * application's package manager directly.
 */
package com.cydevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import app.compass.PlayStoreIntentKt;
import app.prefs.Prefs;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class RateUsTest {
    static final String WEB = "https://play.google.com/store/apps/details?id=";

    static boolean logged(String event) {
        // The space after the event name makes the match exact, so compass_rate_heart_ok cannot
        // match a line for compass_rate_heart_ok_more.
        return ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(l -> l.msg.startsWith("logEvent " + event + " "));
    }

    @Test
    public void heartOkOpensStoreAndCancelCloses() {
        Device device = new Device(true);
        device.start();

        device.tap("heart", 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog cannot be cancelled by back, so only its buttons close it.
        assertFalse(shadowOf(dialog).isCancelable());
        device.tap("ok", 0);
        assertFalse(dialog.isShowing());
        // OK stores rate_ok in preferences, logs its event and opens the store page.
        assertTrue(Prefs.getBoolean("rate_ok", false));
        assertTrue(logged("compass_rate_heart_ok"));
        assertEquals(WEB + "com.direction.compass", device.nextStartedActivity().getDataString());

        device.tap("heart", 0);
        dialog = ShadowDialog.getLatestDialog();
        device.tap("cancel", 0);
        assertFalse(dialog.isShowing());
        assertTrue(logged("compass_rate_heart_cancel"));
        // Cancel opens nothing, so no started activity is waiting.
        assertNull(device.nextStartedActivity());
    }

    @Test
    public void marketIntentPrefersTheStoreApp() throws Exception {
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        Intent web = PlayStoreIntentKt.buildMarketIntent("a.b");
        assertEquals(WEB + "a.b", web.getDataString());
        assertNull(web.getPackage());

        ComponentName store = new ComponentName("com.android.vending", "com.android.vending.Store");
        packages.addActivityIfNotPresent(store);
        // Filters add up across passes. While the store answers only https it gets the web link;
        // once it also answers market, the market link wins. In both cases the intent is pinned to
        // the store package.
        for (String scheme : new String[] {"https", "market"}) {
            IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            filter.addDataScheme(scheme);
            packages.addIntentFilterForActivity(store, filter);
            Intent intent = PlayStoreIntentKt.buildMarketIntent("a.b");
            assertEquals(scheme.equals("https") ? WEB + "a.b" : "market://details?id=a.b", intent.getDataString());
            assertEquals("com.android.vending", intent.getPackage());
        }
    }
}
