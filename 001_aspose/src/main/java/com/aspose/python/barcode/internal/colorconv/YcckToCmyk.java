/*
 * Converts rows of four-byte YCCK pixels to four-byte CMYK. The first three bytes become inverted
 * RGB through JPEG-style formulas, and K is copied unchanged.
 */
package com.aspose.python.barcode.internal.colorconv;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class YcckToCmyk extends ColorConverter {
    @Override
    protected void convertRows(byte[] source, int sourceOffset, int sourceSkip, int sourceStride, int numRows, byte[] target, int targetOffset, int targetSkip) {
        for (int y1 = 0; y1 < numRows; y1++) {
            // Source and destination rows are lineSize and targetSkip bytes apart, with four bytes
            // per pixel on both sides.
            int srcOff = 0 + sourceOffset + lineSize * y1;
            int dstOff = 0 + targetOffset + targetSkip * y1;
            for (int x = 0; x < sourceStride; x++) {
                byte y = source[srcOff++];
                byte cb = source[srcOff++];
                byte cr = source[srcOff++];
                byte k = source[srcOff++];

                // The constants fold in the 128 chroma offset (135.45984 = 128 × (0.34414 +
                // 0.71414)); with y 200 and both chroma bytes at 128, c, m and yl are each 55.
                double c = 255 - ((y & 0xFF) + (cr & 0xFF) * 1.402 - 179.456);
                double m = 255 - ((y & 0xFF) - 0.34414 * (cb & 0xFF) - 0.71414 * (cr & 0xFF) + 135.45984);
                double yl = 255 - ((y & 0xFF) + 1.772 * (cb & 0xFF) - 226.816);

                target[dstOff++] = NumberUtil.toByte(MathHelper.max(0d, MathHelper.min(255d, c)), 14);
                target[dstOff++] = NumberUtil.toByte(MathHelper.max(0d, MathHelper.min(255d, m)), 14);
                target[dstOff++] = NumberUtil.toByte(MathHelper.max(0d, MathHelper.min(255d, yl)), 14);
                target[dstOff++] = k;
            }
        }
    }
}
