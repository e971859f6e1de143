/*
 * Robolectric tests that pin CommonUtils' text formatting, precondition checks, string hashing,
 * word splitting and future helpers. Formatting and index checks each run against both entry
 * points (lenientFormat and lenientFormat2, and the plain and Quiet checks), which must give
 * identical results. Failures are compared as text, so changing an exception's class or wording
 * breaks these tests.
 */
package app.ads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.common.base.Supplier;
import com.google.common.util.concurrent.ExecutionError;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.SettableFuture;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {
    /**
     * Returns the exception's simple class name and message, or "passed" if nothing was thrown;
     * Errors are not caught and fail the test directly.
     */
    private static String message(Runnable check) {
        try {
            check.run();
        } catch (RuntimeException e) {
            return e.getClass().getSimpleName() + ": " + e.getMessage();
        }
        return "passed";
    }

    private static String format(boolean second, String template, Object... args) {
        return second ? CommonUtils.lenientFormat2(template, args) : CommonUtils.lenientFormat(template, args);
    }

    @Test
    public void formatPlaceholdersAndExtraArgs() {
        // Its toString throws, to show that the formatter reports the failure inline instead of
        // propagating it.
        Object bad = new Object() {
            @Override
            public String toString() {
                throw new IllegalStateException();
            }
        };
        for (boolean second : new boolean[] {false, true}) {
            Object[] args = {1, 2, null};
            // The extra third argument is appended in brackets, giving "1 + 2 [null]".
            assertEquals("1 + 2 [null]", format(second, "%s + %s", args));
            // The formatter writes each argument's string form back into the caller's array, so
            // Integer 2 is now the String "2".
            assertEquals("2", args[1]);
            assertEquals("1 + %s", format(second, "%s + %s", 1));
            assertEquals("null [x]", format(second, null, "x"));
            assertTrue(format(second, "%s", bad).matches("<.*@\\p{XDigit}+ threw java.lang.IllegalStateException>"));
        }
        assertEquals("NullPointerException: x is missing", message(() -> CommonUtils.checkNotNull(null, "%s is missing", "x")));
    }

    /**
     * Kind 0 checks an element index (a < b), kind 1 a position index (a <= b), and any other kind
     * a range a..b within size c.
     */
    private static void check(boolean quiet, int kind, int a, int b, int c) {
        if (kind == 0) {
            if (quiet) CommonUtils.checkElementIndexQuiet(a, b); else CommonUtils.checkElementIndex(a, b);
        } else if (kind == 1) {
            if (quiet) CommonUtils.checkPositionIndexQuiet(a, b); else CommonUtils.checkPositionIndex(a, b);
        } else if (quiet) {
            CommonUtils.checkPositionIndexesQuiet(a, b, c);
        } else {
            CommonUtils.checkPositionIndexes(a, b, c);
        }
    }

    @Test
    public void indexAndPositionMessages() {
        // Columns are kind, a, b, c and the expected text. Index 3 of size 3 fails as an element
        // but passes as a position, which is the one-off difference between the two checks.
        Object[][] rows = {
            {0, 3, 3, 0, "IndexOutOfBoundsException: index (3) must be less than size (3)"},
            {0, -1, 3, 0, "IndexOutOfBoundsException: index (-1) must not be negative"},
            {0, 1, -2, 0, "IllegalArgumentException: negative size: -2"},
            {1, 3, 3, 0, "passed"},
            {1, 4, 3, 0, "IndexOutOfBoundsException: index (4) must not be greater than size (3)"},
            {2, -1, 2, 5, "IndexOutOfBoundsException: start index (-1) must not be negative"},
            {2, 0, 6, 5, "IndexOutOfBoundsException: end index (6) must not be greater than size (5)"},
            {2, 2, 1, 5, "IndexOutOfBoundsException: end index (1) must not be less than start index (2)"},
            {2, 0, 5, 5, "passed"},
        };
        for (boolean quiet : new boolean[] {false, true}) {
            for (Object[] r : rows) {
                assertEquals(r[4], message(() -> check(quiet, (int) r[0], (int) r[1], (int) r[2], (int) r[3])));
            }
        }
    }

    /** Murmur3-32, seed 0, of the UTF-8 bytes: published values and every tail length. */
    @Test
    public void murmur3KnownValues() {
        // Empty input has no blocks and no tail, and seed 0 with length 0 finalizes to 0.
        assertEquals(0, CommonUtils.hashString(""));
        // Lengths 1 to 4 cover tails of 1, 2 and 3 bytes, and then one full block.
        assertEquals(0x3c2569b2, CommonUtils.hashString("a"));
        assertEquals(0x9bbfd75f, CommonUtils.hashString("ab"));
        assertEquals(0xb3dd93fa, CommonUtils.hashString("abc"));
        assertEquals(0x43ed676a, CommonUtils.hashString("abcd"));
        assertEquals(0x2e4ff723, CommonUtils.hashString("The quick brown fox jumps over the lazy dog"));
        // Non-ASCII text checks the UTF-8 step: the accented letter takes 2 bytes and each CJK
        // character takes 3.
        assertEquals(0xe0994c05, CommonUtils.hashString("\u00fcber \u4e16\u754c"));
    }

    @Test
    public void splitsMixedText() {
        String text = "Caf\u00e9, x\u0301y \u4e16\u754c\u3042-don't 42";
        // Plain splitting breaks at the apostrophe, emits each CJK or kana character as its own
        // word, and keeps a combining mark with its letter.
        assertArrayEquals(new String[] {"Caf\u00e9", "x\u0301y", "\u4e16", "\u754c", "\u3042", "don", "t", "42"},
                CommonUtils.splitWords(text, false));
        assertArrayEquals(new String[] {"Caf\u00e9", "x\u0301y", "\u4e16", "\u754c", "\u3042", "don't", "42"},
                CommonUtils.splitWords(text, true));
        assertEquals(0, CommonUtils.splitWords("", false).length);
        assertNull(CommonUtils.splitWords(null, true));
    }

    @Test
    public void futuresResultsAndFailures() throws Exception {
        assertEquals(5, (int) CommonUtils.getDone(CommonUtils.immediateFuture(5)));
        assertSame(CommonUtils.immediateFuture(null), CommonUtils.immediateFuture(null));
        RuntimeException boom = new RuntimeException("boom");
        AssertionError error = new AssertionError();
        // A RuntimeException cause comes back wrapped in UncheckedExecutionException, whose
        // message is the cause's toString.
        assertEquals("UncheckedExecutionException: " + boom, message(() -> CommonUtils.getUnchecked(CommonUtils.immediateFailedFuture(boom))));
        try {
            // An Error cause is wrapped in ExecutionError instead, with the same instance as its
            // cause.
            CommonUtils.getUnchecked(CommonUtils.immediateFailedFuture(error));
            fail();
        } catch (ExecutionError e) {
            assertSame(error, e.getCause());
        }
        SettableFuture<String> pending = SettableFuture.create();
        try {
            CommonUtils.getDone(pending);
            fail();
        } catch (IllegalStateException e) {
            assertEquals("Future was expected to be done: " + pending, e.getMessage());
        }
        List<Object> seen = new ArrayList<>();
        FutureCallback<Object> callback = new FutureCallback<Object>() {
            @Override public void onSuccess(Object result) { seen.add(result); }
            @Override public void onFailure(Throwable t) { seen.add(t); }
        };
        // With directExecutor, a callback runs when its future completes. The already failed
        // future's callback fires at once and the pending one's only at set, so boom comes before
        // late.
        CommonUtils.addCallback(pending, callback, MoreExecutors.directExecutor());
        CommonUtils.addCallback(CommonUtils.immediateFailedFuture(boom), callback, MoreExecutors.directExecutor());
        pending.set("late");
        assertEquals(Arrays.asList(boom, "late"), seen);
        ListenableFuture<String> done = CommonUtils.immediateFuture("d");
        // An already done future comes back unchanged, despite the null scheduler argument.
        assertSame(done, CommonUtils.withTimeout(done, 1, TimeUnit.MILLISECONDS, null));
        // When every input succeeds, the combiner's value becomes the result.
        assertEquals("all", CommonUtils.getDone(CommonUtils.<String>allAsList(Arrays.asList(done, done)).call(() -> "all", MoreExecutors.directExecutor())));
        ListenableFuture<String> failed = CommonUtils.<String>allAsList(Arrays.asList(done, CommonUtils.immediateFailedFuture(boom)))
                .call(() -> "all", MoreExecutors.directExecutor());
        assertEquals("UncheckedExecutionException: " + boom, message(() -> CommonUtils.getUnchecked(failed)));
        int[] calls = {0};
        // The counter moves only once, so the supplier is memoized and both gets give 1.
        Supplier<Integer> once = CommonUtils.makeSerializable(() -> ++calls[0]);
        assertEquals(Arrays.asList(1, 1), Arrays.asList(once.get(), once.get()));
        assertSame(once, CommonUtils.makeSerializable(once));
    }
}
