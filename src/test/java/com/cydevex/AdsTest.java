/*
 * Robolectric tests of the main screen's ad flows, each set up through Device with a stored user
 * bucket and an optional remote _config. Results are read from FirebaseAnalytics log lines, view
 * visibility and child counts, and static fields of the ad managers. Those managers,
 * CommonUtils.adHelper and the prefs are process-wide state, so tests first clear what they assert
 * on. noAds restores its flag in finally so that later tests run with ads.
 */
package com.cydevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import app.ads.AdBottomSheet;
import app.ads.CommonUtils;
import app.ads.Rollout;
import app.ads2.AdFlags;
import app.ads2.CurrentAd;
import app.ads2.HomeAdListener;
import app.ads2.InterstitialAdManager;
import app.ads2.NativeAdLoader;
import app.ads2.NativeAdPool;
import app.ads2.NativeBannerAdManager;
import app.ads2.SplashInterstitialManager;
import app.compass.ExperimentGroupsKt;
import app.core.event.UpdateThemeEvent;
import app.prefs.Prefs;
import app.theme.ThemeManager;
import com.cydevex.main.MainActivity;
import com.direction.compass.R;
import com.facebook.ads.NativeAdViewAttributes;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * A rollout covering every bucket from 0 to 10000, enabled.
     */
    private static final String ALL = "{'from': 0, 'to': 10000, 'enable': true}";

    /** Starts in bucket 500 with this remote _config (null: the built-in one); single quotes stand for double. */
    private static MainActivity start(Device device, String config) throws Exception {
        // commit writes synchronously, so bucket 500 is stored before the activity starts.
        Prefs.prefs.edit().putLong("user_per", 500).commit();
        if (config != null) device.publish(("{'_config': " + config + "}").replace('\'', '"'));
        device.activate();
        return device.start();
    }

    private static int logged(String event) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            // The trailing space matches whole event names only, so compass_ad_show_home_i cannot
            // match a longer name.
            if (item.msg.startsWith("logEvent " + event + " ")) count++;
        }
        return count;
    }

    private static ViewGroup sheet() {
        assertTrue(AdBottomSheet.INSTANCE.getDialog().isShowing());
        // The first child of design_bottom_sheet is the container the sheet's content goes into.
        return (ViewGroup) ((ViewGroup) AdBottomSheet.INSTANCE.getDialog().findViewById(R.id.design_bottom_sheet)).getChildAt(0);
    }

    /** Bucket A: the AdMob interstitial shows over the splash, which it hides; closing reloads; later starts (splashStart) and leaving PiP (pipA) show it again. */
    @Test
    public void admobSplashInterstitial() throws Exception {
        Device device = new Device(true);
        shadowOf(device.app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true);
        MainActivity activity = start(device, "{'ad': {'splash': " + ALL + "}, 'splashStart': true, 'pipA': true}");
        assertEquals(View.GONE, activity.findViewById(R.id.ad_splash_frame).getVisibility());
        assertEquals(1, logged("compass_ad_load_home_i"));
        // One show is logged under both the splash and home names; the helper then holds no ad
        // until closing triggers a reload.
        assertEquals(1, logged("compass_ad_show_splash"));
        assertEquals(1, logged("compass_ad_show_home_i"));
        assertFalse(CommonUtils.adHelper.isLoaded());
        new HomeAdListener(activity).onAdClosed();
        device.settle();
        assertTrue(CommonUtils.adHelper.isLoaded());
        // Stopping and starting again counts as a later start, which splashStart turns into a
        // second show.
        device.controller.pause().stop().start().resume();
        device.settle();
        assertEquals(2, logged("compass_ad_show_home_i"));
        new HomeAdListener(activity).onAdClosed();
        // Entering and leaving PiP with pipA on gives the third show.
        device.tap("pip", 0);
        device.leavePip();
        assertEquals(3, logged("compass_ad_show_home_i"));
    }

    /** Bucket B: the Audience Network interstitial hides the splash and starts the next load; the theme one loads too. */
    @Test
    public void audienceNetworkInterstitials() throws Exception {
        Device device = new Device(true);
        MainActivity activity = start(device, "{'ad': {'splashFacebook': " + ALL + "}}");
        assertEquals(View.GONE, activity.findViewById(R.id.ad_splash_frame).getVisibility());
        // Bucket B loads no AdMob home interstitial, and both Audience Network managers hold this
        // activity and a loaded ad.
        assertEquals(0, logged("compass_ad_load_home_i"));
        assertEquals(activity, InterstitialAdManager.activity);
        assertTrue(InterstitialAdManager.interstitialAd.isAdLoaded());
        assertEquals(activity, SplashInterstitialManager.activity);
        assertTrue(SplashInterstitialManager.interstitialAd.isAdLoaded());
    }

    /** Lowest priority number first (Audience Network 50, AdMob 100), about 4 kept; the sheet renders both kinds; an empty pool at onStart shows it once an ad comes. */
    @Test
    public void nativeAdPoolSheet() throws Exception {
        Device device = new Device(true);
        MainActivity activity = start(device, null);
        sheet();
        // Starting from an empty queue, three fills end with exactly 4 ads queued.
        NativeAdPool.adQueue.clear();
        for (int i = 0; i < 3; i++) {
            NativeAdPool.instance.fillQueue();
            device.settle();
        }
        assertEquals(4, NativeAdPool.adQueue.size());
        AdBottomSheet.INSTANCE.showAdDialog(activity);
        // The first ad renders as one view without native_ad_view; by the third call, an ad
        // rendered in native_ad_view is shown, so both kinds are covered.
        assertEquals(1, sheet().getChildCount());
        assertNull(sheet().findViewById(R.id.native_ad_view));
        AdBottomSheet.INSTANCE.showAdDialog(activity);
        AdBottomSheet.INSTANCE.showAdDialog(activity);
        assertEquals(View.VISIBLE, sheet().findViewById(R.id.native_ad_view).getVisibility());
        // The queue is emptied and the sheet dismissed while stopped, so after start the sheet can
        // only reappear once settle, a real 300 ms sleep and another settle let an ad arrive.
        NativeAdPool.adQueue.clear();
        device.controller.pause().stop();
        AdBottomSheet.INSTANCE.getDialog().dismiss();
        device.controller.start();
        device.settle();
        Thread.sleep(300);
        device.settle();
        sheet();
    }

    /** Records the banner's button colour. */
    @Implements(NativeAdViewAttributes.class)
    public static class ShadowAttributes {
        /**
         * The list is static, so recordings survive across shadow instances; it only grows, so
         * asserts read its last element.
         */
        static final List<Integer> buttonColors = new ArrayList<>();
        @RealObject private NativeAdViewAttributes real;

        @Implementation
        protected NativeAdViewAttributes setButtonColor(int color) {
            buttonColors.add(color);
            // Returns the real object so the builder chain continues; the colour is recorded, not
            // applied.
            return real;
        }
    }

    /** Bucket C: the banner in the theme's colours, its button in the HSL complement of the text colour; the theme native ad, rewarded ad, sheet ad and SDK set-up. */
    @Test
    @Config(shadows = ShadowAttributes.class)
    public void homeBannerAndOtherAds() throws Exception {
        Device device = new Device(true);
        // Set before start so the banner first renders in india_0's colours.
        ThemeManager.setCurrentTheme("india_0");
        // Cleared so that the non-null asserts below prove this start loaded them.
        NativeAdLoader.loadedAd = null;
        CurrentAd.ad = null;
        // Bucket 1 is in all three default buckets, so bucket C renders the banner.
        Prefs.prefs.edit().putLong("user_per", 1).commit();
        device.activate();
        MainActivity activity = device.start();
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.facebook_banner_frame)).getChildCount());
        assertEquals(0x46D9C68E, (int) ShadowAttributes.buttonColors.get(ShadowAttributes.buttonColors.size() - 1));
        ThemeManager.setCurrentTheme("s1");
        // Posting the event re-applies the theme; the banner is rebuilt, still with one child, and
        // its button takes the s1 colour.
        EventBus.getDefault().post(new UpdateThemeEvent());
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.facebook_banner_frame)).getChildCount());
        assertEquals(0x46253C71, (int) ShadowAttributes.buttonColors.get(ShadowAttributes.buttonColors.size() - 1));
        assertNotNull(NativeAdLoader.loadedAd);
        // The theme rewarded ad loaded once, and the sheet's current ad is set.
        assertEquals(1, logged("compass_theme_rewarded_loaded"));
        assertNotNull(CurrentAd.ad);
        // The first AudienceNetwork log line comes from AudienceInitListener, so SDK init ran and
        // reported success.
        assertEquals("init success=true message=Initialized (stand-in, no ad service)",
                ShadowLog.getLogsForTag("AudienceNetwork").get(0).msg);
    }

    /** Inclusive from..to on the stored bucket, drawn once; enable false or no rollout is off; the banner loads for A and renders only for C. */
    @Test
    public void bucketGates() throws Exception {
        Device device = new Device(true);
        assertTrue(ExperimentGroupsKt.isInUserRange(new Rollout(0, 10000, true, "")));
        long drawn = Prefs.prefs.getLong("user_per", -1);
        assertTrue(drawn >= 0 && drawn <= 10000);
        Prefs.prefs.edit().putLong("user_per", 500).commit();
        // At bucket 500, the one-value range 500..500 matches while 501.. and ..499 miss by one,
        // so both ends are inclusive.
        assertTrue(ExperimentGroupsKt.isInUserRange(new Rollout(500, 500, true, "")));
        assertFalse(ExperimentGroupsKt.isInUserRange(new Rollout(501, 10000, true, "")));
        assertFalse(ExperimentGroupsKt.isInUserRange(new Rollout(0, 499, true, "")));
        assertFalse(ExperimentGroupsKt.isInUserRange(new Rollout(0, 10000, false, "")));
        assertFalse(ExperimentGroupsKt.isInUserRange(null));
        MainActivity activity = start(device, "{'ad': {'splash': " + ALL
                + ", 'homeBannerFacebook': {'from': 501, 'to': 10000, 'enable': true}}}");
        // Bucket 500 is in the splash rollout but not in the banner's 501..10000, so the banner ad
        // still loads, yet nothing is added to its frame.
        assertTrue(NativeBannerAdManager.bannerAd.isAdLoaded());
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.facebook_banner_frame)).getChildCount());
    }

    /** no_ad: no interstitial, banner or sheet ad loads; the splash waits for its delay. */
    @Test
    public void noAds() throws Exception {
        Device device = new Device(true);
        assertFalse(AdFlags.isNoAds());
        // The flag's _value field is set by reflection to switch no-ads on for this test only.
        ReflectionHelpers.setField(AdFlags.noAds, "_value", true);
        try {
            CurrentAd.ad = null;
            MainActivity activity = start(device, null);
            View splash = activity.findViewById(R.id.ad_splash_frame);
            // With no ad to hide the splash, it stays up until its delay passes, here within 3
            // seconds.
            assertEquals(View.VISIBLE, splash.getVisibility());
            assertFalse(CommonUtils.adHelper.isLoaded());
            // InterstitialAdManager never got this activity, so no interstitial was set up for it.
            assertFalse(activity == InterstitialAdManager.activity);
            assertEquals(0, ((ViewGroup) activity.findViewById(R.id.facebook_banner_frame)).getChildCount());
            assertNull(CurrentAd.ad);
            device.wait(Duration.ofSeconds(3));
            assertEquals(View.GONE, splash.getVisibility());
        } finally {
            ReflectionHelpers.setField(AdFlags.noAds, "_value", false);
        }
    }
}
