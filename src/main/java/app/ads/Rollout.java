package app.ads;

import app.prefs.Prefs;

import java.util.NoSuchElementException;

/**
 * Turns a feature on for a percentile band of users. Keys come from the annotation strings.
 */
public final class Rollout {
    @d.f.d.u.b("from")
    public long from = -1;
    @d.f.d.u.b("to")
    public long to = -1;
    @d.f.d.u.b("enable")
    public boolean enable;
    @d.f.d.u.b("key")
    public String key = "";

    /**
     * The user's value is drawn once, stored under "user_per" and reused on later calls. A
     * negative stored value, -1 by default, triggers a new draw.
     */
    public final boolean isEnabledForUser() {
        long from = this.from;
        long to = this.to;
        Prefs preferences = Prefs.INSTANCE;
        long per = Prefs.preferences.getLong("user_per", -1L);
        if (per < 0) {
            // pick a stable random percentile bucket for this user
            k.p.f_2 range = new k.p.f_2(0L, 10000L);
            k.o.c.a random = k.o.c.b_3;
            k.n.b.c.c(range, "$this$random");
            k.n.b.c.c(random, "random");
            long value;
            try {
                value = d.f.b.c.e.r.f_2.a(random, range);
            } catch (IllegalArgumentException e) {
                throw new NoSuchElementException(e.getMessage());
            }
            per = value;
            Prefs.preferences.edit().putLong("user_per", value).apply();
        }
        // Both bounds are inclusive, e.g. from 0 to 4999 covers values 0 through 4999. With the
        // default to of -1, no stored value ever passes.
        return this.enable && from <= per && to >= per;
    }

    public Rollout(long from, long to, boolean enable, String key) {
        k.n.b.c.d(key, "key");
        this.from = from;
        this.to = to;
        this.enable = enable;
        this.key = key;
    }
}
