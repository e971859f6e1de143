/*
 * Covers the nav button, which opens a maps app and switches the activity to the traffic
 * picture-in-picture layout. Device(true) starts with a maps app that nav opens. Device(false)
 * starts with none, and nav is then hidden. navAfterAdding registers one more activity in
 * Robolectric's package manager, resumes the activity again and returns the intent held by nav's
 * click listener. mapChoiceFollowsListOrder uses it to watch the choice change as apps are added.
 */
package com.cydevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import app.ads.MapClickListener;
import app.state.AppState;
import com.cydevex.main.MainActivity;
import com.direction.compass.R;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class MapsTest {
    @Test
    public void navOpensMapsThenTrafficPip() {
        Device device = new Device(true);
        MainActivity activity = device.start();

        device.tap("nav", 0);
        Intent opened = device.nextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, opened.getAction());
        assertEquals(Device.MAPS, opened.getPackage());
        // Opening maps also enters PiP and sets the static traffic flag.
        assertTrue(activity.isInPictureInPictureMode());
        assertTrue(AppState.isTraffic);
        // A second lets the layout switch finish before visibility is read.
        device.wait(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pip_screen_traffic).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.pip_screen_normal).getVisibility());
    }

    @Test
    public void navHiddenWithoutMapsApp() {
        MainActivity activity = new Device(false).start();
        assertEquals(View.GONE, activity.findViewById(R.id.nav).getVisibility());
    }

    /** Adds an activity of that package answering the action (and scheme, if any); returns the intent nav now opens. */
    static Intent navAfterAdding(Device device, String pkg, String action, String category, String scheme) throws Exception {
        ShadowPackageManager packages = shadowOf(device.app.getPackageManager());
        // Each package gets one activity, named after it, and every later filter for that package
        // is attached to it.
        ComponentName component = new ComponentName(pkg, pkg + ".Main");
        packages.addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(category);
        if (scheme != null) filter.addDataScheme(scheme);
        packages.addIntentFilterForActivity(component, filter);
        // Resuming again lets the activity see the newly added activity before nav is read and
        // asserted visible.
        device.controller.pause().resume();
        View nav = device.activity.findViewById(R.id.nav);
        assertEquals(View.VISIBLE, nav.getVisibility());
        // The intent is read from the listener instead of by tapping, so nothing is started and
        // PiP is not entered.
        return ((MapClickListener) shadowOf(nav).getOnClickListener()).intentHolder;
    }

    @Test
    public void mapChoiceFollowsListOrder() throws Exception {
        Device device = new Device(false);
        device.start();
        // An unlisted package that answers geo gives a bare geo: intent with no package, which any
        // geo handler can take.
        Intent any = navAfterAdding(device, "other.maps", Intent.ACTION_VIEW, Intent.CATEGORY_DEFAULT, "geo");
        assertEquals("geo:", any.getDataString());
        assertNull(any.getPackage());
        Intent listed = navAfterAdding(device, "com.google.earth", Intent.ACTION_VIEW, Intent.CATEGORY_DEFAULT, "geo");
        assertEquals("geo:", listed.getDataString());
        assertEquals("com.google.earth", listed.getPackage());
        // This result goes unchecked. The next one shows that when two listed packages can both be
        // launched, the second one added is chosen, so the list's order decides, not the install
        // order.
        navAfterAdding(device, "com.google.earth", Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER, null);
        Intent launched = navAfterAdding(device, "com.baidu.BaiduMap", Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER, null);
        assertEquals(Intent.ACTION_MAIN, launched.getAction());
        assertEquals("com.baidu.BaiduMap", launched.getPackage());
    }
}
