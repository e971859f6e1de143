/*
 * Checks small helpers as the running app uses them, and checks the store-page intent builder on
 * its own. helpersInTheApp starts the app through Device and moves from the process name to the
 * frame layout, the dial's drawing, the notification setup and the rate dialog's store link.
 * marketIntentChoice registers a store activity in Robolectric's package manager one filter at a
 * time and rebuilds the intent after each step. Each test builds its own Device, so nothing
 * carries over between them.
 */
package com.cydevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.compass.ui.CV;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import app.compass.PlayStoreIntentKt;
import app.compass.ProcessName;
import com.cydevex.main.MainActivity;
import com.direction.compass.R;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    /** As the started app has them: main process, square frame pivoted at its bottom centre, the dial's labels, the service's channel, the store page. */
    @Test
    public void helpersInTheApp() {
        Device device = new Device(true);
        MainActivity activity = device.start();
        // Android gives secondary processes names that contain a colon, so a name without one
        // means the code runs in the app's main process.
        assertFalse(ProcessName.getProcessName().contains(":"));
        View tf = activity.findViewById(R.id.tf);
        View box = (View) tf.getParent();
        // The frame is the largest square that fits its parent. For a 360 by 500 parent, side is
        // 360, the frame is 360 by 360 and its pivot is (180, 360), the bottom centre.
        int side = Math.min(box.getWidth(), box.getHeight());
        assertEquals(Arrays.asList(side, side, side / 2f, (float) side),
                Arrays.asList(tf.getWidth(), tf.getHeight(), tf.getPivotX(), tf.getPivotY()));
        ViewGroup pipFrame = activity.findViewById(R.id.pip_screen_normal).findViewById(R.id.tf_pip);
        CV dial = (CV) pipFrame.getChildAt(0);
        // Gives the dial a fixed 400 by 400 size so the draw below does not depend on the PiP
        // frame's own layout.
        dial.layout(0, 0, 400, 400);
        List<Object> drawn = new ArrayList<>();
        // The recording canvas stores each label and, after it, whether its paint has the colour
        // compared below. The expected list says labels come in the order N, E, S, W and that only
        // N matches.
        dial.draw(new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.add(text);
                drawn.add(paint.getColor() == 0xC8D03411);
            }
        });
        assertEquals(Arrays.asList("N", true, "E", false, "S", false, "W", false), drawn);
        NotificationManager nm = device.app.getSystemService(NotificationManager.class);
        assertEquals(NotificationManager.IMPORTANCE_LOW, nm.getNotificationChannel("compass").getImportance());
        assertEquals(2, nm.getNotificationChannelGroups().size());
        // OK in the rate dialog must open the store page for the app's own package.
        device.tap("heart", 0);
        device.tap("ok", 0);
        assertEquals("https://play.google.com/store/apps/details?id=com.direction.compass", device.nextStartedActivity().getDataString());
    }

    /** The store app's market page, else its web page, else the web page in any app. */
    @Test
    public void marketIntentChoice() {
        Device device = new Device(false);
        Intent page = PlayStoreIntentKt.buildMarketIntent("a.b");
        assertEquals("https://play.google.com/store/apps/details?id=a.b", page.getDataString());
        // With no store activity installed, the intent names no package, so any app that handles
        // the link can take it.
        assertNull(page.getPackage());
        ComponentName store = new ComponentName("com.android.vending", "com.android.vending.Main");
        shadowOf(device.app.getPackageManager()).addActivityIfNotPresent(store);
        // Filters add up across passes. After the first pass the store answers only https and gets
        // the web link. After the second it also answers market, and the market link is then
        // chosen.
        for (String scheme : new String[] {"https", "market"}) {
            IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            filter.addDataScheme(scheme);
            shadowOf(device.app.getPackageManager()).addIntentFilterForActivity(store, filter);
            page = PlayStoreIntentKt.buildMarketIntent("a.b");
            assertEquals(scheme.equals("https") ? "https://play.google.com/store/apps/details?id=a.b" : "market://details?id=a.b",
                    page.getDataString());
            assertEquals("com.android.vending", page.getPackage());
        }
    }
}
