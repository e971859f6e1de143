/*
 * Exposes two boolean resource flags, no_ad and qibla. Each is read through FlagLookup on first
 * access and then cached by a Lazy for the life of the process.
 */
package app.ads2;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class AdFlags {
    public static final AdFlags INSTANCE = null;

    public static final Lazy noAds;

    public static final Lazy qibla;

    public static final boolean isNoAds() {
        return (Boolean) noAds.getValue();
    }

    public static final boolean isQibla() { return (Boolean) qibla.getValue();
    }

    static {
        noAds = LazyKt.lazy(FlagLookup.NO_AD);
        qibla = LazyKt.lazy(FlagLookup.QIBLA);
    }
}
