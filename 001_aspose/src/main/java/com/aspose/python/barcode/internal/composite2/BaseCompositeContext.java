/*
 * Holds the state shared by the composite contexts and a generic per-pixel routine. The
 * constructor stores both colour models and the hints and derives the premultiplied flag;
 * subclasses read that flag, together with the fixed threshold, to choose their mode.
 * composeBitwise walks the overlap of source and destination and applies any IntBinaryOperator to
 * the packed ARGB pixels. It then either forces the result opaque or blends it over the
 * destination with the source alpha.
 */
package com.aspose.python.barcode.internal.composite2;

import com.aspose.python.barcode.internal.metafile.Metafile;

import java.awt.CompositeContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;
import java.util.function.IntBinaryOperator;

/// <summary>
/// Base class for all compositing contexts.
/// </summary>
public abstract class BaseCompositeContext
    implements CompositeContext
{

    ColorModel srcModel;
    ColorModel dstModel;
    RenderingHints hints;
    boolean premultiplied;
    /**
     * This is an alpha cutoff on the 0–255 scale that subclasses read; AndCompositeContext treats
     * destination alpha above it as present.
     */
    final int threshold = 25;

    BaseCompositeContext(ColorModel srcColorModel, ColorModel dstColorModel, RenderingHints hints)
    {
        srcModel = srcColorModel;
        dstModel = dstColorModel;
        this.hints = hints;

        // premultiplied ends up true only when the hints hold Boolean true under
        // Metafile.defaultHintKey. Null hints, a missing value and a non-Boolean value all give
        // false.
        if (hints != null)
        {
            Object obj = hints.get(Metafile.defaultHintKey);
            if (obj == null || !(obj instanceof Boolean))
            {
                premultiplied = false;
            }
            else
            {
                premultiplied = (Boolean)obj;
            }
        }
        else
        {
            premultiplied = false;
        }
    }


    /// <summary>
    /// Disposes resources if necessary
    /// </summary>
    @Override
    public void dispose()
    {
    }

    /// <summary>
    /// Applies a bitwise raster operation of source and destination over their overlap, as the
    /// NAND context does: premultiplied mode writes the opaque result wherever the source alpha
    /// is at least 128; otherwise the result's RGB is laid over the destination with the source
    /// alpha, and fully transparent sources are skipped.
    /// </summary>
    protected void composeBitwise(Raster src, Raster dstIn, WritableRaster dstOut, IntBinaryOperator operation)
    {
        // Rasters that do not overlap give an empty rectangle, so no pixel is visited.
        Rectangle aRect = src.getBounds().intersection(dstIn.getBounds());
        Object srcPixel = srcModel.getDataElements(0, null);
        Object dstPixel = dstModel.getDataElements(0, null);
        int maxX = aRect.x + aRect.width;
        int maxY = aRect.y + aRect.height;
        for (int x = aRect.x; x < maxX; x++)
        {
            for (int y = aRect.y; y < maxY; y++)
            {
                int source = srcModel.getRGB(src.getDataElements(x, y, srcPixel));
                int sourceAlpha = (source >> 24) & 0xFF;
                // One test covers both modes: premultiplied skips alpha below 128, the other mode
                // skips only alpha 0. Skipped positions are not written, and the non-premultiplied
                // skip keeps the divisor a above zero.
                if (premultiplied ? sourceAlpha < 128 : sourceAlpha == 0)
                {
                    continue;
                }
                int dest = dstModel.getRGB(dstIn.getDataElements(x, y, dstPixel));
                // operation receives the full packed ARGB values. Its alpha bits are overwritten
                // in premultiplied mode and ignored in the blend.
                int result = operation.applyAsInt(source, dest);
                if (premultiplied)
                {
                    result = result | 0xFF000000;
                }
                else
                {
                    // This is the same source-over arithmetic as in the subclasses, written
                    // inline. a is at least ta, and ta is positive here, so the divisions are
                    // defined.
                    float ta = sourceAlpha / 255F;
                    float ba = ((dest >> 24) & 0xFF) / 255F;
                    float f = 1 - ta;
                    float a = ta + ba * f;
                    int r = Math.min(255, Math.round((((result >> 16) & 0xFF) / 255F * ta + ((dest >> 16) & 0xFF) / 255F * ba * f) / a * 255));
                    int g = Math.min(255, Math.round((((result >> 8) & 0xFF) / 255F * ta + ((dest >> 8) & 0xFF) / 255F * ba * f) / a * 255));
                    int b = Math.min(255, Math.round(((result & 0xFF) / 255F * ta + (dest & 0xFF) / 255F * ba * f) / a * 255));
                    // For an alpha above 127, the alpha byte shifted to bit 24 makes the int
                    // negative, but the bit pattern is still the packed ARGB value.
                    result = (Math.min(255, Math.round(a * 255)) << 24) + (r << 16) + (g << 8) + b;
                }
                // dstPixel is refilled with the encoded result and handed straight to dstOut.
                dstOut.setDataElements(x, y, dstModel.getDataElements(result, dstPixel));
            }
        }
    }
}
