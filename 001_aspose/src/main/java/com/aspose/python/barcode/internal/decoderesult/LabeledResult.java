/*
 * Base result plus a text label that starts empty; the copy constructor and copy() preserve the
 * label along with every base field.
 */
package com.aspose.python.barcode.internal.decoderesult;

import com.aspose.barcode.barcoderecognition.SingleDecodeType;

/**
 Class represents base barcode data.
 */
public class LabeledResult extends DecodeResult
{
    public String label = "";

    public LabeledResult()
    {
    }

    public LabeledResult(SingleDecodeType decodeType, String text)
    {
        super(decodeType, text);
    }

    public LabeledResult(LabeledResult source)
    {
        super(source);
        this.label = source.label;
    }

    @Override
    public DecodeResult copy()
    {
        return new LabeledResult(this);
    }
}
