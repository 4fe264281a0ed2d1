/*
 * Blends a block of ARGB source pixels with the options' constant alpha and writes the result into
 * the destination image at the source rectangle. The options' mode picks the formula. Mode 0 fades
 * each channel toward white by the constant alpha. Mode 1 puts the pixel's own alpha over white,
 * after scaling every channel by the constant alpha when that alpha is below full. Any other mode
 * writes nothing.
 */
package com.aspose.python.pdf.internal.imaging.internal.metafile;

import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.blocks.ArrayBlock;

/**
 * Blends ARGB pixels with a constant alpha over a white background
 */
public class PixelBlender implements ArgbPixelProcessor
{

    /**
     * Image that receives the blended pixels, always at srcRect.
     */
    private final RasterImage sink;
    /**
     * Supplies the mode and alpha, read again on every process call.
     */
    private final ArrayBlock options;

    /**
     * @param destination Target image
     * @param options     Raster operation options
     */
    public PixelBlender(RasterImage destination, ArrayBlock options)
    {
        this.sink = destination;
        this.options = options;
    }

    /**
     * srcPixels is read row-major with the same running index as the output, so it must hold at
     * least width * height values for srcRect. destPoint and dimension do not affect the result.
     */
    @Override
    public void process(Rectangle2 srcRect, int[] srcPixels, Point2 destPoint,
                        Point2 dimension)
    {
        int[] destPixels = null;
        int height = srcRect.getHeight();
        int width = srcRect.getWidth();

        switch ( options.getMode() )
        {
            case 0:
            {
                // Full alpha passes the source array straight to the sink without copying, because
                // the blend would reproduce it.
                if ( ((options.getAlpha()) & 0xff) == 0xff )
                {
                    destPixels = srcPixels;

                }
                else
                {
                    destPixels = new int[width * height];
                    // Only the low byte of the alpha counts. For alpha 128 the factor is about
                    // 0.502.
                    float factor1 = ((options.getAlpha()) & 0xff) / 255F;

                    int index = 0;
                    for ( int i = 0; i < height; i++ )
                    {
                        for ( int j = 0; j < width; j++ )
                        {
                            int b, g, r, a, bb, bg, br, ba;
                            bb = 0xff;
                            bg = 0xff;
                            br = 0xff;
                            ba = 0x00;
                            int argb = srcPixels[index];
                            b = (argb) & 0xff;
                            g = (argb >> 8) & 0xff;
                            r = (argb >> 16) & 0xff;
                            a = (argb >> 24) & 0xff;

                            // The background is white with zero alpha, so the colour channels move
                            // toward 255 and alpha moves toward 0. With factor 0.502, red 0
                            // becomes about 127 and alpha 255 becomes about 128.
                            int tempR = TypeChecks.toInt(r * factor1 + br * (1.0 - factor1)) & 0xff;
                            int tempG = TypeChecks.toInt(g * factor1 + bg * (1.0 - factor1)) & 0xff;
                            int tempB = TypeChecks.toInt(b * factor1 + bb * (1.0 - factor1)) & 0xff;
                            int tempA = TypeChecks.toInt(a * factor1 + ba * (1.0 - factor1)) & 0xff;

                            destPixels[index] = tempA << 24 | tempR << 16 | tempG << 8 | tempB;
                            index++;
                        }
                    }
                }
                break;
            }
            case 1:
            {
                destPixels = new int[width * height];

                if ( ((options.getAlpha()) & 0xff) == 0xff )
                {
                    int index = 0;
                    for ( int i = 0; i < height; i++ )
                    {
                        for ( int j = 0; j < width; j++ )
                        {
                            int b, g, r, a, bb, bg, br, ba;
                            bb = 0xff;
                            bg = 0xff;
                            br = 0xff;
                            ba = 0x00;
                            int argb = srcPixels[index];
                            b = (argb) & 0xff;
                            g = (argb >> 8) & 0xff;
                            r = (argb >> 16) & 0xff;
                            a = (argb >> 24) & 0xff;

                            // Each colour channel gets (1 - a/255) * 255 added, which fills in
                            // white in proportion to transparency. For red 100 and alpha 128 the
                            // result is about 227. Alpha stays a, because the background alpha is
                            // 0.
                            float temp = (float) a / 255F;
                            int tempA = TypeChecks.toInt(a + (1.0 - temp) * ba) & 0xff;
                            int tempR = TypeChecks.toInt(r + (1.0 - temp) * br) & 0xff;
                            int tempG = TypeChecks.toInt(g + (1.0 - temp) * bg) & 0xff;
                            int tempB = TypeChecks.toInt(b + (1.0 - temp) * bb) & 0xff;

                            destPixels[index] = tempA << 24 | tempR << 16 | tempG << 8 | tempB;
                            index++;
                        }
                    }
                }
                else
                {
                    float factor1 = ((options.getAlpha()) & 0xff) / 255F;

                    int index = 0;
                    for ( int i = 0; i < height; i++ )
                    {
                        for ( int j = 0; j < width; j++ )
                        {
                            int b, g, r, a, bb, bg, br, ba;
                            bb = 0xff;
                            bg = 0xff;
                            br = 0xff;
                            ba = 0x00;
                            int argb = srcPixels[index];
                            b = (argb) & 0xff;
                            g = (argb >> 8) & 0xff;
                            r = (argb >> 16) & 0xff;
                            a = (argb >> 24) & 0xff;

                            // All four channels are first scaled by the constant alpha. The scaled
                            // alpha then drives the same white composite as the full-alpha branch.
                            int tempRi = TypeChecks.toInt(r * factor1) & 0xff;
                            int tempGi = TypeChecks.toInt(g * factor1) & 0xff;
                            int tempBi = TypeChecks.toInt(b * factor1) & 0xff;
                            int tempAi = TypeChecks.toInt(a * factor1) & 0xff;

                            float temp = (float) tempAi / 255F;

                            int tempR = TypeChecks.toInt(tempRi + (1.0 - temp) * br) & 0xff;
                            int tempG = TypeChecks.toInt(tempGi + (1.0 - temp) * bg) & 0xff;
                            int tempB = TypeChecks.toInt(tempBi + (1.0 - temp) * bb) & 0xff;
                            int tempA = TypeChecks.toInt(tempAi + (1.0 - temp) * ba) & 0xff;
                            destPixels[index] = tempA << 24 | tempR << 16 | tempG << 8 | tempB;
                            index++;
                        }
                    }
                }
            }
        }

        // Null only for modes other than 0 and 1, and then the sink is left unchanged.
        if ( destPixels != null )
        {
            sink.saveArgb32Pixels(srcRect, destPixels);
        }
        
    }
}
