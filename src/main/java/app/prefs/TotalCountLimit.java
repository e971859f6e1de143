/*
 * Kotlin four-argument predicate that is true while its third argument is below limit, so with
 * limit 3 a third value of 2 passes and 3 fails.
 */
package app.prefs;

import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

public final class TotalCountLimit extends Lambda<Boolean> implements Function4<Long, Long, Long, Long, Boolean> {

    public final String key;
    public final long limit;

    @Override
    public Boolean invoke(Long first, Long second, Long third, Long fourth) {
        // True while the third argument is below the limit; the first, second and fourth are
        // ignored.
        return third < limit;
    }

    public TotalCountLimit(String key, long limit) {
        // Arity 4, matching Function4.
        super(4);
        this.key = key;
        this.limit = limit;
    }
}
