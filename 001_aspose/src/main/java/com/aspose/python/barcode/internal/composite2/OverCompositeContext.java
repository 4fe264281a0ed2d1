/*
 * Performs standard source-over: each source pixel in the overlap of the two bounds is laid over
 * the destination pixel, weighted by the source alpha. Both colours are converted to premultiplied
 * floats, blended, and divided back by the combined alpha. Fully transparent source pixels are
 * skipped and leave the output as it was. The premultiplied flag from the base class is not read
 * here.
 */
package com.aspose.python.barcode.internal.composite2;

import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

/// <summary>
/// Performs Over Operator/
/// </summary>
public final class OverCompositeContext
    extends BaseCompositeContext
{

    public OverCompositeContext(ColorModel srcColorModel, ColorModel dstColorModel, RenderingHints hints)
    {
        super(srcColorModel, dstColorModel, hints);
    }

    /// <summary>
    /// Performs Over operator on source images and stores it in output image.
    /// </summary>
    /// <param name="src">The source for 1st argument.</param>
    /// <param name="dstIn">The source for 2nd argument.</param>
    /// <param name="dstOut">The composition result.</param>
    @Override
    public void compose(Raster src, Raster dstIn, WritableRaster dstOut)
    {
        Rectangle srcRect = src.getBounds();
        Rectangle dstInRect = dstIn.getBounds();
        // If the rasters do not overlap, the intersection is empty and the loops do nothing.
        Rectangle aRect = srcRect.intersection(dstInRect);

        Object[] srcPixels = new Object[1];
        Object[] dstPixels = new Object[1];

        srcPixels[0] = srcModel.getDataElements(0, null);
        dstPixels[0] = dstModel.getDataElements(0, null);

        int maxX = aRect.x + aRect.width;
        int maxY = aRect.y + aRect.height;

        for (int x = aRect.x; x < maxX; x++)
        {
            for (int y = aRect.y; y < maxY; y++)
            {

                // Get the rgba for the src and dst

                Object srcDataElements = src.getDataElements(x, y, srcPixels[0]);
                int source = srcModel.getRGB(srcDataElements);
                int sourceAlpha = (source >> 24) & 0xFF;

                // A zero-alpha source is skipped, which also keeps the combined alpha, the divisor
                // below, above zero.
                if (sourceAlpha == 0)
                {
                    continue;
                }

                Object dstDataElements = dstIn.getDataElements(x, y, dstPixels[0]);
                int dest = dstModel.getRGB(dstDataElements);

                int destAlpha = (dest >> 24) & 0xFF;

                // Compute the resulting rgba

                float ta = ((float)sourceAlpha / 255);
                // The source colour is premultiplied by its alpha, e.g. source RGB (255, 0, 200) at
                // alpha 0.5 gives (0.5, 0, 0.39).
                float tr = (((source & 0x00FF0000) >> 16) / 255F) * ta;
                float tg = (((source & 0x0000FF00) >> 8) / 255F) * ta;
                float tb = ((source & 0x000000FF) / 255F) * ta;

                float ba = ((float)destAlpha / 255);
                // The destination colour is premultiplied by its own alpha in the same way.
                float br = (((dest & 0x00FF0000) >> 16) / 255F) * ba;
                float bg = (((dest & 0x0000FF00) >> 8) / 255F) * ba;
                float bb = ((dest & 0x000000FF) / 255F) * ba;

                // Out alpha is ta + ba(1 - ta); for example, ta 0.5 over ba 0.5 gives 0.75, which
                // is packed as 191.
                float f = (1 - ta);

                ta = (ta + ba * f);
                // Dividing by the combined alpha turns the premultiplied sums back into straight
                // colour. An opaque source (f = 0) keeps its own colour unchanged.
                tr = ((tr + br * f) / ta);
                tg = ((tg + bg * f) / ta);
                tb = ((tb + bb * f) / ta);

                // Each channel is clamped because rounding can slightly overshoot 255.
                int r = Math.min(255, Math.round(tr * 255));
                int g = Math.min(255, Math.round(tg * 255));
                int b = Math.min(255, Math.round(tb * 255));
                int a = Math.min(255, Math.round(ta * 255));

                int result = (a << 24) + (r << 16) + (g << 8) + b;

                Object[] outPixels = new Object[]{dstModel.getDataElements(result, dstPixels[0])};

                dstOut.setDataElements(x, y, outPixels[0]);

            }
        }
    }
}
