/*
 * Extends the base result with weight, confidence, per-symbol values, count, ratio, threshold,
 * index and label. These are filled either field by field or from a SymbologyDecoder.DecodeResult.
 * The copy constructor duplicates all of them, so copy() keeps every detail.
 */
package com.aspose.python.barcode.internal.decoderesult;

import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.python.barcode.internal.decoding2.SymbologyDecoder;

/**
 Class represents detail info about barcode.
 */
public class DetailedResult extends DecodeResult
{
    public double weight = 0;
    public double confidence = 0;
    /**
     * Null until a decoder supplies values; the copy constructor checks for null before copying.
     */
    public Integer[] values = null;
    public int count = 1;
    public float ratio = 0;
    /**
     * Starts at -1, unlike the other numeric fields, and the SymbologyDecoder constructor leaves
     * it there.
     */
    public float threshold = -1;
    public int index = 0;
    public String label = "";

    public DetailedResult()
    {
    }

    public DetailedResult(SingleDecodeType decodeType, String text)
    {
        super(decodeType, text);
    }

    /**
     * Maps checksumText to label, checksumStatus to count and threshold to ratio. location stays an
     * empty Quadrangle, and weight, confidence, threshold and index keep their defaults.
     */
    public DetailedResult(SymbologyDecoder.DecodeResult result)
    {
        this.type = result.decodeType;
        this.values = result.values;
        this.label = result.checksumText;
        this.text = result.text;
        this.count = result.checksumStatus;
        quality = result.quality;
        ratio = result.threshold;
    }

    public DetailedResult(DetailedResult source)
    {
        super(source);
        this.weight = source.weight;
        this.confidence = source.confidence;
        // The array is duplicated, so replacing an element in one copy's values does not change
        // the other's; a null source leaves values null.
        if (source.values != null)
        {
            this.values = java.util.Arrays.copyOf(source.values, source.values.length);
        }
        this.label = source.label;
        this.count = source.count;
        this.ratio = source.ratio;
        this.threshold = source.threshold;
        this.index = source.index;
    }

    @Override
    public DecodeResult copy()
    {
        return new DetailedResult(this);
    }
}
