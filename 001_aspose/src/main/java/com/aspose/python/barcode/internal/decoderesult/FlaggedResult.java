/*
 * Detailed result with one boolean flag, which is false at construction and carried over by the
 * copy constructor and copy().
 */
package com.aspose.python.barcode.internal.decoderesult;

public class FlaggedResult extends DetailedResult
{
    public boolean flagged;

    public FlaggedResult()
    {
        this.flagged = false;
    }

    public FlaggedResult(FlaggedResult source)
    {
        super(source);
        this.flagged = source.flagged;
    }

    @Override
    public DecodeResult copy()
    {
        return new FlaggedResult(this);
    }
}
