/*
 * Every aggregate first drains the sequence into a list through items, so it works on a snapshot
 * and the enumerator is disposed before any arithmetic. nonEmpty adds the emptiness check used by
 * the averages, medians, float and double extremes and firstVector. min and max share extreme,
 * which decides the empty result by element type.
 */
package com.aspose.python.pdf.internal.imaging.internal.query;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.functional.Functions.Func1;
import com.aspose.python.pdf.internal.imaging.internal.functional.Functions.Func2;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.Enumerator;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IEnumerable;
import com.aspose.python.pdf.internal.ms.System.Decimal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The aggregates behind QueryEnumerable: each walks its sequence once and disposes the enumerator.
 * Averages, medians, minima and maxima of an empty sequence throw ArgumentException; sums of an
 * empty sequence are 0. The boxed sums skip null elements.
 */
final class Aggregates {
    private static final String emptyMessage = "IEnumerable is empty";

    private Aggregates() {
    }

    /**
     * Copies the elements in order; the finally block disposes the enumerator even when iterating
     * throws, so callers never dispose it themselves.
     */
    private static <T> List<T> items(IEnumerable<T> source) {
        final List<T> list = new ArrayList<>();
        final Enumerator<T> iterator = source.iterator();
        try {
            while (iterator.hasNext()) {
                list.add(iterator.next());
            }
        }
        finally {
            iterator.dispose();
        }
        return list;
    }

    private static <T> List<T> nonEmpty(IEnumerable<T> source) {
        final List<T> list = items(source);
        if (list.isEmpty()) {
            throw new ArgumentException(emptyMessage);
        }
        return list;
    }

    /**
     * A null element is unboxed here and throws NullPointerException, unlike in sumLongBoxed and
     * sumDoubleBoxed; int addition wraps on overflow.
     */
    static int sumInteger(IEnumerable<Integer> source) {
        int sum = 0;
        for (Integer value : items(source)) {
            sum += value;
        }
        return sum;
    }

    static long sumLong(IEnumerable<Long> source) {
        long sum = 0;
        for (Long value : items(source)) {
            sum += value;
        }
        return sum;
    }

    static float sumFloat(IEnumerable<Float> source) {
        float sum = 0;
        for (Float value : items(source)) {
            sum += value;
        }
        return sum;
    }

    static double sumDouble(IEnumerable<Double> source) {
        double sum = 0;
        for (Double value : items(source)) {
            sum += value;
        }
        return sum;
    }

    static Long sumLongBoxed(IEnumerable<Long> source) {
        long sum = 0;
        for (Long value : items(source)) {
            if (value != null) {
                sum += value;
            }
        }
        return sum;
    }

    static Double sumDoubleBoxed(IEnumerable<Double> source) {
        double sum = 0;
        for (Double value : items(source)) {
            if (value != null) {
                sum += value;
            }
        }
        return sum;
    }

    /**
     * The total is kept in a long so many large ints do not wrap before dividing; integer division
     * truncates toward zero, so [1, 2] averages to 1 and [-1, -2] to -1.
     */
    static int averageInt(IEnumerable<Integer> source) {
        final List<Integer> list = nonEmpty(source);
        long sum = 0;
        for (Integer value : list) {
            sum += value;
        }
        return (int) (sum / list.size());
    }

    static long averageLong(IEnumerable<Long> source) {
        final List<Long> list = nonEmpty(source);
        long sum = 0;
        for (Long value : list) {
            sum += value;
        }
        return sum / list.size();
    }

    /**
     * Accumulates in double and narrows only the final quotient to float.
     */
    static float averageFloat(IEnumerable<Float> source) {
        final List<Float> list = nonEmpty(source);
        double sum = 0;
        for (Float value : list) {
            sum += value;
        }
        return (float) (sum / list.size());
    }

    static double averageDouble(IEnumerable<Double> source) {
        final List<Double> list = nonEmpty(source);
        double sum = 0;
        for (Double value : list) {
            sum += value;
        }
        return sum / list.size();
    }

