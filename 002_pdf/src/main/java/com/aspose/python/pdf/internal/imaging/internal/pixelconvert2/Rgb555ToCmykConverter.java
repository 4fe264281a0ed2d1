/*
 * Converts 16-bit 5-5-5 pixels to three output bytes each by passing the color through CMYK. Red,
 * green and blue are scaled to 0..255 and turned into cyan, magenta, yellow and black fractions.
 * Each channel is then written back as 255*(1-c)*(1-k). Input advances two bytes and output three
 * bytes per pixel.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelconvert2;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public class Rgb555ToCmykConverter extends GroupCode
{
    private static final int bytesPerPixel = 2;


    public Rgb555ToCmykConverter(int destinationLeft, int destinationTop, int resultWidth, PixelFormat sourcePixelFormat, Rectangle2 sourcePorition, PixelFormat targetPixelFormat, int componentCount)
    {
        super(destinationLeft, destinationTop, resultWidth, sourcePixelFormat, sourcePorition.copy(), targetPixelFormat, componentCount);
    }

    @Override
    protected void convertRow(byte[] source, int sourceOffset, int x, int width, int height, byte[] destination, int destOffset, int destStride)
    {
        for (int yPosition = 0; yPosition < height; ++yPosition)
        {
            int strideOffset = sourceOffset + sourceLineSize * yPosition;
            int dstOffset = destOffset + destStride * yPosition;
            int color = 0;
            byte blue = 0;
            byte green = 0;
            byte red = 0;
            for (int xPosition = 0; xPosition < width; ++xPosition)
            {
            	color = (source[strideOffset] & 0xFF) | ((source[strideOffset+1] & 0xFF)) << 8;

                red = (byte)((color & Rgb555Constants.redMask) >> 10);
                green = (byte)((color & Rgb555Constants.greenMask) >> 5);
                blue = (byte)(color & Rgb555Constants.blueMask);

                red = (byte)((red * Rgb555Constants.channelScale) + 0.5);
                green = (byte)((green * Rgb555Constants.channelScale) + 0.5);
                blue = (byte)((blue * Rgb555Constants.channelScale) + 0.5);

                // Inverted fractions in 0..1: 0 for a full channel and 1 for an empty one.
                double cmykRed = 1.0 - (red & 0xFF) / 255d;
                double cmykGreen = 1.0 - (green & 0xFF) / 255d;
                double cmykBlue = 1.0 - (blue & 0xFF) / 255d;

                double cmykBlack = 1.0;

                // Black ends up as the smallest of 1 and the three inverted fractions.
                cmykBlack = MathUtils.min(cmykBlack, MathUtils.min(cmykRed, cmykBlack));
                cmykBlack = MathUtils.min(cmykBlack, MathUtils.min(cmykGreen, cmykBlack));
                cmykBlack = MathUtils.min(cmykBlack, MathUtils.min(cmykBlue, cmykBlack));

                // For near-pure black (k close to 1), the other fractions are set to zero instead
                // of dividing by 1-k, which would be almost zero.
                if (MathUtils.abs(cmykBlack - 1) < 0.001)
                {
                    cmykRed = cmykGreen = cmykBlue = 0;
                }
                else
                {
                    cmykRed = (cmykRed - cmykBlack) / (1.0 - cmykBlack);
                    cmykGreen = (cmykGreen - cmykBlack) / (1.0 - cmykBlack);
                    cmykBlue = (cmykBlue - cmykBlack) / (1.0 - cmykBlack);
                }

                // Written in red, green, blue order and clamped to 0..255. Example: full red (255,
                // 0, 0) gives c=0, m=y=1, k=0, so the bytes are 255, 0, 0.
                destination[dstOffset++] = (byte)(MathUtils.max(0.0, MathUtils.min(255.0, 255.0 * (1 - cmykRed) * (1 - cmykBlack))));
                destination[dstOffset++] = (byte)(MathUtils.max(0.0, MathUtils.min(255.0, 255.0 * (1 - cmykGreen) * (1 - cmykBlack))));
                destination[dstOffset++] = (byte)(MathUtils.max(0.0, MathUtils.min(255.0, 255.0 * (1 - cmykBlue) * (1 - cmykBlack))));

                // The source position moves forward here once per pixel rather than being computed
                // from xPosition.
                strideOffset += bytesPerPixel;
            }
        }
    }

}
