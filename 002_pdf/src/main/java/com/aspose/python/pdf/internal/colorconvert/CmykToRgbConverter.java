/*
 * Converts 4-byte CMYK pixels into 3-byte pixels for PixelConverter.convert, writing the values
 * derived from the first, second and third source bytes in that order. The fourth source byte
 * scales all three.
 */
package com.aspose.python.pdf.internal.colorconvert;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.ms.System.MathHelper;

public class CmykToRgbConverter extends PixelConverter {

    public CmykToRgbConverter(
            int width,
            int height,
            int srcLineSize,
            PixelFormat srcSpace,
            Rectangle2 rectangle,
            PixelFormat destSpace,
            int destLineSize) {
        super(width, height, srcLineSize, srcSpace, rectangle.copy(), destSpace, destLineSize);
    }

    @Override
    protected void convertLine(byte[] data, int srcOffset, int leftBit, int width, int height, byte[] output, int destOffset, int rowSize) {
        srcSpace.getBytesPerPixel();
        for (int i = 0; i < height; ++i) {
            // Output rows start rowSize bytes apart, which can exceed width*3 when
            // countOutputBytes chose the full destination stride.
            for (int j = 0, srcIndex = srcOffset + srcLineSize * i, destIndex = i * rowSize + destOffset; j < width; ++j) {
                double baseCyanColor = 1 - (data[srcIndex++] & 255) / (double) 255;
                double baseMagentaColor = 1 - (data[srcIndex++] & 255) / (double) 255;
                double baseYellowColor = 1 - (data[srcIndex++] & 255) / (double) 255;
                double baseBlackColor = 1 - (data[srcIndex++] & 255) / (double) 255;

                // For raw bytes v and k the value is 255 * (v/255) * (k/255); v = 255 with k = 51
                // gives 51. The clamp keeps the value in 0..255 before the cast.
                output[destIndex++] = (byte) MathHelper.max(0, MathHelper.min(255, 255 * (1 - baseCyanColor) * (1 - baseBlackColor)));
                output[destIndex++] = (byte) MathHelper.max(0, MathHelper.min(255, 255 * (1 - baseMagentaColor) * (1 - baseBlackColor)));
                output[destIndex++] = (byte) MathHelper.max(0, MathHelper.min(255, 255 * (1 - baseYellowColor) * (1 - baseBlackColor)));
            }
        }
    }
}
