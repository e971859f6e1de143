/*
 * Static helpers that append an int to a prefix, or start a StringBuilder from given text.
 */
package app.base.text.util;

public final class StringHelper {
    public static String concat(String prefix, int value) {
        return prefix + value;
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}
