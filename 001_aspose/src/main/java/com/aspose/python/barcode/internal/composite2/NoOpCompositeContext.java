package com.aspose.python.barcode.internal.composite2;

import java.awt.RenderingHints;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

/// <summary>
/// Performs NOP (no operation) composition.
/// </summary>
public final class NoOpCompositeContext
    extends BaseCompositeContext
{

    /**
     * The hints only set the base class flag, and compose never reads it. dstOut is not written,
     * so it keeps whatever it already holds.
     */
    public NoOpCompositeContext(ColorModel srcColorModel, ColorModel dstColorModel, RenderingHints hints)
    {
        super(srcColorModel, dstColorModel, hints);
    }

    /// <summary>
    /// Does nothing; the output image is left unchanged.
    /// </summary>
    /// <param name="src">The source for 1st argument.</param>
    /// <param name="dstIn">The source for 2nd argument.</param>
    /// <param name="dstOut">The composition result.</param>
    @Override
    public void compose(Raster src, Raster dstIn, WritableRaster dstOut)
    {
    }
}
