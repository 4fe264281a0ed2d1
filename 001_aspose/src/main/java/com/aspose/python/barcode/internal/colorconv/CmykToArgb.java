/*
 * Converts rows of interleaved CMYK bytes into four-byte pixels ordered blue, green, red, alpha.
 * Alpha comes from a fifth source byte when the source palette has five channels.
 */
package com.aspose.python.barcode.internal.colorconv;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class CmykToArgb extends ColorConverter {
    @Override
    protected void convertRows(byte[] source, int sourceOffset, int sourceSkip, int sourceStride, int numRows, byte[] dst, int dstOff, int targetSkip) {
        // A five-channel source carries its own alpha; otherwise the output is opaque.
        boolean hasAlpha = (sourcePalette.getChannelCount() == 5);
        for (int y = 0; y < numRows; y++) {
            // Source rows start lineSize bytes apart and destination rows start targetSkip bytes
            // apart.
            int srcOff = 0 + sourceOffset + lineSize * y;
            int pos = 0 + dstOff + targetSkip * y;

            for (int x = 0; x < sourceStride; x++) {
                // Each byte is inverted here and inverted back in the output formula, so a channel
                // comes out as its byte times the K byte over 255; yellow 128 with K 255 gives
                // 128.
                double c = 1 - ((source[srcOff++] & 0xFF) / 255d);
                double m = 1 - ((source[srcOff++] & 0xFF) / 255d);
                double yl = 1 - ((source[srcOff++] & 0xFF) / 255d);
                double k = 1 - ((source[srcOff++] & 0xFF) / 255d);

                dst[pos++] = NumberUtil.toByte(((MathHelper.max(0, MathHelper.min(255, 255 * (1 - yl) * (1 - k))))), 14);
                dst[pos++] = NumberUtil.toByte(((MathHelper.max(0, MathHelper.min(255, 255 * (1 - m) * (1 - k))))), 14);
                dst[pos++] = NumberUtil.toByte(((MathHelper.max(0, MathHelper.min(255, 255 * (1 - c) * (1 - k))))), 14);
                dst[pos++] = (byte) (hasAlpha ? source[srcOff++] : 0xFF);
            }
        }
    }
}
