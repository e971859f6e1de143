/*
 * Orders kotlin Pair values by their numeric first element, so a PriorityQueue built with it polls
 * the lowest number first. NativeAdPool relies on this to hand out priority-50 ads before
 * priority-100 ones.
 */
package app.ads2;

import java.util.Comparator;

import kotlin.Pair;

public final class AdPriorityComparator<T> implements Comparator {
    public static final AdPriorityComparator instance = new AdPriorityComparator();

    @Override
    public int compare(Object first, Object second) {
        Pair firstPair = (Pair) first;
        Pair secondPair = (Pair) second;
        int difference = ((Number)firstPair.getFirst()).intValue() - ((Number)secondPair.getFirst()).intValue();
        // Sorts ascending, so 50 comes before 100; equal values return 0.
        return difference < 0 || Integer.MAX_VALUE < difference ? -1 : (difference == 0 ? 0 : 1);
    }
}
