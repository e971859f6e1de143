/*
 * Gson-mapped rollout rule that admits a user when enable is true and the user's stored percentile
 * lies within from and to, both inclusive. The percentile is drawn once from 0 to 10000 and kept
 * in Prefs under user_per, so later calls and other Rollout instances see the same value. With the
 * default bounds of -1, no user qualifies.
 */
package app.ads;

import app.prefs.Prefs;

import com.google.gson.annotations.SerializedName;

import java.util.NoSuchElementException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;
import kotlin.random.RandomKt;
import kotlin.ranges.LongRange;

public final class Rollout {
    @SerializedName("from")
    public long from = -1;
    @SerializedName("to")
    public long to = -1;
    @SerializedName("enable")
    public boolean enable;
    @SerializedName("key")
    public String key = "";

    public final boolean isEnabledForUser() {
        long from = this.from;
        long to = this.to;
        long per = Prefs.prefs.getLong("user_per", -1L);
        if (per < 0) {
            // pick a stable random percentile bucket for this user
            LongRange range = new LongRange(0L, 10000L);
            Random random = Random.Default;
            Intrinsics.checkNotNullParameter(range, "$this$random");
            Intrinsics.checkNotNullParameter(random, "random");
            long value;
            try {
                value = RandomKt.nextLong(random, range);
            } catch (IllegalArgumentException e) {
                throw new NoSuchElementException(e.getMessage());
            }
            per = value;
            Prefs.prefs.edit().putLong("user_per", value).apply();
        }
        // For example, from 0 and to 4999 admit a stored 3000 but not 5000.
        return this.enable && from <= per && to >= per;
    }

    public Rollout(long from, long to, boolean enable, String key) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        this.from = from;
        this.to = to;
        this.enable = enable;
        this.key = key;
    }
}
