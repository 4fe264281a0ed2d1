/*
 * Converts rows of four-byte CMYK pixels into three-byte pixels ordered red, green, blue, clamping
 * each channel to 0..255.
 */
package com.aspose.python.barcode.internal.colorconv;

import com.aspose.python.barcode.internal.util3.NumberUtil;

public class CmykToRgbClamped extends ColorConverter {
    @Override
    protected void convertRows(byte[] source, int sourceOffset, int sourceSkip, int sourceStride, int numRows, byte[] target, int targetOffset, int targetSkip) {
        sourcePalette.getChannelCount();
        for (int row = 0; row < numRows; row++) {
            // Source rows are lineSize bytes apart and destination rows are targetSkip bytes
            // apart, each starting at its given offset.
            int srcOff = sourceOffset + row * lineSize;
            int dstOff = targetOffset + row * targetSkip;
            for (int x = 0; x < sourceStride; x++) {
                double c = 1 - (source[srcOff++] & 0xFF) / 255d;
                double m = 1 - (source[srcOff++] & 0xFF) / 255d;
                double yl = 1 - (source[srcOff++] & 0xFF) / 255d;
                double k = 1 - (source[srcOff++] & 0xFF) / 255d;
                // Since c is one minus the byte over 255, this is the cyan byte times the K byte
                // over 255; cyan 200 with K 255 gives 200.
                target[dstOff++] = NumberUtil.toByte(clamp(255 * (1 - c) * (1 - k), 0, 255), 14);
                target[dstOff++] = NumberUtil.toByte(clamp(255 * (1 - m) * (1 - k), 0, 255), 14);
                target[dstOff++] = NumberUtil.toByte(clamp(255 * (1 - yl) * (1 - k), 0, 255), 14);
            }
        }
    }

    private static double clamp(double val, double min, double max) {
        return val < min ? min : (val > max ? max : val);
    }
}
