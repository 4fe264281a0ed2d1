/*
 * Checks sum, min and max of a QueryEnumerable over boxed ints.
 */
package com.aspose.python.pdf.internal.imaging.internal.query;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import org.junit.jupiter.api.Test;

import java.util.Comparator;

import static org.junit.jupiter.api.Assertions.assertEquals;

class QueryEnumerableTest {
    private static QueryEnumerable<Integer> query(int... values) {
        // Boxes the varargs through SystemArray into a list, with int.class as the element type.
        return new QueryEnumerable<Integer>(int.class, SystemArray.<Integer>wrapList(SystemArray.asArray(values)));
    }

    @Test
    void sumAddsTheValuesRatherThanAveragingThem() {
        // 1 + 2 + 6 = 9, where an average would give 3.
        assertEquals(Integer.valueOf(9), query(1, 2, 6).sum());
    }

    @Test
    void minAndMaxPickOppositeEnds() {
        Comparator<Integer> natural = Comparator.naturalOrder();
        assertEquals(Integer.valueOf(1), query(3, 9, 1).min(natural));
        assertEquals(Integer.valueOf(9), query(3, 9, 1).max(natural));
    }
}
