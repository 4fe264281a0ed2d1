/*
 * Converts CMYK pixels into 4-byte pixels for PixelConverter.convert, with the fourth output byte
 * fixed at 255. Unlike the other CMYK converters here, the source step per pixel comes from
 * srcSpace's bytes per pixel, not from the four reads alone.
 */
package com.aspose.python.pdf.internal.colorconvert;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.ms.System.MathHelper;

public class CmykToRgbaConverter2 extends PixelConverter {


    public CmykToRgbaConverter2(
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
        for (int i = 0; i < height; ++i) {
            // After each pixel the source index is reset to the row start plus j times the source
            // bytes per pixel. With 5 bytes per pixel the second pixel starts at byte 5, skipping
            // one byte; with 4, the reset matches the four increments.
            for (int j = 0, srcIndex = srcOffset + srcLineSize * i, destIndex = i * rowSize + destOffset; j < width; ++j, srcIndex = (j * srcSpace.getBytesPerPixel()) + (srcOffset + srcLineSize * i)) {
                double baseCyanColor = 1 - (data[srcIndex++] & 255) / (double) 255;
                double baseMagentaColor = 1 - (data[srcIndex++] & 255) / (double) 255;
                double baseYellowColor = 1 - (data[srcIndex++] & 255) / (double) 255;
                double baseBlackColor = 1 - (data[srcIndex++] & 255) / (double) 255;

                // Each channel is 255 * (v/255) * (k/255) for raw bytes v and k, clamped to 0..255
                // before the cast.
                output[destIndex++] = (byte) MathHelper.max(0, MathHelper.min(255, 255 * (1 - baseCyanColor) * (1 - baseBlackColor)));
                output[destIndex++] = (byte) MathHelper.max(0, MathHelper.min(255, 255 * (1 - baseMagentaColor) * (1 - baseBlackColor)));
                output[destIndex++] = (byte) MathHelper.max(0, MathHelper.min(255, 255 * (1 - baseYellowColor) * (1 - baseBlackColor)));
                output[destIndex++] = (byte) 255;

            }
        }
    }

}