    /**
     * The least element by the comparer, nulls skipped. With no element left, a primitive element
     * type throws and any other gives null.
     */
    static <T> T min(Class elementType, IEnumerable<T> source, Comparator<T> comparer) {
        return extreme(elementType, source, comparer, -1);
    }

    static <T> T max(Class elementType, IEnumerable<T> source, Comparator<T> comparer) {
        return extreme(elementType, source, comparer, 1);
    }

    /**
     * sign turns the comparison around so one loop serves both: for min, sign -1 keeps a value
     * only when it compares below the current result. The first non-null value seeds result, and
     * the strict test keeps the earlier of equal elements, so min over [3, null, 1, 1] returns the
     * first 1.
     */
    private static <T> T extreme(Class elementType, IEnumerable<T> source, Comparator<T> comparer, int sign) {
        T result = null;
        for (T value : items(source)) {
            if (value != null && (result == null || sign * comparer.compare(value, result) > 0)) {
                result = value;
            }
        }
        // Empty or all-null input: a primitive element type throws, while a reference type or a
        // null elementType returns null.
        if (result == null && elementType != null && elementType.isPrimitive()) {
            throw new ArgumentException(emptyMessage);
        }
        return result;
    }

    /**
     * Collections.min uses Float.compareTo, which orders NaN above every value and -0.0 below 0.0,
     * so min skips NaN unless all values are NaN, and maxFloat returns NaN whenever one is
     * present.
     */
    static float minFloat(IEnumerable<Float> source) {
        return Collections.min(nonEmpty(source));
    }

    static double minDouble(IEnumerable<Double> source) {
        return Collections.min(nonEmpty(source));
    }

    static float maxFloat(IEnumerable<Float> source) {
        return Collections.max(nonEmpty(source));
    }

    static double maxDouble(IEnumerable<Double> source) {
        return Collections.max(nonEmpty(source));
    }

    /**
     * The total of the values, accumulated with decimal precision; 0 for an empty sequence.
     */
    static Decimal aggregateVector(IEnumerable<Decimal> source) {
        // Null elements are skipped, so an all-null sequence also sums to zero.
        Decimal sum = Decimal.zero;
        for (Decimal value : items(source)) {
            if (value != null) {
                sum = Decimal.add(sum, value);
            }
        }
        return sum;
    }

    /**
     * The same total as aggregateVector, as the value-type base the query declares.
     */
    static Decimal toVectorSeries(IEnumerable<Decimal> source) {
        return aggregateVector(source);
    }

    /**
     * Returns the first element as enumerated, which may be null; only an empty sequence throws.
     */
    static Decimal firstVector(IEnumerable<Decimal> source) {
        return nonEmpty(source).get(0);
    }

    static <T, TAccumulate, TResult> TResult aggregate(IEnumerable<T> source, TAccumulate seed,
            Func2<TAccumulate, T, TAccumulate> accumulator, Func1<TAccumulate, TResult> resultSelector) {
        // With an empty sequence the accumulator never runs and resultSelector receives the seed
        // unchanged.
        TAccumulate value = seed;
        for (T item : items(source)) {
            value = accumulator.invoke(value, item);
        }
        return resultSelector.invoke(value);
    }

    /**
     * The middle value in sorted order; of an even count, the mean of the two middle values.
     */
    static int medianInt(IEnumerable<Integer> source) {
        final List<Integer> list = nonEmpty(source);
        // Sorts the copied list in place; the source sequence keeps its order.
        Collections.sort(list);
        final int middle = list.size() / 2;
        if (list.size() % 2 == 1) {
            return list.get(middle);
        }
        // The long cast keeps the sum of two large ints from overflowing; the division truncates,
        // so [1, 2, 3, 4] gives (2 + 3) / 2 = 2.
        return (int) (((long) list.get(middle - 1) + list.get(middle)) / 2);
    }

    static float medianFloat(IEnumerable<Float> source) {
        final List<Float> list = nonEmpty(source);
        Collections.sort(list);
        final int middle = list.size() / 2;
        if (list.size() % 2 == 1) {
            return list.get(middle);
        }
        // Floats are not truncated: [1, 2, 3, 4] gives 2.5.
        return (list.get(middle - 1) + list.get(middle)) / 2;
    }
}
