package app.ads2;

public final class AdFlags {
    /**
     * Always null; callers use only the static accessors.
     */
    public static final AdFlags INSTANCE = null;

    public static final k.c noAds;

    public static final k.c qibla;

    public static final boolean isNoAds() {
        return (Boolean) noAds.getValue();
    }

    public static final boolean isQibla() { return (Boolean) qibla.getValue();
    }

    static {
        // Each value is read through its lookup.
        noAds = d.f.b.c.e.r.f_2.a(FlagLookup.NO_AD);
        qibla = d.f.b.c.e.r.f_2.a(FlagLookup.QIBLA);
    }
}
