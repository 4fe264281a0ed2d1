package com.aspose.python.pdf.internal.ms.System;

import com.aspose.python.pdf.internal.ms.System.Collections.Generic.DefaultComparer;

import java.util.Comparator;

/**
 * Range operations on object arrays, with the .NET Array conventions: a search over index..index +
 * count - 1 returns the position or -1, and a binary search that misses returns the bitwise
 * complement of the insertion point.
 */
public final class ArrayUtils {
    private ArrayUtils() {
    }

    public static <T> int binarySearch(Object[] array, int index, int count, T value) {
        return binarySearch(array, index, count, value, null);
    }

    /**
     * A null comparer means the default ordering. Searching 5 in {1, 3, 7, 9} returns ~2.
     */
    @SuppressWarnings("unchecked")
    public static <T> int binarySearch(Object[] array, int index, int count, T value, Comparator<T> comparer) {
        Comparator<Object> c = comparer != null ? (Comparator<Object>) comparer : DefaultComparer.getDefault();
        int lo = index;
        int hi = index + count - 1;
        while (lo <= hi) {
            int mid = (lo + hi) >>> 1;
            int order = c.compare(array[mid], value);
            if (order == 0) {
                return mid;
            }
            if (order < 0) {
                lo = mid + 1;
            } else {
                hi = mid - 1;
            }
        }
        return ~lo;
    }

    /**
     * Sets count elements from index on to null.
     */
    public static void clear(Object[] array, int index, int count) {
        for (int i = index; i < index + count; i++) {
            array[i] = null;
        }
    }

    public static <T> int indexOf(Object[] array, T value, int index, int count) {
        for (int i = index; i < index + count; i++) {
            if (ObjectHelper.equals(array[i], value)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Searches backward from startIndex over count elements.
     */
    public static int lastIndexOf(Object[] array, Object value, int startIndex, int count) {
        for (int i = startIndex; i > startIndex - count; i--) {
            if (ObjectHelper.equals(array[i], value)) {
                return i;
            }
        }
        return -1;
    }

    public static void reverse(Object[] array, int index, int count) {
        for (int i = index, j = index + count - 1; i < j; i++, j--) {
            Object tmp = array[i];
            array[i] = array[j];
            array[j] = tmp;
        }
    }

    /**
     * Adapts a Comparer to java.util.Comparator.
     */
    public static class ComparisonComparator<T> implements Comparator<T> {
        private final Comparer<T> comparison;

        public ComparisonComparator(Comparer<T> comparison) {
            this.comparison = comparison;
        }

        @Override
        public int compare(T x, T y) {
            return comparison.compare(x, y);
        }
    }
}
