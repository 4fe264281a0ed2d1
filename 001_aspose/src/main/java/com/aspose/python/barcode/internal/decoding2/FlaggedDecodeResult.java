/*
 * Extends the detailed decode result with two boolean flags, checksumEnabled and fullAscii, both
 * false by default, and carries them through copying. The copy constructor sets both after the
 * base fields are copied, and copy and clone both go through it.
 */
package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.python.barcode.internal.decoderesult.DecodeResult;
import com.aspose.python.barcode.internal.decoderesult.DetailedResult;

class FlaggedDecodeResult extends DetailedResult
{
    public boolean checksumEnabled = false;
    public boolean fullAscii = false;

    public FlaggedDecodeResult()
    {
        super();
    }

    public FlaggedDecodeResult(SingleDecodeType decodeType, String text)
    {
        super(decodeType, text);
    }

    public FlaggedDecodeResult(FlaggedDecodeResult other)
    {
        super(other);
        this.checksumEnabled = other.checksumEnabled;
        this.fullAscii = other.fullAscii;
    }
    
    @Override
    public DecodeResult copy()
    {
        return new FlaggedDecodeResult(this);
    }

    @Override
    public Object clone() throws CloneNotSupportedException
    {
        // Delegates to copy, so this override raises no CloneNotSupportedException itself.
        return copy();
    }
}
