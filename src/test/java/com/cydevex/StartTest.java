/*
 * Covers start-up under Robolectric: the compass art of the default theme, when the splash frame
 * is hidden, the remote-config defaults a qibla-named package gets, and how ThemeManager picks the
 * current theme. Each test builds a fresh Device first. The "user_per" preference picks the ad
 * bucket, so it is written before start().
 */
package com.cydevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.ImageView;
import app.ads.CommonUtils;
import app.compass.Compass;
import app.prefs.Prefs;
import app.theme.ThemeManager;
import com.cydevex.main.MainActivity;
import com.direction.compass.R;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /** No ad bucket: the splash stays until hideSplashTask runs 3 s after onStart; the screen is in "world0". */
    @Test
    public void startsInDefaultThemeAndHidesSplashAfterDelay() {
        Device device = new Device(true);
        Prefs.prefs.edit().putLong("user_per", 0).commit();
        MainActivity activity = device.start();
        assertEquals(device.app, Compass.context);
        assertNotNull(CommonUtils.adHelper);
        ImageView compass = activity.findViewById(R.id.full_screen).findViewById(R.id.compass);
        assertEquals(R.drawable.ic_theme_simple3_compass, shadowOf(compass.getDrawable()).getCreatedFromResId());
        View splash = activity.findViewById(R.id.ad_splash_frame);
        // 2.9 s is just under the 3 s delay, so the splash must still show; the next 0.2 s brings
        // the clock to 3.1 s, past it.
        device.wait(Duration.ofMillis(2900));
        assertEquals(View.VISIBLE, splash.getVisibility());
        device.wait(Duration.ofMillis(200));
        assertEquals(View.GONE, splash.getVisibility());
    }

    /** An ad shown over the splash hides it at once and drops the delayed hide. */
    @Test
    public void splashGoesWhenAdShows() {
        Device device = new Device(true);
        Prefs.prefs.edit().putLong("user_per", 5000).commit();
        MainActivity activity = device.start();
        View splash = activity.findViewById(R.id.ad_splash_frame);
        assertEquals(View.GONE, splash.getVisibility());
        // The frame is made visible again and 4 s pass, past the 3 s delay; if the delayed hide
        // were still pending, the frame would be GONE.
        splash.setVisibility(View.VISIBLE);
        device.wait(Duration.ofSeconds(4));
        assertEquals(View.VISIBLE, splash.getVisibility());
    }

    /** A build whose package names qibla gets the remote-config defaults too, with its own _config. */
    @Test
    public void qiblaBuildSetsRemoteConfigDefaults() {
        Device device = new Device(true);
        App qibla = new App();
        // Gives the new App a base context that reports the qibla package name and returns that
        // App as its application context, so its onCreate runs as a qibla build.
        ReflectionHelpers.callInstanceMethod(ContextWrapper.class, qibla, "attachBaseContext",
                ReflectionHelpers.ClassParameter.from(Context.class, new ContextWrapper(device.app) {
                    @Override public String getPackageName() { return "com.direction.qibla"; }
                    @Override public Context getApplicationContext() { return qibla; }
                }));
        qibla.onCreate();
        assertEquals("world0", CommonUtils.getRemoteConfig().getString("theme_def"));
        // The JSON is checked as text, so the spacing in "\"backToPip\": false" must match the way
        // _config is written.
        assertTrue(CommonUtils.getRemoteConfig().getString("_config").contains("\"backToPip\": false"));
    }

    /** Stored name, else remote theme_def; unknown names give the first theme; the qibla flag forces "mosque". */
    @Test
    public void currentThemeChoice() {
        new Device(true);
        assertEquals("world0", ThemeManager.getCurrentTheme().name);
        ThemeManager.setCurrentTheme("galaxy");
        assertEquals("galaxy", ThemeManager.getCurrentTheme().name);
        ThemeManager.setCurrentTheme("no such theme");
        assertEquals("default", ThemeManager.getCurrentTheme().name);
        // Sets the flag's backing field by reflection and clears it afterwards, because this
        // static state can outlive the test.
        ReflectionHelpers.setField(app.ads2.AdFlags.qibla, "_value", true);
        assertEquals("mosque", ThemeManager.getCurrentTheme().name);
        ReflectionHelpers.setField(app.ads2.AdFlags.qibla, "_value", false);
    }
}
