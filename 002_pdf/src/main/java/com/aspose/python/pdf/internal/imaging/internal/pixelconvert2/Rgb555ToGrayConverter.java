/*
 * Converts 16-bit 5-5-5 pixels to one 8-bit gray byte each, using weighted red, green and blue
 * after widening every 5-bit field to 8 bits.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelconvert2;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public class Rgb555ToGrayConverter extends GroupCode
{
    private static final int bytesPerPixel = 2;

    public Rgb555ToGrayConverter(int destinationLeft, int destinationTop, int resultWidth, PixelFormat sourcePixelFormat, Rectangle2 sourcePorition, PixelFormat targetPixelFormat, int componentCount)
    {
        super(destinationLeft, destinationTop, resultWidth, sourcePixelFormat, sourcePorition.copy(), targetPixelFormat, componentCount);
    }

    @Override
    protected void convertRow(byte[] source, int sourceOffset, int x, int width, int height, byte[] destination, int destOffset, int destStride)
    {
        for (int y = 0; y < height; ++y)
        {
            int srcOffset = sourceOffset + y * sourceLineSize;
            int dstOffset = destOffset + y * destStride;
            int color = 0;
            byte blue = 0;
            byte green = 0;
            byte red = 0;
            for (int xx = 0; xx < width; ++xx)
            {
                // Assembled little-endian with the low byte first; bit 15 is dropped by the masks.
                int color2 = (source[srcOffset] & 0xFF) | ((source[srcOffset+1] & 0xFF)) << 8;
                color = color2;
                red = (byte)((color & Rgb555Constants.redMask) >> 10);
                green = (byte)((color & Rgb555Constants.greenMask) >> 5);
                blue = (byte)(color & Rgb555Constants.blueMask);

                // Field value v becomes (int)(v*channelScale + 0.5), so 0 stays 0 and 31 becomes
                // 255.
                red = (byte)((red * Rgb555Constants.channelScale) + 0.5);
                green = (byte)((green * Rgb555Constants.channelScale) + 0.5);
                blue = (byte)((blue * Rgb555Constants.channelScale) + 0.5);

                // The weights sum to 1, so the result fits in a byte; blue 255 alone gives 18.
                int grayValue = (int)((0.2126 * (red & 0xFF)) + (0.7152 * (green & 0xFF)) + (0.0722 * (blue & 0xFF)));
                destination[dstOffset++] = (byte)grayValue; //gray
                
                // Output advances one byte per pixel while input advances two.
                srcOffset += bytesPerPixel;
            }
        }
    }
}
