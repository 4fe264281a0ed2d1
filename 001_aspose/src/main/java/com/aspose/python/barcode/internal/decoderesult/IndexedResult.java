/*
 * Plain result with a row and column position, both -1 until set, plus mirrored and closed flags
 * that start false; the copy constructor carries all four across.
 */
package com.aspose.python.barcode.internal.decoderesult;

import com.aspose.barcode.barcoderecognition.SingleDecodeType;

public class IndexedResult extends PlainResult 
{
    public int row = -1;
    public int column = -1;
    public boolean mirrored = false;
    public boolean closed = false;

    public IndexedResult()
    {
    }

    public IndexedResult(SingleDecodeType decodeType, String text)
    {
        super(decodeType, text);
    }

    public IndexedResult(IndexedResult source)
    {
        super(source);
        this.row = source.row;
        this.column = source.column;
        this.mirrored = source.mirrored;
        this.closed = source.closed;
    }

    @Override
    public DecodeResult copy()
    {
        return new IndexedResult(this);
    }
}
