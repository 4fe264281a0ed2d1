/*
 * Holds the data that the fuzzy and exact matchers read. It has a byte table whose rows are width
 * sequences in modules, entries whose count gives each row's position, a width range that the
 * scaled widths must fall inside within tolerance, and the value map used for exact lookups. The
 * width range defaults to 0 through Integer.MAX_VALUE.
 */
package com.aspose.python.barcode.internal.decode3;

import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.collections2.HashDictionary;

import java.util.ArrayList;
import java.util.List;

public class SearchPattern extends PatternBase {
    public ByteBitmap table;
    public HashDictionary<Integer, Integer> valueMap;
    public int minWidth;
    public int maxWidth;

    /**
     * The patterns of the table, in the order of its rows.
     */
    public List<BarElement> entries;

    public SearchPattern(BarElement element, SingleDecodeType type) {
        super(element, type);
        this.table = null;
        this.valueMap = new HashDictionary();
        this.minWidth = 0;
        this.maxWidth = Integer.MAX_VALUE;
        this.entries = new ArrayList<BarElement>();
    }
}
