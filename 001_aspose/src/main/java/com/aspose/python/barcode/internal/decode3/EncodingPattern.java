/*
 * Adds pattern data to what PatternBase already holds: a dictionary from integer keys to integer
 * values, a counts array, and a minimum and maximum index. The constructor starts the dictionary
 * empty, the array at length zero and both indexes at zero.
 */
package com.aspose.python.barcode.internal.decode3;

import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.python.barcode.internal.collections2.HashDictionary;

public class EncodingPattern extends PatternBase {
    public HashDictionary<Integer, Integer> valueMap;
    public int[] counts;
    public int minIndex;
    public int maxIndex;

    public EncodingPattern(BarElement element, SingleDecodeType type) {
        super(element, type);
        this.valueMap = new HashDictionary();
        this.counts = new int[0];
        this.minIndex = 0;
        this.maxIndex = 0;
    }
}
