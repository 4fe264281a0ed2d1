package com.aspose.python.barcode.internal.decoderesult;

import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.python.barcode.internal.decoding.LinearDecoder;

/**
 Class represents detail info about barcode.
 */
public class DetailedResult extends DecodeResult
{
    public double weight = 0;
    public double confidence = 0;
    public Integer[] values = null;
    public int count = 1;
    public float ratio = 0;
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
     * Maps checkString to values, checkStatus to label, status to count, checksum to quality and
     * opacity to ratio. location stays an empty Quadrangle, and weight, confidence, threshold and
     * index keep their defaults.
     */
    public DetailedResult(LinearDecoder.DecodedData result)
    {
        this.type = result.decodeType;
        this.values = result.checkString;
        this.label = result.checkStatus;
        this.text = result.text;
        this.count = result.status;
        quality = result.checksum;
        ratio = result.opacity;
    }

    /**
     * The values array is copied, so editing it on the copy does not touch the source. A null
     * values array stays null.
     */
    public DetailedResult(DetailedResult source)
    {
        super(source);
        this.weight = source.weight;
        this.confidence = source.confidence;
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
