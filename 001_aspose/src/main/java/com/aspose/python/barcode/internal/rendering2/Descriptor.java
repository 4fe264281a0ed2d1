/*
 * Element grouping a Matrix, a Weights object and a Spacing; Stream holds one as its writer. The
 * accessors store and return references directly, so a caller that shares an object sees later
 * changes to it.
 */
package com.aspose.python.barcode.internal.rendering2;

import com.aspose.python.barcode.internal.graphics2.Matrix;

public class Descriptor extends BaseElement
{
    private Matrix source;

    public final Matrix getSource()
    {
        return source;
    }

    public final void setSource(Matrix value)
    {
        source = value;
    }

    private Weights symbol;

    public final Weights getSymbol()
    {
        return symbol;
    }

    public final void setSymbol(Weights value)
    {
        symbol = value;
    }

    private Spacing spacing;

    public final Spacing getSpacing()
    {
        return spacing;
    }

    public final void setSpacing(Spacing value)
    {
        spacing = value;
    }
}
