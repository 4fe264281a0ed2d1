/*
 * Converts 4-byte CMYK pixels into 2-byte gray-plus-alpha pixels for PixelConverter.convert. Each
 * pixel first becomes three 0..255 channel values, which are then weighted into one gray byte
 * followed by a constant alpha byte.
 */
package com.aspose.python.pdf.internal.colorconvert;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.ms.System.MathHelper;

public class CmykToGrayscaleAlphaConverter extends PixelConverter {

    public CmykToGrayscaleAlphaConverter(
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
            // The source index restarts from srcOffset plus srcLineSize times the row, so any
            // source padding past width*4 bytes is skipped.
            for (int j = 0, srcIndex = srcOffset + srcLineSize * i, destIndex = i * rowSize + destOffset; j < width; ++j) {
                double baseCyanColor = 1 - (data[srcIndex++] & 255) / (double) 255;
                double baseMagentaColor = 1 - (data[srcIndex++] & 255) / (double) 255;
                double baseYellowColor = 1 - (data[srcIndex++] & 255) / (double) 255;
                double baseBlackColor = 1 - (data[srcIndex++] & 255) / (double) 255;

                // As in the other CMYK converters, each value is 255 * (v/255) * (k/255) for raw
                // bytes v and k.
                double cyanColor = MathHelper.max(0, MathHelper.min(255, 255 * (1 - baseCyanColor) * (1 - baseBlackColor)));
                double magentaColor = MathHelper.max(0, MathHelper.min(255, 255 * (1 - baseMagentaColor) * (1 - baseBlackColor)));
                double yellowColor = MathHelper.max(0, MathHelper.min(255, 255 * (1 - baseYellowColor) * (1 - baseBlackColor)));

                // The weights sum to 1, so gray stays within 0..255 and the cast drops the
                // fraction; channel values 255, 0, 0 give 54.
                output[destIndex++] = (byte) (0.2126 * cyanColor + 0.7152 * magentaColor + 0.0722 * yellowColor);
                // Alpha is always 255, fully opaque.
                output[destIndex++] = (byte) 255;
            }
        }
    }
}
