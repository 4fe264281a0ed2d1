/*
 * Element holding a Matrix and an array of Weights symbols, with typed shortcuts to the first two
 * slots.
 */
package com.aspose.python.barcode.internal.rendering2;

import com.aspose.python.barcode.internal.graphics2.Matrix;

public final class Partition extends BaseElement
{
    private Matrix data;

    public final Matrix getData()
    {
        return data;
    }

    public final void setData(Matrix value)
    {
        data = value;
    }

    private Weights[] symbols;


    public final Weights[] getSymbols()
    {
        return symbols;
    }

    public final void setSymbols(Weights[] value)
    {
        symbols = value;
    }

    public final IntWeights getHeaderSymbol()
    {
        // Slot 0 is cast to IntWeights here and to RatioWeights in getLeadingSymbol, so a call
        // throws ClassCastException unless the element is of the requested type. A null array
        // returns null.
        return symbols != null ? (IntWeights)getSymbols()[0] : (IntWeights) null;
    }

    public final RatioWeights getTrailerSymbol()
    {
        // Needs at least two symbols, or indexing throws.
        return symbols != null ? (RatioWeights)getSymbols()[1] : (RatioWeights) null;
    }

    public final RatioWeights getLeadingSymbol()
    {
        return symbols != null ? (RatioWeights)getSymbols()[0] : (RatioWeights) null;
    }
}
