package com.aspose.python.pdf.internal.brushes;

import com.aspose.python.pdf.Brush;

/**
 * Base of the brushes of the page model: the brush kind (a BrushType2 code: 0 solid, 1 hatch,
 * 2 texture, 3 linear gradient, 4 radial gradient, 5 path gradient) that readers, writers and
 * renderers switch on.
 */
public abstract class BrushRef extends Brush
{
    private final int brushType;

    protected BrushRef(int brushType)
    {
        this.brushType = brushType;
    }

    public int getBrushType()
    {
        return brushType;
    }
}
