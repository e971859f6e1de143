/*
 * Static helpers shared across the app: precondition checks, future utilities, hashing, word
 * splitting, and process-wide holders for the Application and FirebaseRemoteConfig. The index and
 * null checks build their exception messages through lenientFormat or lenientFormat2 only when a
 * check fails. Both formatters substitute %s placeholders only. The future helpers are thin guards
 * around Guava Futures and Uninterruptibles. setAppContext and setRemoteConfig must run before
 * getAppContext and getRemoteConfig, which throw while their field is still null.
 */
package app.ads;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsClient;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;
import com.google.common.util.concurrent.ExecutionError;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.UncheckedExecutionException;
import com.google.common.util.concurrent.Uninterruptibles;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.checkerframework.checker.nullness.compatqual.NonNullDecl;
import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class CommonUtils {
    /**
     * Read through getAppContext, which throws while this is null; normally assigned by
     * setAppContext, though the field is public and can be written directly.
     */
    public static Application appContext;
    /**
     * Same contract as appContext, paired with setRemoteConfig and getRemoteConfig.
     */
    public static FirebaseRemoteConfig remoteConfig;
    public static InterstitialAd adHelper;

    /**
     * Replaces each %s in template, left to right, with the next argument; other % sequences stay
     * literal. Unused arguments are appended in brackets, e.g. ("%s of %s", 1, 2, 3) gives "1 of 2
     * [3]", while surplus placeholders stay as text, e.g. ("%s-%s", 1) gives "1-%s".
     */
    public static String lenientFormat(@NullableDecl String template, @NullableDecl Object... args) {
        // A null template becomes the text "null" rather than failing.
        template = String.valueOf(template);

        // convert each argument to a string; a failing toString() is logged and replaced
        for (int argIndex = 0; argIndex < args.length; argIndex++) {
            Object arg = args[argIndex];
            try {
                // The caller's args array is overwritten in place with the string forms, so the
                // caller must not reuse it expecting the original objects.
                arg = String.valueOf(arg);
            } catch (Exception e) {
                // Identity-based fallback text, built without calling toString again, so the
                // failing method is not re-entered.
                String objectToString = arg.getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(arg));
                Logger.getLogger("com.google.common.base.Strings").logp(Level.WARNING, "com.google.common.base.Strings",
                        "lenientToString", "Exception during lenientFormat for " + objectToString, e);
                arg = "<" + objectToString + " threw " + e.getClass().getName() + ">";
            }
            args[argIndex] = arg;
        }

        // start substituting the arguments into the '%s' placeholders
        StringBuilder builder = new StringBuilder(template.length() + 16 * args.length);
        int templateStart = 0;
        int i = 0;
        while (i < args.length) {
            int placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }
            builder.append(template, templateStart, placeholderStart);
            builder.append(args[i++]);
            // Skips the two characters of the placeholder so the next search starts after it.
            templateStart = placeholderStart + 2;
        }
        // Copies whatever text follows the last substituted placeholder, or the whole template if
        // none matched.
        builder.append(template, templateStart, template.length());

        // if we run out of placeholders, append the extra args in square braces
        if (i < args.length) {
            builder.append(" [");
            builder.append(args[i++]);
            while (i < args.length) {
                builder.append(", ");
                builder.append(args[i++]);
            }
            builder.append(']');
        }

        return builder.toString();
    }


    /**
     * Copies from to to in 1024-byte chunks until end of stream and returns the number of bytes
     * written. With cleanup true both streams are closed even when the copy throws, and close
     * failures are swallowed, so an exception from the copy is the one that propagates; with
     * cleanup false the caller keeps ownership and must close them.
     */
    @Deprecated
    public static long copyStream(InputStream from, OutputStream to,
                                  boolean cleanup) throws IOException {
        byte[] buf = new byte[1024];
        long total = 0;
        try {
            while (true) {
                int r = from.read(buf, 0, buf.length);
                // read returns -1 only at end of stream; any other count, including a short one,
                // is written out as is.
                if (r == -1) {
                    break;
                }
                to.write(buf, 0, r);
                total += r;
            }
        } finally {
            if (cleanup) {
                if (from != null) {
                    try {
                        from.close();
                    } catch (IOException ignore) {
                    }
                }
                if (to != null) {
                    try {
                        to.close();
                    } catch (IOException ignore) {
                    }
                }
            }
        }
        return total;
    }

    /**
     * Blocks on the future. An Error cause is rethrown wrapped in ExecutionError and any other cause in UncheckedExecutionException.
     * A null future throws NullPointerException.
     */
    public static <V> V getUnchecked(Future<V> future) {
        // throw null raises NullPointerException before any waiting starts.
        if (future == null) throw null;
        try {
            // Keeps waiting through thread interrupts and re-asserts the interrupt flag
            // afterwards, so callers never see InterruptedException.
            return Uninterruptibles.getUninterruptibly(future);
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            if (cause instanceof Error) {
                throw new ExecutionError((Error) cause);
            }
            throw new UncheckedExecutionException(cause);
        }
    }

    /**
     * Returns delegate itself when already complete, so no timeout task is scheduled on
     * scheduledExecutor; otherwise the returned future fails with a timeout if delegate has not
     * finished within time of unit.
     */
    public static <V> ListenableFuture<V> withTimeout(
            ListenableFuture<V> delegate,
            long time,
            TimeUnit unit,
            ScheduledExecutorService scheduledExecutor) {
        if (delegate.isDone()) return delegate;
        return Futures.withTimeout(delegate, time, unit, scheduledExecutor);
    }

    /**
     * Same substitution as lenientFormat: each %s takes the next argument in order, surplus
     * arguments go in trailing brackets, and args is rewritten in place with string forms. Used by
     * the Quiet check variants, checkNotNull with a template, and getDone.
     */
    public static String lenientFormat2(@NullableDecl String template, @NullableDecl Object... args) {
        template = String.valueOf(template);

        // convert each argument to a string; a failing toString() is logged and replaced
        for (int argIndex = 0; argIndex < args.length; argIndex++) {
            Object arg = args[argIndex];
            try {
                arg = String.valueOf(arg);
            } catch (Exception e) {
                String objectToString = arg.getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(arg));
                Logger.getLogger("com.google.common.base.Strings").logp(Level.WARNING, "com.google.common.base.Strings",
                        "lenientToString", "Exception during lenientFormat for " + objectToString, e);
                arg = "<" + objectToString + " threw " + e.getClass().getName() + ">";
            }
            args[argIndex] = arg;
        }

        // start substituting the arguments into the '%s' placeholders
        StringBuilder builder = new StringBuilder(template.length() + 16 * args.length);
        int templateStart = 0;
        int i = 0;
        while (i < args.length) {
            int placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }
            builder.append(template, templateStart, placeholderStart);
            builder.append(args[i++]);
            templateStart = placeholderStart + 2;
        }
        builder.append(template, templateStart, template.length());

        // if we run out of placeholders, append the extra args in square braces
        if (i < args.length) {
            builder.append(" [");
            builder.append(args[i++]);
            while (i < args.length) {
                builder.append(", ");
                builder.append(args[i++]);
            }
            builder.append(']');
        }

        return builder.toString();
    }

    public static <V> void addCallback(ListenableFuture<V> future, FutureCallback<? super V> callback, Executor executor) {
        // Rejects a null callback with NullPointerException before anything is registered; the
        // callback then runs on executor once future completes.
        if (callback == null) throw null;
        Futures.addCallback(future, callback, executor);
    }

    /**
     * Hashes the UTF-8 bytes of input into an int: full 4-byte blocks first, then the 1 to 3
     * leftover bytes, then the byte length, then a final shift-and-multiply mix. The result
     * depends on bytes, not chars, so non-ASCII text hashes by its encoded form.
     */
    public static int hashString(String input) {
        byte[] value;
        try {
            value = input.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Falls back to the platform default charset.
            value = input.getBytes();
        }
        int length = value.length;
        int hash = 0;
        int multiplier1 = -862048943;
        int multiplier2 = 461845907;
        int i = 0;
        // Clearing the low two bits rounds down to a multiple of 4: for a 7-byte input roundedEnd
        // is 4, so one block is mixed and bytes 4 to 6 go to the tail.
        int roundedEnd = i + (length & 0xfffffffc);  // round down to 4 byte block

        while (i < roundedEnd) {
            // little endian load order
            int block = (value[i] & 0xff) | ((value[i + 1] & 0xff) << 8) | ((value[i + 2] & 0xff) << 16) | ((value[i + 3] & 0xff) << 24);
            block *= multiplier1;
            block = (block << 15) | (block >>> 17);  // rotate left by 15
            block *= multiplier2;

            hash ^= block;
            hash = (hash << 13) | (hash >>> 19);  // rotate left by 13
            hash = hash * 5 + 0xe6546b64;
            i += 4;
        }

        int tail = 0;
        // length & 3 counts leftover bytes; the fall-through cases pack them into tail low byte
        // first, and tail gets the same multiply and rotate as a full block but skips the hash
        // rotate-and-add step.
        switch (length & 0x03) {
            case 3:
                tail = (value[roundedEnd + 2] & 0xff) << 16;
                // fall through
            case 2:
                tail |= (value[roundedEnd + 1] & 0xff) << 8;
                // fall through
            case 1:
                tail |= value[roundedEnd] & 0xff;
                tail *= multiplier1;
                tail = (tail << 15) | (tail >>> 17);  // rotate left by 15
                tail *= multiplier2;
                hash ^= tail;
        }

        // finalization
        hash ^= length;

        // final avalanche mix
        hash ^= hash >>> 16;
        // Alternating shifts and multiplies spread each input bit across the result;
        // multiplication overflow simply wraps, as Java int arithmetic does.
        hash *= 0x85ebca6b;
        hash ^= hash >>> 13;
        hash *= 0xc2b2ae35;
        hash ^= hash >>> 16;

        return hash;
    }

    public static <V> ListenableFuture<V> immediateFailedFuture(Throwable throwable) {
        // Rejects null with NullPointerException; otherwise the returned future is already failed
        // with throwable, so get throws ExecutionException at once.
        if (throwable == null) throw null;
        return Futures.immediateFailedFuture(throwable);
    }

    /**
     * Valid element indexes are 0 to size-1. Example: (5, 5) fails with "index (5) must be less
     * than size (5)". A negative index is reported first, even when size is also negative; a
     * negative size with a non-negative out-of-range index throws IllegalArgumentException
     * instead.
     */
    public static int checkElementIndex(int index, int size) {
        if (index >= 0 && index < size) {
            return index;
        }
        String message;
        if (index < 0) {
            message = lenientFormat("%s (%s) must not be negative", "index", index);
        } else if (size < 0) {
            throw new IllegalArgumentException("negative size: " + size);
        } else {
            message = lenientFormat("%s (%s) must be less than size (%s)", "index", index, size);
        }
        throw new IndexOutOfBoundsException(message);
    }

    /**
     * Sum of element hash codes with nulls counting 0, wrapping on int overflow; iteration order
     * does not matter, so equal sets give equal results. Example: a set of Integers 1 and 2 gives
     * 3.
     */
    public static int setHashCode(Set<?> set) {
        int hashCode = 0;
        for (Iterator<?> i = set.iterator(); i.hasNext(); ) {
            Object element = i.next();
            // ~~ is a double bitwise not and leaves the sum unchanged.
            hashCode = ~~(hashCode + (element != null ? element.hashCode() : 0));
        }
        return hashCode;
    }

    /**
     * Requires setAppContext to have run first; while appContext is null, Kotlin's Intrinsics
     * throws UninitializedPropertyAccessException naming appContext.
     */
    public static final Application getAppContext() {
        Application application = appContext;
        if (application == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appContext");
            // Never reached, since the call above throws; it only lets the method compile without
            // a return.
            throw null;
        }
        return application;
    }

    /**
     * Builds Futures.FutureCombiner from the futures, copied through ImmutableList.copyOf, with true as its first argument.
     */
    public static <V> Futures.FutureCombiner<V> allAsList(
            Iterable<? extends ListenableFuture<? extends V>> futures) {
        return Futures.whenAllSucceed(futures);
    }

    /**
     * Instances already of NonSerializableMemoizingSupplier or MemoizingSupplier are returned as they are, so repeated calls never wrap twice.
     */
    public static <T> Supplier<T> makeSerializable(Supplier<T> function) {
        return Suppliers.memoize(function);
    }

    @NonNullDecl
    public static <T> T checkNotNull(@NonNullDecl T reference) {
        // Throws NullPointerException with no message; otherwise returns reference unchanged so
        // the check can wrap an expression inline.
        if (reference == null) {
            throw null;
        }
        return reference;
    }

    @NonNullDecl
    public static <T> T checkNotNull(
            @NonNullDecl T reference, @NullableDecl Object errorMessage) {
        if (reference == null) {
            // String.valueOf turns a null errorMessage into the message "null"; the message
            // object's toString runs only when the check fails.
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }

    @NonNullDecl
    public static <T> T checkNotNull(
            @NonNullDecl T reference,
            @NullableDecl String errorMessageTemplate,
            @NullableDecl Object errorMessageArg) {

        // The message is formatted only on failure, with errorMessageArg filling the first %s of
        // the template.
        if (reference == null) {
            throw new NullPointerException(
                    lenientFormat2(errorMessageTemplate, errorMessageArg));
        }
        return reference;
    }

    /**
     * Returns the result of a future that must already be complete, so this never waits; an
     * unfinished future gives IllegalStateException whose message includes the future's toString.
     * A failed future still throws ExecutionException.
     */
    public static <V> V getDone(Future<V> future) throws ExecutionException {
        if (!future.isDone()) {
            throw new IllegalStateException(
                    lenientFormat2("Future was expected to be done: %s", future));
        }
        return Uninterruptibles.getUninterruptibly(future);
    }

    /**
     * Builds, but does not throw, the message for a position index outside 0 to size.
     * checkPositionIndex and checkPositionIndexes call it only once the index is known bad, so a
     * non-negative index here is reported as exceeding size.
     */
    public static String badPositionIndex(int index, int size, @NullableDecl String desc) {
        if (index < 0) {
            return lenientFormat("%s (%s) must not be negative", desc, index);
        } else if (size < 0) {
            throw new IllegalArgumentException("negative size: " + size);
        } else {
            return lenientFormat("%s (%s) must not be greater than size (%s)", desc, index, size);
        }
    }

    /**
     * Accepts 0 <= start <= end <= size, so an empty range and end equal to size both pass. On
     * failure the message names the first bad bound: start is checked against 0 and size, then
     * end, and only when both lie in range is their order blamed, e.g. (3, 2, 5) gives "end index
     * (2) must not be less than start index (3)".
     */
    public static void checkPositionIndexes(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException(
                    start < 0 || start > size
                            ? badPositionIndex(start, size, "start index")
                            : end < 0 || end > size
                            ? badPositionIndex(end, size, "end index")
                            : lenientFormat(
                            "end index (%s) must not be less than start index (%s)", end, start));
        }
    }

    /**
     * Stores the Application for getAppContext; a null argument is rejected by Intrinsics before
     * the field changes.
     */
    public static final void setAppContext(Application application) {
        Intrinsics.checkParameterIsNotNull(application, "<set-?>");
        appContext = application;
    }

    /**
     * Stores the config for getRemoteConfig; null is rejected the same way.
     */
    public static final void setRemoteConfig(FirebaseRemoteConfig config) {
        Intrinsics.checkParameterIsNotNull(config, "<set-?>");
        remoteConfig = config;
    }

    /**
     * Compares length chars of $this$regionMatches starting at thisOffset with other starting at
     * otherOffset, case-sensitively unless ignoreCase is true. Null strings are rejected by
     * Intrinsics; negative offsets or regions running past either string make String.regionMatches
     * return false instead of throwing.
     */
    public static final boolean regionMatches(String $this$regionMatches, int thisOffset, String other, int otherOffset, int length, boolean ignoreCase) {
        Intrinsics.checkNotNullParameter($this$regionMatches, "$this$regionMatches");
        Intrinsics.checkNotNullParameter(other, "other");
        return !ignoreCase ? $this$regionMatches.regionMatches(thisOffset, other, otherOffset, length) : $this$regionMatches.regionMatches(ignoreCase, thisOffset, other, otherOffset, length);
    }

    /**
     * Splits data into words by code point and returns them in input order; null input gives null,
     * and text with no words gives an empty array. Runs of letters, digits and combining marks
     * form one word, each CJK, kana or Hangul letter becomes a word of its own, and any other
     * character ends the current word and is dropped. With hyphenAndPuncTogether true an
     * apostrophe stays inside a word: "don't 日本" gives [don't, 日, 本], and with false [don, t, 日,
     * 本].
     */
    public static String[] splitWords(String data, boolean hyphenAndPuncTogether) {
        if (data == null) {
            return null;
        }
        ArrayList<String> words = new ArrayList<String>();
        char[] charArray = data.toCharArray();
        int charCount = 0;
        int wordStart = 0;
        boolean lastLetterOrDigit = false;
        // i counts chars, not code points: each step advances by 1 or 2, so a surrogate pair is
        // read as one code point and word bounds stay valid char offsets into charArray.
        for (int i = 0; i < data.length(); i += Character.charCount(Character.codePointAt(charArray, i))) {
            int cp = Character.codePointAt(charArray, i);
            charCount = Character.charCount(cp);
            boolean isLetter = false;
            if (Character.isLetter(cp)) {
                Character.UnicodeBlock ublock = Character.UnicodeBlock.of(cp);
                // Letters in any of these blocks are emitted as single-code-point words rather
                // than joined to their neighbors.
                if ((ublock == Character.UnicodeBlock.BOPOMOFO)
                        || (ublock == Character.UnicodeBlock.BOPOMOFO_EXTENDED)
                        || (ublock == Character.UnicodeBlock.CJK_COMPATIBILITY)
                        || (ublock == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS)
                        || (ublock == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS_SUPPLEMENT)
                        || (ublock == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS)
                        || (ublock == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A)
                        || (ublock == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B)
                        || (ublock == Character.UnicodeBlock.ENCLOSED_CJK_LETTERS_AND_MONTHS)
                        || (ublock == Character.UnicodeBlock.HANGUL_JAMO)
                        || (ublock == Character.UnicodeBlock.HANGUL_SYLLABLES)
                        || (ublock == Character.UnicodeBlock.HIRAGANA)
                        || (ublock == Character.UnicodeBlock.KATAKANA)
                        || (ublock == Character.UnicodeBlock.KATAKANA_PHONETIC_EXTENSIONS)) {
                    isLetter = true;
                } else {
                    // Two further fixed code point ranges outside the blocks above are treated the
                    // same way.
                    if ((cp >= 0xFF66 && cp <= 0xFF9D)
                            || (cp >= 0xFFA1 && cp <= 0xFFDC)) {
                        isLetter = true;
                    }
                }
            }
            if (!isLetter) {
                // Digits and non-spacing or combining marks join the current word, so a base
                // letter keeps its marks.
                if (Character.isLetterOrDigit(cp)
                        || (Character.getType(cp) == Character.NON_SPACING_MARK)
                        || (Character.getType(cp) == Character.COMBINING_SPACING_MARK)) {
                    if (!lastLetterOrDigit) {
                        wordStart = i;
                    }
                    lastLetterOrDigit = true;
                } else if (hyphenAndPuncTogether
                        && Character.charCount(cp) == 1
                        && Character.toChars(cp)[0] == '\'') {
                    // An apostrophe can also start a word, so "'tis" stays whole when the flag is
                    // true.
                    if (!lastLetterOrDigit) {
                        wordStart = i;
                    }
                    lastLetterOrDigit = true;
                } else {
                    // A separator closes the current word; the separator itself is not kept.
                    if (lastLetterOrDigit) {
                        String word = new String(charArray, wordStart, i - wordStart);
                        words.add(word);
                    }
                    lastLetterOrDigit = false;
                }
            } else {
                // Flushes any pending word before the single-letter word, so output order matches
                // input order.
                if (lastLetterOrDigit) {
                    String word = new String(charArray, wordStart, i - wordStart);
                    words.add(word);
                }
                String word = new String(charArray, i, charCount);
                words.add(word);
                lastLetterOrDigit = false;
            }
        }
        if (lastLetterOrDigit) {
            // A word running to the end of data has no separator after it, so it is flushed here
            // using the full array length.
            String word = new String(charArray, wordStart, charArray.length - wordStart);
            words.add(word);
        }

        return words.toArray(new String[words.size()]);
    }

    /**
     * Position indexes may equal size, unlike element indexes: (5, 5) passes and returns 5, while
     * (6, 5) fails with "index (6) must not be greater than size (5)".
     */
    public static int checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(badPositionIndex(index, size, "index"));
        }
        return index;
    }

    /**
     * Same sum-of-hash-codes result as setHashCode.
     */
    public static int setHashCodeQuiet(Set<?> set) {
        int hashCode = 0;
        for (Iterator<?> i = set.iterator(); i.hasNext(); ) {
            Object element = i.next();
            hashCode = ~~(hashCode + (element != null ? element.hashCode() : 0));
        }
        return hashCode;
    }

    /**
     * Every null value shares the single ImmediateFuture.NULL instance.
     */
    public static <V> ListenableFuture<V> immediateFuture(@NullableDecl V value) {
        return Futures.immediateFuture(value);
    }

    /**
     * Requires setRemoteConfig to have run first; while remoteConfig is null it throws
     * UninitializedPropertyAccessException, which names mFirebaseRemoteConfig rather than the
     * field.
     */
    public static final FirebaseRemoteConfig getRemoteConfig() {
        FirebaseRemoteConfig config = remoteConfig;
        if (config != null) {
            return config;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mFirebaseRemoteConfig");
        throw null;
    }

    /**
     * Same message rules as badPositionIndex, formatted through lenientFormat2; a negative size
     * throws IllegalArgumentException instead of returning text.
     */
    public static String badPositionIndexMsg(int index, int size, @NullableDecl String desc) {
        if (index < 0) {
            return lenientFormat2("%s (%s) must not be negative", desc, index);
        } else if (size < 0) {
            throw new IllegalArgumentException("negative size: " + size);
        } else {
            return lenientFormat2("%s (%s) must not be greater than size (%s)", desc, index, size);
        }
    }

    /**
     * Same bounds and message order as checkPositionIndexes, using the lenientFormat2-based
     * message builder.
     */
    public static void checkPositionIndexesQuiet(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException(
                    start < 0 || start > size
                            ? badPositionIndexMsg(start, size, "start index")
                            : end < 0 || end > size
                            ? badPositionIndexMsg(end, size, "end index")
                            : lenientFormat2(
                            "end index (%s) must not be less than start index (%s)", end, start));
        }
    }

    public static void initAds(Context context) {
        // Starts the Google Mobile Ads SDK for the given context.
        MobileAds.initialize(context);
    }

    /**
     * True only when the activity that resolves a plain http view intent is also in the
     * default-only list and its package equals the name returned by CustomTabsClient.getPackageName(context, null). Returns false
     * when the package manager or either query result is null.
     */
    public static boolean isDefaultBrowser(Context context) {
        PackageManager pm = context.getPackageManager();
        if (pm == null) {
            return false;
        }
        // A plain http view intent probes which activities handle web links; nothing is launched.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"));
        ResolveInfo resolveResolveInfo = pm.resolveActivity(intent, 0);
        List<ResolveInfo> list = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (list != null && resolveResolveInfo != null) {
            for (int i = 0; i < list.size(); i++) {
                ResolveInfo info = list.get(i);

                // Only the first list entry whose activity name matches is considered; later
                // entries are never checked.
                if (resolveResolveInfo.activityInfo.name.equals(info.activityInfo.name)) {
                    return resolveResolveInfo.activityInfo.packageName.equals(CustomTabsClient.getPackageName(context, null));
                }
            }
        }
        return false;
    }

    /**
     * Null-safe equality: two nulls are equal, a null and a non-null are not, and otherwise
     * a.equals(b) decides.
     */
    public static boolean equal(@NullableDecl Object a, @NullableDecl Object b) {
        return a == b || (a != null && a.equals(b));
    }

    /**
     * Same null-safe rule as equal.
     */
    public static boolean equalNullable(@NullableDecl Object a, @NullableDecl Object b) {
        return a == b || (a != null && a.equals(b));
    }

    /**
     * Same bounds, order of checks and messages as checkElementIndex, formatted with
     * lenientFormat2.
     */
    public static int checkElementIndexQuiet(int index, int size) {
        if (index >= 0 && index < size) {
            return index;
        }
        String message;
        if (index < 0) {
            message = lenientFormat2("%s (%s) must not be negative", "index", index);
        } else if (size < 0) {
            throw new IllegalArgumentException("negative size: " + size);
        } else {
            message = lenientFormat2("%s (%s) must be less than size (%s)", "index", index, size);
        }
        throw new IndexOutOfBoundsException(message);
    }

    /**
     * Same rule as checkPositionIndex: 0 to size inclusive passes, and anything else throws
     * IndexOutOfBoundsException.
     */
    public static int checkPositionIndexQuiet(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(badPositionIndexMsg(index, size, "index"));
        }
        return index;
    }
}
