/*
 * Detailed result holding a list of Code128 segments, which starts empty.
 */
package com.aspose.python.barcode.internal.decoderesult;

import com.aspose.barcode.barcoderecognition.SingleDecodeType;

/**
 Class extended by additional segment data.
 */
public class SegmentedResult extends DetailedResult
{
    public java.util.List<com.aspose.barcode.barcoderecognition.Code128Segment> segments = new java.util.ArrayList<com.aspose.barcode.barcoderecognition.Code128Segment>();

    /**
     * Sets type and text directly after the default DetailedResult constructor, which leaves the
     * same fields as the two-argument base constructor would.
     */
    public SegmentedResult(SingleDecodeType decodeType, String text)
    {
        this.type = decodeType;
        this.text = text;
    }

    public SegmentedResult(SegmentedResult source)
    {
        super(source);
        // Adds the source's segments into this result's own list, so adding or removing segments
        // later does not affect the source; the segment objects themselves are shared.
        this.segments.addAll(source.segments);
    }

    /**
     * Only the DetailedResult fields are copied, so segments starts empty.
     */
    public SegmentedResult(DetailedResult source)
    {
        super(source);
    }

    @Override
    public DecodeResult copy()
    {
        return new SegmentedResult(this);
    }
}
