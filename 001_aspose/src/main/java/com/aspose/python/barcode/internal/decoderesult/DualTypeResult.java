/*
 * Plain result that also carries a primary and a secondary symbology type, each with its own text;
 * both types start as NONE and both texts start empty.
 */
package com.aspose.python.barcode.internal.decoderesult;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;

public class DualTypeResult extends PlainResult
{
    public SingleDecodeType primaryType = DecodeType.NONE;
    public String primaryText = "";
    public SingleDecodeType secondaryType = DecodeType.NONE;
    public String secondaryText = "";

    public DualTypeResult()
    {
    }

    public DualTypeResult(SingleDecodeType decodeType, String text)
    {
        super(decodeType, text);
    }

    /**
     * Copies all four extra fields after the base fields, so copy() returns an equal result of the
     * same class.
     */
    public DualTypeResult(DualTypeResult source)
    {
        super(source);
        this.primaryType = source.primaryType;
        this.primaryText = source.primaryText;
        this.secondaryType = source.secondaryType;
        this.secondaryText = source.secondaryText;
    }

    @Override
    public DecodeResult copy()
    {
        return new DualTypeResult(this);
    }
}
