package com.aspose.python.barcode.internal.arrays2;

import com.aspose.python.barcode.internal.collections2.HashDictionary;
import com.aspose.python.barcode.internal.collections2.KeyValuePair;
import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.util.Iterator;

/**
 * Performs additions of one-dimensional Java arrays and bounded index steps.
 */
public class ArraySum {
    /**
     * Retrieves the preceding index, or zero when the index is not above one.
     *
     * @param index Index for the total collection
     *
     * @return int Preceding index
     */
    public static int predecessor(int index) {
        // Indexes 0 and 1 both give 0, negatives give 0 and 5 gives 4.
        return index > 1 ? index - 1 : 0;
    }

    /**
     * Retrieves the following index, limited to the length of the collection.
     *
     * @param index Index for the total collection
     * @param length Length of the total collection
     *
     * @return int Following index, not above the length
     */
    public static int successorBounded(int index, int length) {
        // With length 5, index 3 gives 4 while 5 or 7 give 5.
        return index < length ? index + 1 : length;
    }

    /**
     * Retrieves the total amount of indexed values in a concrete dictionary.
     *
     * @param sums List of values
     *
     * @return double Total sum of all values in the list
     */
    public static double sum(HashDictionary<Integer, Double> sums) {
        // An empty dictionary gives 0.
        double result = 0;
        Iterator iterator = sums.getEntryEnumerator();
        try {
            while (iterator.hasNext()) {
                KeyValuePair<Integer, Double> item = (KeyValuePair<Integer, Double>) iterator.next();
                result += item.getValue();
            }
        } finally {
            // The close runs in finally, so a closeable iterator is released even when summing
            // throws.
            if (NumberUtil.instanceOf(iterator, CloseableIterator.class)) {
                ((CloseableIterator) iterator).close();
            }
        }
        return result;
    }

    /**
     * Retrieves the total amount of values in a concrete one-dimensional double array.
     *
     * @param sums List of values
     *
     * @return double Total sum of all values in the array
     */
    public static double sum(double[] sums) {
        double result = 0;
        for (double item : sums) {
            result += item;
        }
        return result;
    }

    /**
     * Retrieves the total amount of values in a concrete one-dimensional double array.
     *
     * @param sums List of values
     *
     * @return double Total sum of all values in the array
     */
    public static double sum(Double[] sums) {
        double result = 0;
        // Each element is unboxed, so a null element throws NullPointerException.
        for (double item : sums) {
            result += item;
        }
        return result;
    }

    /**
     * Retrieves the total amount of values in a concrete one-dimensional int array.
     *
     * @param sums List of values
     *
     * @return double Total sum of all values in the array
     */
    public static double sum(int[] sums) {
        // The total is kept as int and widened to double only on return, so sums past
        // Integer.MAX_VALUE wrap.
        int result = 0;
        for (int item : sums) {
            result += item;
        }
        return result;
    }

    /**
     * Retrieves the total amount of values in a concrete one-dimensional Integer array.
     *
     * @param sums List of values
     *
     * @return double Total sum of all values in the array
     */
    public static double sum(Integer[] sums) {
        // The total is kept as int and widened only on return, so it wraps on overflow. A null
        // element throws on unboxing.
        int result = 0;
        for (int item : sums) {
            result += item;
        }
        return result;
    }

}
