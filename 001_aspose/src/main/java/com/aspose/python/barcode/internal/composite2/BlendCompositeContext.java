/*
 * Blends the overlap of a source raster onto a destination raster pixel by pixel, writing the
 * result into the given writable raster at the same coordinates. Each visited pixel is read
 * through its raster's colour model as packed ARGB. Nothing is written where the source alpha is
 * too low. Where the destination alpha is above 25, the colour comes from the bitwise inverted
 * source ORed with the destination. Otherwise the pixel is white, with an alpha taken from the
 * inverted mean source brightness. The inherited premultiplied flag chooses between an opaque
 * thresholded variant and a variant scaled by source alpha.
 */
package com.aspose.python.barcode.internal.composite2;

import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

public final class BlendCompositeContext extends BaseCompositeContext
{
    public BlendCompositeContext(ColorModel colorModel, ColorModel colorModel1, RenderingHints renderingHints)
    {
        super(colorModel, colorModel1, renderingHints);
    }

    @Override
    public void compose(Raster raster, Raster raster1, WritableRaster writableraster)
    {
        // Only the overlap of the two input bounds is visited, with x outer and y inner. If the
        // bounds do not overlap, the width or height is not positive and neither loop runs.
        Rectangle rectangle = raster.getBounds().intersection(raster1.getBounds());
        // Scratch pixel buffers in each model's layout are created once and passed back into every
        // getDataElements call, so the loops reuse them instead of allocating per pixel.
        Object srcElements = srcModel.getDataElements(0, null);
        Object dstElements = dstModel.getDataElements(0, null);
        int right = rectangle.x + rectangle.width;
        int bottom = rectangle.y + rectangle.height;
        if(premultiplied)
        {
            for(int x = rectangle.x; x < right; x++)
            {
                for(int y = rectangle.y; y < bottom; y++)
                {
                    Object srcData = raster.getDataElements(x, y, srcElements);
                    int srcRgb = srcModel.getRGB(srcData);
                    int srcAlpha = (srcRgb >> 24) & 0xff;
                    // In this branch, source alpha 0 to 127 leaves the output pixel as it was, and
                    // 128 to 255 writes it.
                    if(srcAlpha >= 128)
                    {
                        Object dstData = raster1.getDataElements(x, y, dstElements);
                        int dstRgb = dstModel.getRGB(dstData);
                        int dstAlpha = (dstRgb >> 24) & 0xff;
                        int result;
                        if(dstAlpha > 25)
                        {
                            // This works bit by bit: a source channel of 0xFF keeps the
                            // destination value, and 0x00 forces 0xFF. For example, source red
                            // 0x30 and destination red 0x40 give 0xCF | 0x40 = 0xCF; the alpha
                            // byte is then forced to 255.
                            result = ~srcRgb | dstRgb;
                            result |= 255 << 24;
                        }
                        else
                        {
                            // white with the inverted source brightness as alpha
                            result = srcRgb & 16711680;
                            // Mean of the three channels, then inverted: red 200, green 100 and
                            // blue 0 give 300 / 3 = 100, and ~100 & 255 = 155, so the pixel
                            // becomes 0x9BFFFFFF.
                            result = (result >> 16) + ((srcRgb & 65280) >> 8) + (srcRgb & 255);
                            result /= 3;
                            result = ~result & 255;
                            result = 16777215 | result << 24;
                        }
                        writableraster.setDataElements(x, y, dstModel.getDataElements(result, dstElements));
                    }
                }
            }
        }
        else
        {
            for(int x = rectangle.x; x < right; x++)
            {
                for(int y = rectangle.y; y < bottom; y++)
                {
                    Object srcData = raster.getDataElements(x, y, srcElements);
                    int srcRgb = srcModel.getRGB(srcData);
                    int srcAlpha = (srcRgb >> 24) & 0xff;
                    if(srcAlpha != 0)
                    {
                        Object dstData = raster1.getDataElements(x, y, dstElements);
                        int dstRgb = dstModel.getRGB(dstData);
                        int dstAlpha = (dstRgb >> 24) & 0xff;
                        if(dstAlpha > 25)
                        {
                            int combined = ~srcRgb | dstRgb;
                            float srcAlphaF = (float)srcAlpha / 255F;
                            float srcRed = (float)((combined & 0xff0000) >> 16) / 255F * srcAlphaF;
                            float srcGreen = (float)((combined & 0xff00) >> 8) / 255F * srcAlphaF;
                            float srcBlue = (float)(combined & 0xff) / 255F * srcAlphaF;
                            float dstAlphaF = (float)dstAlpha / 255F;
                            float dstRed = (float)((dstRgb & 0xff0000) >> 16) / 255F * dstAlphaF;
                            float dstGreen = (float)((dstRgb & 0xff00) >> 8) / 255F * dstAlphaF;
                            float dstBlue = (float)(dstRgb & 0xff) / 255F * dstAlphaF;
                            float inverseAlpha = 1.0F - srcAlphaF;
                            // Source-over alpha: source alpha 128 (0.502) over destination alpha
                            // 255 gives 0.502 + 0.498 * 1 = 1.0. Since srcAlpha is non-zero here,
                            // outAlpha is positive and the divisions below are defined.
                            float outAlpha = srcAlphaF + inverseAlpha * dstAlphaF;
                            // Each byte is clamped to 255 so rounding cannot carry into the
                            // neighbouring byte. Dividing by outAlpha undoes the
                            // premultiplication.
                            int result = Math.min(255, Math.round(255F * outAlpha)) << 24;
                            result += Math.min(255, Math.round((srcRed + dstRed * inverseAlpha) / outAlpha * 255F)) << 16;
                            result += Math.min(255, Math.round((srcGreen + dstGreen * inverseAlpha) / outAlpha * 255F)) << 8;
                            result += Math.min(255, Math.round((srcBlue + dstBlue * inverseAlpha) / outAlpha * 255F));
                            writableraster.setDataElements(x, y, dstModel.getDataElements(result, dstElements));
                        }
                        else
                        {
                            int result = srcRgb & 16711680;
                            result = (result >> 16) + ((srcRgb & 65280) >> 8) + (srcRgb & 255);
                            result /= 3;
                            result = ~result & 255;
                            // Shift binds looser than * and /, so the alpha is scaled first:
                            // inverted brightness 155 with source alpha 128 gives 155 * 128 / 255
                            // = 77 in integer arithmetic.
                            result = 16777215 | result * srcAlpha / 255 << 24;
                            writableraster.setDataElements(x, y, dstModel.getDataElements(result, dstElements));
                        }
                    }
                }
            }
        }
    }
}
