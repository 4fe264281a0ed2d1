/*
 * Carries the Codabar start and stop symbols on top of a DetailedResult; both default to A, and
 * copy() keeps them.
 */
package com.aspose.python.barcode.internal.decoderesult;

import com.aspose.barcode.generation.CodabarSymbol;

/**
 Class extended by additional data for Codabar barcode.
 */
public class CodabarResult extends DetailedResult
{
    public CodabarSymbol start = CodabarSymbol.A;
    public CodabarSymbol stop = CodabarSymbol.A;

    /**
     * Copies only the DetailedResult fields, so start and stop stay A until the caller sets them.
     */
    public CodabarResult(DetailedResult source)
    {
        super(source);
    }

    public CodabarResult(CodabarResult source)
    {
        super(source);
        this.start = source.start;
        this.stop = source.stop;
    }

    @Override
    public DecodeResult copy()
    {
        return new CodabarResult(this);
    }
}
