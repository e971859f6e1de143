/*
 * Kotlin four-argument predicate that is true while its fourth argument is below limit; key is
 * carried alongside, but invoke never reads it.
 */
package app.prefs;

import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

public final class DailyCountLimit extends Lambda<Boolean> implements Function4<Long, Long, Long, Long, Boolean> {

    public final String key;
    public final long limit;

    @Override
    public Boolean invoke(Long first, Long second, Long third, Long fourth) {
        // True while the fourth argument is below the limit; the first three are ignored.
        return fourth < limit;
    }

    public DailyCountLimit(String key, long limit) {
        // Lambda takes the arity, which is 4 to match Function4.
        super(4);
        this.key = key;
        this.limit = limit;
    }
}
