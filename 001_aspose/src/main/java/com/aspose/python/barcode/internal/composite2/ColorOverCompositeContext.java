/*
 * Paints a fixed colour through the source's alpha over the overlap of the source and destination
 * bounds. The source pixels supply only alpha, and the stored colour's RGB is laid over the
 * destination with the same source-over arithmetic as OverCompositeContext. Fully transparent
 * source pixels leave the output unchanged. The premultiplied flag from the base class is not
 * read, so both modes behave the same.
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
public final class ColorOverCompositeContext
    extends BaseCompositeContext
{

    /**
     * This is a packed RGB colour; its top byte is masked off below, so its own alpha has no
     * effect.
     */
    private int color;

    public ColorOverCompositeContext(int color, ColorModel srcColorModel, ColorModel dstColorModel, RenderingHints hints)
    {
        super(srcColorModel, dstColorModel, hints);
        this.color = color;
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
        // If the rasters do not overlap, the intersection is empty and nothing is written.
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

                // A zero-alpha source is skipped, which also keeps the combined alpha used as a
                // divisor below above zero.
                if (sourceAlpha == 0)
                {
                    continue;
                }

                Object dstDataElements = dstIn.getDataElements(x, y, dstPixels[0]);
                int dest = dstModel.getRGB(dstDataElements);

                int destAlpha = (dest >> 24) & 0xFF;

                // Compute the resulting rgba, painting the color weighted by the source alpha

                float ta = ((float)sourceAlpha / 255);
                // For example, colour 0xFF0000 at source alpha 255 gives f = 0, so the output is
                // opaque pure red whatever the destination holds.
                float tr = (((color & 0x00FF0000) >> 16) / 255F) * ta;
                float tg = (((color & 0x0000FF00) >> 8) / 255F) * ta;
                float tb = ((color & 0x000000FF) / 255F) * ta;

                float ba = ((float)destAlpha / 255);
                float br = (((dest & 0x00FF0000) >> 16) / 255F) * ba;
                float bg = (((dest & 0x0000FF00) >> 8) / 255F) * ba;
                float bb = ((dest & 0x000000FF) / 255F) * ba;

                float f = (1 - ta);

                // Out alpha is ta + ba(1 - ta). Dividing the premultiplied sums by it turns them
                // back into straight colour.
                ta = (ta + ba * f);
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
