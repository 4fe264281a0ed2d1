/*
 * Combines each source pixel with the destination pixel by a bitwise AND of their packed ARGB
 * values, over the overlap of the two rasters' bounds. The premultiplied flag and the threshold,
 * both from the base class, choose the mode. In premultiplied mode the AND is written as an opaque
 * pixel. Otherwise the AND is laid over the destination with the source alpha, or, where the
 * destination is nearly transparent, the source becomes a black pixel whose alpha grows with the
 * source's darkness. Pixels outside the overlap, and skipped pixels, are not written to dstOut.
 */
package com.aspose.python.barcode.internal.composite2;

import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

/// <summary>
/// Performs And operator.
/// </summary>
public final class AndCompositeContext
    extends BaseCompositeContext
{
    public AndCompositeContext(ColorModel srcColorModel, ColorModel dstColorModel, RenderingHints hints)
    {
        super(srcColorModel, dstColorModel, hints);
    }


    /// <summary>
    /// Performs And operator on source images and stores it in output.
    /// </summary>
    /// <param name="src">The source for 1st argument.</param>
    /// <param name="dstIn">The source for 2nd argument.</param>
    /// <param name="dstOut">The composition result.</param>
    @Override
    public void compose(Raster src, Raster dstIn, WritableRaster dstOut)
    {
        Rectangle srcRect = src.getBounds();
        Rectangle dstInRect = dstIn.getBounds();
        // Only the overlap is processed. If the rasters do not overlap, the intersection has a
        // non-positive width or height, so maxX or maxY is not above the start and the loops run
        // zero times.
        Rectangle aRect = srcRect.intersection(dstInRect);

        Object[] srcPixels = new Object[1];
        Object[] dstPixels = new Object[1];

        // There is one reusable pixel buffer per colour model, and each getDataElements call below
        // fills it in place instead of allocating a new buffer for every pixel.
        srcPixels[0] = srcModel.getDataElements(0, null);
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

                    Object dstDataElements = dstIn.getDataElements(x, y, dstPixels[0]);
                    int dest = dstModel.getRGB(dstDataElements);

                    int result;
                    // A packed value of 0 is a fully transparent black destination, and ANDing
                    // with it would give 0, so the source is copied instead. For example, dest 0
                    // and source 0x80336699 give 0xFF336699 after the next step.
                    if (dest == 0)
                    {
                        result = source;
                    }
                    else
                    {
                        result = dest & source;
                    }
                    // Alpha is forced to 255, so every pixel written in this mode is opaque
                    // whatever the alpha bits of the AND were.
                    result = result | 0xFF000000;

                    // dstPixels[0] doubles as the output buffer; it is refilled by the next
                    // dstIn.getDataElements before it is read again.
                    Object[] outPixels = new Object[]{dstModel.getDataElements(result, dstPixels[0])};

                    dstOut.setDataElements(x, y, outPixels[0]);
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

                    // Fully transparent source pixels leave the output untouched. Skipping them
                    // also keeps the combined alpha, which is used as a divisor below, above zero.
                    if (sourceAlpha == 0)
                    {
                        continue;
                    }

                    Object dstDataElements = dstIn.getDataElements(x, y, dstPixels[0]);
                    int dest = dstModel.getRGB(dstDataElements);

                    int destAlpha = (dest >> 24) & 0xFF;

                    // threshold is 25 in the base class. Destination alpha of 26 or more gets the
                    // AND-then-over blend, and fainter destinations take the grayscale branch.
                    if (destAlpha > threshold)
                    {
                        // Only the RGB bits of this AND are used; its alpha byte is replaced by
                        // the source alpha in the blend below.
                        int result = source & dest;

                        // Compute the resulting rgba

                        float ta = ((float)sourceAlpha / 255);
                        float tr = (((result & 0x00FF0000) >> 16) / 255F) * ta;
                        float tg = (((result & 0x0000FF00) >> 8) / 255F) * ta;
                        float tb = ((result & 0x000000FF) / 255F) * ta;

                        float ba = ((float)destAlpha / 255);
                        float br = (((dest & 0x00FF0000) >> 16) / 255F) * ba;
                        float bg = (((dest & 0x0000FF00) >> 8) / 255F) * ba;
                        float bb = ((dest & 0x000000FF) / 255F) * ba;

                        // This is source-over on premultiplied floats: out alpha = ta + ba(1 -
                        // ta), and colour = (result*ta + dest*ba*(1 - ta)) / out alpha. For
                        // example, ta 0.5 over an opaque destination, with AND red 255 and dest
                        // red 0, gives (0.5 + 0) / 1 → 128.
                        float f = (1 - ta);

                        ta = (ta + ba * f);
                        tr = ((tr + br * f) / ta);
                        tg = ((tg + bg * f) / ta);
                        tb = ((tb + bb * f) / ta);

                        // Float rounding can land a hair past 255, so each channel is clamped
                        // before packing.
                        int r = Math.min(255, Math.round(tr * 255));
                        int g = Math.min(255, Math.round(tg * 255));
                        int b = Math.min(255, Math.round(tb * 255));
                        int a = Math.min(255, Math.round(ta * 255));

                        result = (a << 24) + (r << 16) + (g << 8) + b;
                        Object[] outPixels = new Object[]{dstModel.getDataElements(result, dstPixels[0])};

                        dstOut.setDataElements(x, y, outPixels[0]);
                    }
                    else
                    {
                        // This is the plain average of the source RGB; for example, (30, 60, 90)
                        // gives 60.
                        int grayscale = (((source & 0x00FF0000) >> 16) +
                            ((source & 0x0000FF00) >> 8) +
                            (source & 0x000000FF))
                            / 3;
                        // Inverted brightness, scaled by the source alpha, becomes the output
                        // alpha, and RGB stays 0. An opaque black source gives 0xFF000000, and an
                        // opaque white source gives a fully transparent pixel.
                        int weightedGrayscale = ((255 - grayscale) * sourceAlpha) / 255;

                        int result = weightedGrayscale << 24;

                        Object[] outPixels = new Object[]{dstModel.getDataElements(result, dstPixels[0])};

                        dstOut.setDataElements(x, y, outPixels[0]);
                    }
                }
            }
        }
    }

}
