/*
 * Combines source and destination pixels over the overlap of their bounds by bitwise NAND, the
 * complement of source AND destination. The base class's premultiplied flag chooses the mode. In
 * premultiplied mode, source pixels with alpha of at least 128 become the opaque NAND result, and
 * all other positions are left unwritten. Otherwise, every source pixel that is not fully
 * transparent has the NAND's RGB laid over the destination, weighted by the source alpha.
 */
package com.aspose.python.barcode.internal.composite2;

import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

/// <summary>
/// Performs Nand operator on two images.
/// </summary>
public final class NandCompositeContext
    extends BaseCompositeContext
{

    public NandCompositeContext(ColorModel srcColorModel, ColorModel dstColorModel, RenderingHints hints)
    {
        super(srcColorModel, dstColorModel, hints);
    }

    /// <summary>
    /// Performs Nand operator on source images and stores it in output.
    /// </summary>
    /// <param name="src">The source for 1st argument.</param>
    /// <param name="dstIn">The source for 2nd argument.</param>
    /// <param name="dstOut">The composition result.</param>
    @Override
    public void compose(Raster src, Raster dstIn, WritableRaster dstOut)
    {
        Rectangle srcRect = src.getBounds();
        Rectangle dstInRect = dstIn.getBounds();
        // If the rasters do not overlap, the intersection is empty and neither loop body runs.
        Rectangle aRect = srcRect.intersection(dstInRect);

        Object[] srcPixels = new Object[1];
        Object[] dstPixels = new Object[1];

        srcPixels[0] = srcModel.getDataElements(0, null);
        // These reusable buffers are filled in place by each getDataElements call, and
        // dstPixels[0] also carries the encoded output.
        dstPixels[0] = dstModel.getDataElements(0, null);

        int maxX = aRect.x + aRect.width;
        int maxY = aRect.y + aRect.height;

        if (premultiplied)
        {
            for (int x = aRect.x; x < maxX; x++)
            {
                for (int y = aRect.y; y < maxY; y++)
                {
                    // Get the rgba for the src and dst
                    Object srcDataElements = src.getDataElements(x, y, srcPixels[0]);
                    int source = srcModel.getRGB(srcDataElements);

                    int alpha = ((source >> 24) & 0xFF);
                    // Sources below alpha 128 are skipped, so the output keeps its previous value
                    // at those positions.
                    if (alpha >= 128)
                    {
                        Object dstDataElements = dstIn.getDataElements(x, y, dstPixels[0]);
                        int dest = dstModel.getRGB(dstDataElements);

                        // Compute the NAND operator result
                        int result = ~(source & dest);
                        // For example, source 0xFFFF0000 and dest 0xFFFF00FF AND to 0xFFFF0000.
                        // The complement 0x0000FFFF becomes opaque cyan 0xFF00FFFF here.
                        result = result | 0xFF000000;

                        Object[] outPixels = new Object[]{dstModel.getDataElements(result, dstPixels[0])};
                        dstOut.setDataElements(x, y, outPixels[0]);
                    }
                }
            }
        }
        else
        {
            for (int x = aRect.x; x < maxX; x++)
            {
                for (int y = aRect.y; y < maxY; y++)
                {
                    // Get the rgba for the src and dst

                    Object srcDataElements = src.getDataElements(x, y, srcPixels[0]);
                    int source = srcModel.getRGB(srcDataElements);
                    int sourceAlpha = (source >> 24) & 0xFF;

                    // A zero-alpha source is skipped, which also keeps the combined alpha, the
                    // divisor below, above zero.
                    if (sourceAlpha == 0)
                    {
                        continue;
                    }

                    Object dstDataElements = dstIn.getDataElements(x, y, dstPixels[0]);
                    int dest = dstModel.getRGB(dstDataElements);

                    // Compute the intermediary AND operator result
                    int result = source & dest;

                    //  taking complement:

                    result = ~result;

                    // Compute the resulting rgba

                    int destAlpha = (dest >> 24) & 0xFF;

                    // The complement's alpha byte is ignored; only its RGB is weighted, by the
                    // source alpha.
                    float ta = ((float)sourceAlpha / 255);
                    float tr = (((result & 0x00FF0000) >> 16) / 255F) * ta;
                    float tg = (((result & 0x0000FF00) >> 8) / 255F) * ta;
                    float tb = ((result & 0x000000FF) / 255F) * ta;

                    float ba = ((float)destAlpha / 255);
                    float br = (((dest & 0x00FF0000) >> 16) / 255F) * ba;
                    float bg = (((dest & 0x0000FF00) >> 8) / 255F) * ba;
                    float bb = ((dest & 0x000000FF) / 255F) * ba;

                    // Out alpha is ta + ba(1 - ta). For example, a fully opaque source gives f =
                    // 0, so the output is exactly the NAND RGB at alpha 255.
                    float f = (1 - ta);

                    ta = (ta + ba * f);
                    tr = ((tr + br * f) / ta);
                    tg = ((tg + bg * f) / ta);
                    tb = ((tb + bb * f) / ta);

                    // Each channel is clamped because float rounding can slightly overshoot 255.
                    int r = Math.min(255, Math.round(tr * 255));
                    int g = Math.min(255, Math.round(tg * 255));
                    int b = Math.min(255, Math.round(tb * 255));
                    int a = Math.min(255, Math.round(ta * 255));

                    // The pixel is repacked as ARGB with the blended alpha, not forced opaque as
                    // in the premultiplied branch.
                    result = (a << 24) + (r << 16) + (g << 8) + b;

                    Object[] outPixels = new Object[]{dstModel.getDataElements(result, dstPixels[0])};

                    dstOut.setDataElements(x, y, outPixels[0]);
                }
            }
        }
    }
}
