/*
 * Adds no fields to the base result; its own copy() keeps the PlainResult class, and seven of the
 * result classes in this package extend it.
 */
package com.aspose.python.barcode.internal.decoderesult;

import com.aspose.barcode.barcoderecognition.SingleDecodeType;

public class PlainResult extends DecodeResult
{
    public PlainResult()
    {
    }

    public PlainResult(SingleDecodeType decodeType, String text)
    {
        super(decodeType, text);
    }

    public PlainResult(PlainResult source)
    {
        super(source);
    }

    @Override
    public DecodeResult copy()
    {
        return new PlainResult(this);
    }
}
