/*
 * Plain result extended with a MaxiCode mode, a sequence and an index, which default to MODE_4, 0
 * and -1.
 */
package com.aspose.python.barcode.internal.decoderesult;

import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.generation.MaxiCodeMode;

/**
 Class extended by additional data for MaxiCode barcode.
 */
public class MaxiCodeResult extends PlainResult
{
    public MaxiCodeMode mode = MaxiCodeMode.MODE_4;
    public int sequence = 0;
    public int index = -1;

    public MaxiCodeResult()
    {
    }

    public MaxiCodeResult(SingleDecodeType decodeType, String text)
    {
        super(decodeType, text);
    }

    /**
     * Copies the three MaxiCode fields after the base fields, so copy() keeps the mode and
     * position data.
     */
    public MaxiCodeResult(MaxiCodeResult source)
    {
        super(source);
        this.mode = source.mode;
        this.sequence = source.sequence;
        this.index = source.index;
    }

    @Override
    public DecodeResult copy()
    {
        return new MaxiCodeResult(this);
    }
}
