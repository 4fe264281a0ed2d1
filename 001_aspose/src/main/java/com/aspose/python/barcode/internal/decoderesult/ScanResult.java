/*
 * Plain result with start and end offsets, a line count and strict, enabled and compact flags;
 * enabled starts true and the others start at zero or false.
 */
package com.aspose.python.barcode.internal.decoderesult;

import com.aspose.barcode.barcoderecognition.SingleDecodeType;

public class ScanResult extends PlainResult
{
    public int startOffset = 0;
    public int endOffset = 0;
    public int lineCount = 0;
    public boolean strict = false;
    public boolean enabled = true;
    public boolean compact = false;

    public ScanResult()
    {
    }

    public ScanResult(SingleDecodeType decodeType, String text)
    {
        super(decodeType, text);
    }

    /**
     * Copies all six scan fields, so copy() keeps the offsets, count and flags.
     */
    public ScanResult(ScanResult source)
    {
        super(source);
        this.startOffset = source.startOffset;
        this.endOffset = source.endOffset;
        this.lineCount = source.lineCount;
        this.strict = source.strict;
        this.enabled = source.enabled;
        this.compact = source.compact;
    }

    @Override
    public DecodeResult copy()
    {
        return new ScanResult(this);
    }
}
