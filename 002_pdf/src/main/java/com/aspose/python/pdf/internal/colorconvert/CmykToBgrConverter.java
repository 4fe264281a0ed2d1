/*
 * Converts 4-byte CMYK pixels into 3-byte pixels stored blue first, as the convertLine step that
 * PixelConverter.convert runs after clipping and sizing the area. Source rows start srcLineSize
 * bytes apart and output rows start rowSize bytes apart.
 */
package com.aspose.python.pdf.internal.colorconvert;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.ms.System.MathHelper;

public class CmykToBgrConverter extends PixelConverter {

    public CmykToBgrConverter(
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
        for (int i = 0, offset = srcOffset; i < height; ++i, offset += srcLineSize) {
            for (int j = 0, srcIndex = offset, destIndex = i * rowSize + destOffset; j < width; ++j) {
                // Each base value is 1 - v/255 for raw byte v, so the factor 1 - base used below
                // is v/255 again.
                double baseCyanColor = 1 - (data[srcIndex++] & 255) / (double) 255;
                double baseMagentaColor = 1 - (data[srcIndex++] & 255) / (double) 255;
                double baseYellowColor = 1 - (data[srcIndex++] & 255) / (double) 255;
                double baseBlackColor = 1 - (data[srcIndex++] & 255) / (double) 255;

                // Each channel is 255 * (v/255) * (k/255); Y byte 255 with K byte 128 gives about
                // 128. The value from the third source byte is written first and the one from the
                // first byte last, and the clamp keeps it in 0..255 before the byte cast.
                output[destIndex++] = (byte) MathHelper.max(0, MathHelper.min(255, 255 * (1 - baseYellowColor) * (1 - baseBlackColor)));
                output[destIndex++] = (byte) MathHelper.max(0, MathHelper.min(255, 255 * (1 - baseMagentaColor) * (1 - baseBlackColor)));
                output[destIndex++] = (byte) MathHelper.max(0, MathHelper.min(255, 255 * (1 - baseCyanColor) * (1 - baseBlackColor)));
            }
        }
    }
}
