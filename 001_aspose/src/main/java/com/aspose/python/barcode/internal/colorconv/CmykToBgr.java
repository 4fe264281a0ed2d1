/*
 * Converts rows of four-byte CMYK pixels into three-byte pixels ordered blue, green, red, with no
 * alpha.
 */
package com.aspose.python.barcode.internal.colorconv;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class CmykToBgr extends ColorConverter {
    @Override
    protected void convertRows(byte[] source, int sourceOffset, int sourceSkip, int sourceStride, int numRows, byte[] target, int targetOffset, int targetSkip) {
        // rowOff walks the source rows lineSize bytes apart, while each destination row starts
        // targetSkip bytes after the previous one.
        int y = 0, rowOff = 0 + sourceOffset, dstOff;
        while (y < numRows) {
            dstOff = 0 + targetOffset + targetSkip * y;
            int srcOff = rowOff;

            int x = 0;
            while (x < sourceStride) {
                double c = 1 - (source[srcOff++] & 0xFF) / 255d;
                double m = 1 - (source[srcOff++] & 0xFF) / 255d;
                double yl = 1 - (source[srcOff++] & 0xFF) / 255d;
                double k = 1 - (source[srcOff++] & 0xFF) / 255d;

                // Each output byte is the source byte times the K byte over 255, and the yellow
                // byte feeds the first (blue) output byte; yellow 255 with K 0 gives 0.
                target[dstOff++] = NumberUtil.toByte(((MathHelper.max(0, MathHelper.min(255, 255 * (1 - yl) * (1 - k))))), 14);
                target[dstOff++] = NumberUtil.toByte(((MathHelper.max(0, MathHelper.min(255, 255 * (1 - m) * (1 - k))))), 14);
                target[dstOff++] = NumberUtil.toByte(((MathHelper.max(0, MathHelper.min(255, 255 * (1 - c) * (1 - k))))), 14);
                x++;
            }
            y++;
            rowOff += lineSize;
        }
    }
}
