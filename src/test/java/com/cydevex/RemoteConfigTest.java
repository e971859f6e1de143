/*
 * Publishes remote-config JSON through Device and checks the remove-ads button and the banner.
 * publish sets the values. A pause, then a resume, then settle makes the activity fetch and apply
 * them, so every change in the second test goes through that sequence. RemoteConfig2.config holds
 * the parsed app list; a published _config that fails to parse leaves the previous object in
 * place.
 */
package com.cydevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import app.ads.RemoteConfig;
import app.ads.RemoteConfig2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Remote config on resume: the remove-ads button and the home banner follow the published values. */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
    /**
     * Two entries: a disabled one first, then an enabled one with ad set. The banner must skip the
     * first entry and show the ad icon for the second.
     */
    private static final String APPS = "\"_config\": {\"configAppList_\": ["
            + "{\"pkgName\": \"com.example.off\", \"appName\": \"Off\", \"desc\": \"-\", \"enable\": false, \"ad\": false},"
            + "{\"pkgName\": \"com.example.app\", \"appName\": \"Example\", \"desc\": \"A good app\", \"enable\": true, \"ad\": true}]}";

    private static String text(Device device, String id) {
        return ((TextView) device.find(id, 0)).getText().toString();
    }

    @Test
    public void aPublishedProVersionAndAppShowRemoveAdsAndTheBannerThatOpenTheirStorePages() throws Exception {
        Device device = new Device(true);
        // Published before start, so the first resume already shows these values.
        device.publish("{\"pro_version\": \"com.example.pro\", " + APPS + "}");
        device.start();
        assertEquals("Example", text(device, "banner_title"));
        assertEquals("A good app", text(device, "banner_desc"));
        assertNotNull(device.find("banner_ic_ad", 0));

        assertTrue(device.tap("remove_ads", 0));
        assertTrue(device.nextStartedActivity().getDataString().endsWith("id=com.example.pro"));
        assertTrue(device.tap("banner_frame", 0));
        assertTrue(device.nextStartedActivity().getDataString().endsWith("id=com.example.app"));
    }

    @Test
    public void eachResumeRefreshesFromThePublishedValuesAndABadConfigKeepsThePrevious() throws Exception {
        Device device = new Device(true);
        device.start();
        assertNull(device.find("remove_ads", 0));
        assertNull(device.find("banner_frame", 0));

        device.publish("{\"pro_version\": \"com.example.pro\", " + APPS + "}");
        device.controller.pause().resume();
        // settle runs the pending work so the refresh has finished before the screen is checked.
        device.settle();
        assertNotNull(device.find("remove_ads", 0));
        assertEquals("Example", text(device, "banner_title"));

        RemoteConfig before = RemoteConfig2.config;
        device.publish("{\"_config\": \"{not json\"}");
        device.controller.pause().resume();
        device.settle();
        // The same object, not just an equal one: a _config that does not parse keeps the previous
        // list and writes one entry to the crash log.
        assertSame(before, RemoteConfig2.config);
        assertEquals(1, ShadowLog.getLogsForTag("FirebaseCrashlytics").size());
        // remove_ads goes away because pro_version is no longer published, while the banner keeps
        // the old app list.
        assertNull(device.find("remove_ads", 0));
        assertNotNull(device.find("banner_frame", 0));

        // A fetch that fails keeps the screen and the values already active.
        device.publish("not json");
        device.controller.pause().resume();
        device.settle();
        assertNotNull(device.find("banner_frame", 0));

        // Only a disabled entry: no banner.
        device.publish("{\"_config\": {\"configAppList_\": [{\"pkgName\": \"a.b\", \"enable\": false}]}}");
        device.controller.pause().resume();
        device.settle();
        // A list whose only entry has enable set to false yields no banner at all.
        assertNull(device.find("banner_frame", 0));
    }
}
