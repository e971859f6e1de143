/*
 * Robolectric tests of the built-in remote config and of Rollout's user gate, which reads the long
 * stored under user_per. The gate exists twice, as Rollout.isEnabledForUser and as
 * ExperimentGroupsKt.isInUserRange. Both are checked on the same stored values, including each
 * bound, so a change to one must be matched in the other.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.compass.ExperimentGroupsKt;
import app.prefs.Prefs;
import com.cydevex.Device;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The remote config's rules: the built-in defaults as parsed, and the user buckets of a rollout. */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigRulesTest {
    @Test
    public void theBuiltInDefaultsParseAndTheirRolloutsTakeUsersFromOne() {
        new Device(true);
        RemoteConfig config = RemoteConfig2.getConfig();
        assertTrue(config.ad.enabled);
        assertEquals("YOUR_ADMOB_SPLASH_UNIT_ID", config.ad.splashAd.key);
        assertEquals(10000, config.ad.homeBannerFacebookAd.to);
        assertEquals(0, config.ad.themeRewardAd.to);
        assertTrue(config.dot.home3D && config.dot.homeTheme && config.themeRate);
        assertFalse(config.splashStart || config.pip || config.backToPip);
        assertTrue(config.configAppList.isEmpty());

        // Under the defaults, user 0 is in no bucket and user 1 is in all three, so each default
        // bucket range starts at 1.
        Prefs.putLong("user_per", 0);
        assertFalse(ExperimentGroupsKt.isBucketA() || ExperimentGroupsKt.isBucketB() || ExperimentGroupsKt.isBucketC());
        Prefs.putLong("user_per", 1);
        assertTrue(ExperimentGroupsKt.isBucketA() && ExperimentGroupsKt.isBucketB() && ExperimentGroupsKt.isBucketC());
        // With the ad section removed, bucket A answers false instead of throwing.
        config.ad = null;
        assertFalse(ExperimentGroupsKt.isBucketA());
    }

    @Test
    public void aRolloutTakesItsBoundsInclusiveWhenEnabledAndDrawsTheUserOnce() {
        new Device(true);
        Rollout rollout = new Rollout(100, 200, true, "k");
        // Both copies of the rule draw the user's value once, in 0..10000, and store it.
        for (int copy = 0; copy < 2; copy++) {
            // Removing user_per forces a fresh draw; apply is enough because SharedPreferences
            // reads pending edits back from memory.
            Prefs.prefs.edit().remove("user_per").apply();
            boolean in = copy == 0 ? rollout.isEnabledForUser() : ExperimentGroupsKt.isInUserRange(rollout);
            long drawn = Prefs.getLong("user_per", -1);
            assertTrue(drawn >= 0 && drawn <= 10000);
            assertEquals(drawn >= 100 && drawn <= 200, in);
        }

        // Each pair is a stored value and 1 for inside: 100 and 200 are the inclusive bounds,
        // while 99 and 201 fall just outside.
        long[][] cases = {{100, 1}, {200, 1}, {99, 0}, {201, 0}};
        for (long[] c : cases) {
            Prefs.putLong("user_per", c[0]);
            assertEquals("user " + c[0], c[1] == 1, rollout.isEnabledForUser());
            assertEquals("user " + c[0], c[1] == 1, ExperimentGroupsKt.isInUserRange(rollout));
        }
        Prefs.putLong("user_per", 150);
        // A disabled rollout is off even for 150, which is inside its range; a null rollout is off
        // too.
        assertFalse(new Rollout(100, 200, false, "k").isEnabledForUser());
        assertFalse(ExperimentGroupsKt.isInUserRange(new Rollout(100, 200, false, "k")));
        assertFalse(ExperimentGroupsKt.isInUserRange(null));
    }
}
