/*
 * Polls a condition on the calling thread every 50 ms until it returns true or timeoutMs has
 * passed, then posts the action once to the UI handler. Because the loop blocks its caller, the
 * action goes to the UI thread instead of running here.
 */
package app.ads;

import app.compass.Compass;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConditionWaiter implements Runnable {
    public final long timeoutMs;

    public final Function0<Boolean> condition;

    public final Function0<Unit> action;

    @Override
    public final void run() {
        try {
            long start = System.currentTimeMillis();

            // The timeout is checked before each poll, so 1000 ms allows roughly 20 checks. A
            // negative timeout skips polling entirely, and if the condition never returns true the
            // action is never posted.
            while (System.currentTimeMillis() - start <= this.timeoutMs) {
                if (((Boolean) this.condition.invoke()).booleanValue()) {
                    Compass.getUiHandler().post(new Runnable() {
                        @Override
                        public final void run() {
                            ConditionWaiter.this.action.invoke();
                        }
                    });
                    // Stops polling so the action is posted only once.
                    break;
                }

                Thread.sleep(50L);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions such as InterruptedException without wrapping them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public ConditionWaiter(long timeoutMs, Function0<Boolean> condition, Function0<Unit> action) {
        this.timeoutMs = timeoutMs;
        this.condition = condition;
        this.action = action;
    }
}
