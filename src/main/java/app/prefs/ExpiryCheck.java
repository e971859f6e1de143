/*
 * A four-argument predicate, callable as a Kotlin Function4, that tells whether a stored time is
 * missing or older than a millisecond limit.
 */
package app.prefs;

import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

public final class ExpiryCheck extends Lambda<Boolean> implements Function4<Long, Long, Long, Long, Boolean> {

    public final String key;
    public final long limit;

    @Override
    public Boolean invoke(Long first, Long lastTime, Long third, Long fourth) {
        // Days, hours, minutes and seconds of the limit and of the elapsed time; not used further
        long limitDays = limit / (1000 * 60 * 60 * 24);
        long limitDayRest = limit % (1000 * 60 * 60 * 24);
        long limitHours = limitDayRest / (1000 * 60 * 60);
        long limitHourRest = limitDayRest % (1000 * 60 * 60);
        long limitMinutes = limitHourRest / (1000 * 60);
        long limitMinuteRest = limitHourRest % (1000 * 60);
        long limitSeconds = limitMinuteRest / 1000;
        long elapsed = System.currentTimeMillis() - lastTime;
        long elapsedDays = elapsed / (1000 * 60 * 60 * 24);
        long elapsedDayRest = elapsed % (1000 * 60 * 60 * 24);
        long elapsedHours = elapsedDayRest / (1000 * 60 * 60);
        long elapsedHourRest = elapsedDayRest % (1000 * 60 * 60);
        long elapsedMinutes = elapsedHourRest / (1000 * 60);
        long elapsedSeconds = elapsedHourRest % (1000 * 60) / 1000;
        // True when lastTime is zero or negative, or when strictly more than limit milliseconds
        // have passed since it. Example: with a limit of 86400000 and a lastTime 25 hours ago, the
        // result is true; exactly 24 hours gives false.
        return lastTime <= 0L || limit < System.currentTimeMillis() - lastTime;
    }

    public ExpiryCheck(String key, long limit) {
        // Arity 4 is passed to Kotlin's Lambda base class, matching Function4.
        super(4);
        this.key = key;
        this.limit = limit;
    }
}
