/*
 * Holds a shared day-format pattern and builds ExpiryCheck predicates, each bound to a key and a
 * millisecond limit.
 */
package app.prefs;

import java.text.SimpleDateFormat;

import kotlin.jvm.functions.Function4;

public final class DateGate {

    public static SimpleDateFormat formatter = new SimpleDateFormat("yyyy_MM_dd");

    public static final Function4<Long, Long, Long, Long, Boolean> createCheck(String key, long limit) {
        return new ExpiryCheck(key, limit);
    }
}
