/*
 * Packs four-byte pixels into two-byte 15-bit values, taking the first three bytes as R,G,B at
 * five bits each, ignoring the fourth, and writing each value low byte first.
 */
package com.aspose.python.barcode.internal.colorconv;

import com.aspose.python.barcode.internal.util3.NumberUtil;

public class Rgba32ToRgb555 extends ColorConverter {

    private static final int BYTES_PER_PIXEL = 4;
    private static final int MASK_5BIT = 31;

    @Override
    protected void convertRows(byte[] source, int sourceOffset, int unusedInput, int width, int height, byte[] target, int targetOffset, int targetStride) {
        for (int currentRow = 0; currentRow < height; ++currentRow) {
            int sourceBase = sourceOffset + this.lineSize * currentRow;
            int destIndex = currentRow * targetStride + targetOffset;
            for (int col = 0; col < width; col++) {
                int sourceIndex = col * BYTES_PER_PIXEL + sourceBase;
                byte redComponent = source[sourceIndex++];
                byte greenComponent = source[sourceIndex++];
                byte blueComponent = source[sourceIndex];
                // Dividing by 255/31 maps 0..255 onto 0..31 before the 0.5 bias; for example, 128
                // gives about 15.56 and then 16.06 before conversion. Red fills bits 0 to 4, green
                // bits 5 to 9 and blue bits 10 to 14.
                int packed = (NumberUtil.toInt((((redComponent & 0xFF) / 8.225806451612904) + 0.5), 14)) & MASK_5BIT | ((NumberUtil.toInt((((greenComponent & 0xFF) / 8.225806451612904) + 0.5), 14)) & MASK_5BIT) << 5 | ((NumberUtil.toInt((((blueComponent & 0xFF) / 8.225806451612904) + 0.5), 14)) & MASK_5BIT) << 10;
                target[destIndex++] = (byte) (packed & 0xFF);
                target[destIndex++] = (byte) ((packed & 0xFF00) >> 8);
            }
        }
    }
}
