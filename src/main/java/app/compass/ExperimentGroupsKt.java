/*
 * Decides whether this user falls inside one of three rollouts, each taken from a different
 * Rollout field of the remote config's ad section. A missing config, ad section or rollout gives
 * false. Otherwise isInUserRange compares one per-user number against that rollout's bounds.
 */
package app.compass;

import app.ads.AdConfig;
import app.ads.RemoteConfig;
import app.ads.RemoteConfig2;
import app.ads.Rollout;
import app.prefs.Prefs;

import java.util.NoSuchElementException;

import kotlin.random.Random;
import kotlin.random.RandomKt;
import kotlin.ranges.LongRange;

public final class ExperimentGroupsKt {

public static final boolean isBucketB() {
    RemoteConfig config;
    AdConfig ad;

    if (((config = RemoteConfig2.getConfig()) != null)) {
        ad = config.ad;
    } else {
        ad = null;
    }

    return isInUserRange(ad != null ? ad.splashFacebookAd : null);
}

public static final boolean isBucketC() {
    RemoteConfig config;
    AdConfig ad;

    if ((config = RemoteConfig2.getConfig()) != null) {
        ad = config.ad;

    } else {
        ad = null;
    }

    return isInUserRange(ad != null ? ad.homeBannerFacebookAd : null);
}

public static final boolean isBucketA() {
    RemoteConfig config;
    AdConfig ad;

    if ((config = RemoteConfig2.getConfig()) != null) {
        ad = config.ad;
    } else {
        ad = null;
    }

    return isInUserRange(ad != null ? ad.splashAd : null);
}

/**
 * The per-user number is drawn once from 0 to 10000 inclusive and kept in Prefs under "user_per",
 * so the user stays in the same buckets across launches.
 */
public static final boolean isInUserRange(Rollout rollout) {
    long firebaseChance;
    long to;
    long userChance;

    if (rollout != null) {
        firebaseChance = rollout.from;
        to = rollout.to;

        userChance = Prefs.prefs.getLong("user_per", -1L);
        // The default of -1 means nothing is stored yet.
        if (userChance < 0L) {
            // First use: draw the user's value in [0, 10000] once and store it
            LongRange range = new LongRange(0L, 10000L);
            Random random = Random.Default;
            try {
                userChance = RandomKt.nextLong(random, range);
            } catch (IllegalArgumentException e) {
                throw new NoSuchElementException(e.getMessage());
            }
            Prefs.prefs.edit().putLong("user_per", userChance).apply();
        }

        // The bounds are inclusive: with from 0 and to 5000, a stored 5000 gives true and 5001
        // gives false; enable false always gives false.
        return !rollout.enable ? false : firebaseChance <= userChance && to >= userChance;
    } else {
        return false;

    }
}
}
