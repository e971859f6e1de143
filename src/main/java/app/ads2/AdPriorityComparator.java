package app.ads2;

import java.util.Comparator;

public final class AdPriorityComparator<T> implements Comparator {
    public static final AdPriorityComparator instance = new AdPriorityComparator();

    @Override
    public int compare(Object first, Object second) {
        k.d_2 firstPair = (k.d_2) first;
        k.d_2 secondPair = (k.d_2) second;
        int difference = ((Number)firstPair.d).intValue() - ((Number)secondPair.d).intValue();
        // Sorts ascending, so 50 comes before 100; equal values return 1, and the result is never
        // 0.
        return difference < 0 || Integer.MAX_VALUE < difference ? (difference == 0 ? 0 : -1) : 1;
    }
}
