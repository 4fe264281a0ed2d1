/*
 * Converts rows of four-byte CMYK pixels into two-byte gray-plus-alpha pixels. Each pixel goes
 * through an intermediate RGB value and then a weighted luma sum, and the second output byte is
 * always 0xFF.
 */
package com.aspose.python.barcode.internal.colorconv;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class CmykToGray extends ColorConverter {
    @Override
    protected void convertRows(byte[] src, int offset, int bitPosition, int pixelsPerRow, int rowCount, byte[] dst, int dstOffset, int dstStride) {
        for (int i = 0; i < rowCount; ++i) {
            int p = offset + lineSize * i;
            int q = i * dstStride + dstOffset;
            int srcIndex = p;
            for (int j = 0; j < pixelsPerRow; ++j) {
                // Each channel is inverted here and inverted again in the RGB step, so a higher
                // source byte gives a lighter result. For example, C=M=Y=255 with K=128 gives k
                // about 0.498, then r=g=b about 128 and gray about 128.
                final double c = 1.0 - (src[srcIndex++] & 0xff) / 255.0;
                final double m = 1.0 - (src[srcIndex++] & 0xff) / 255.0;
                final double y = 1.0 - (src[srcIndex++] & 0xff) / 255.0;
                final double k = 1.0 - (src[srcIndex++] & 0xff) / 255.0;
                final double r = MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * (1.0 - c) * (1.0 - k)));
                final double g = MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * (1.0 - m) * (1.0 - k)));
                final double b = MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * (1.0 - y) * (1.0 - k)));
                final double gray = 0.2126 * r + 0.7152 * g + 0.0722 * b;
                dst[q++] = NumberUtil.toByte(Double.valueOf(gray), 14);
                dst[q++] = -1;
            }
        }
    }
}
