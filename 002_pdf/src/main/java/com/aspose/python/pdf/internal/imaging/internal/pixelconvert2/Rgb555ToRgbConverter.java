/*
 * Expands 16-bit 5-5-5 pixels into 3-byte red, green, blue pixels in that order, the reverse byte
 * order of Rgb555ToBgrConverter.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelconvert2;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public class Rgb555ToRgbConverter extends GroupCode
{
    private static final int bytesPerPixel = 2;

    public Rgb555ToRgbConverter(int destinationLeft, int destinationTop, int resultWidth, PixelFormat sourcePixelFormat, Rectangle2 sourcePorition, PixelFormat targetPixelFormat, int componentCount)
    {
    	super(destinationLeft, destinationTop, resultWidth, sourcePixelFormat, sourcePorition.copy(), targetPixelFormat, componentCount);
    }

    @Override
    protected void convertRow(byte[] source, int sourceOffset, int x, int width, int height, byte[] destination, int destOffset, int destStride)
    {
        for (int y = 0; y < height; ++y)
        {
            // Line starts are sourceLineSize bytes apart in the input and destStride bytes apart
            // in the output; within a line, input moves 2 bytes and output 3 bytes per pixel.
            int srcOffset = sourceOffset + y * sourceLineSize;
            int dstOffset = destOffset + y * destStride;
            int color = 0;
            byte blue = 0;
            byte green = 0;
            byte red = 0;
            for (int xx = 0; xx < width; ++xx)
            {
                // Low byte first: bytes 0x00, 0x7C give red 31, green 0, blue 0.
                int color2 = (source[srcOffset] & 0xFF) | ((source[srcOffset+1] & 0xFF)) << 8;
                color = color2;
                red = (byte)((color & Rgb555Constants.redMask) >> 10);
                green = (byte)((color & Rgb555Constants.greenMask) >> 5);
                blue = (byte)(color & Rgb555Constants.blueMask);

                // Adding 0.5 before the cast rounds to nearest: 1 gives 8.7, which becomes 8, and
                // 31 becomes 255.
                red = (byte)((red * Rgb555Constants.channelScale) + 0.5);
                green = (byte)((green * Rgb555Constants.channelScale) + 0.5);
                blue = (byte)((blue * Rgb555Constants.channelScale) + 0.5);

                destination[dstOffset++] = red;
                destination[dstOffset++] = green;
                destination[dstOffset++] = blue;

                srcOffset += bytesPerPixel;
            }
        }
    }
}
