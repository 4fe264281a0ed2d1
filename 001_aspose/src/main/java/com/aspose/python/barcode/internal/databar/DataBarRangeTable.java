/*
 * Keeps one lazily built, ordered list of RowRange rows and finds the row whose value range
 * contains a given value.
 */
package com.aspose.python.barcode.internal.databar;

import com.aspose.python.barcode.internal.collections2.GenericList2;

public class DataBarRangeTable {
    private final GenericList2<RowRange> ranges = new GenericList2<RowRange>();

    private DataBarRangeTable() {
        ranges.add(new RowRange(1, 0, 347, 0, 12, 5, 7, 2, 87, 4));
        ranges.add(new RowRange(2, 348, 1387, 348, 10, 7, 5, 4, 52, 20));
        ranges.add(new RowRange(3, 1388, 2947, 1388, 8, 9, 4, 5, 30, 52));
        ranges.add(new RowRange(4, 2948, 3987, 2948, 6, 11, 3, 6, 10, 104));
        ranges.add(new RowRange(5, 3988, 4191, 3988, 4, 13, 1, 8, 1, 204));
    }

    public static DataBarRangeTable getInstance() {
        if (instance == null) {
            instance = new DataBarRangeTable();
        }
        return instance;
    }

    /**
     * Returns the first row with minValue <= rval <= maxValue, or null when no row matches;
     * encodeValue then returns null as well.
     */
    public RowRange getRange(int rval) {
        for (RowRange ranrow : ranges) {
            if (ranrow.minValue <= rval && ranrow.maxValue >= rval) {
                return ranrow;
            }
        }
        return null;
    }

    private static DataBarRangeTable instance;
}
