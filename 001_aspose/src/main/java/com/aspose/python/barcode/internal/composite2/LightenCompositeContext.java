package com.aspose.python.barcode.internal.composite2;

import java.awt.RenderingHints;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

/// <summary>
/// Performs the raster operation ~S (NOTCOPYPEN / NOTSRCCOPY); GraphicsBase selects it by its ROP code.
/// </summary>
public final class LightenCompositeContext
    extends BaseCompositeContext
{
    public LightenCompositeContext(ColorModel srcColorModel, ColorModel dstColorModel, RenderingHints hints)
    {
        super(srcColorModel, dstColorModel, hints);
    }

    @Override
    public void compose(Raster src, Raster dstIn, WritableRaster dstOut)
    {
        composeBitwise(src, dstIn, dstOut, (source, dest) -> ~source);
    }
}
