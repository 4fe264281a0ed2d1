package com.aspose.python.barcode.internal.colorconv;

import com.aspose.python.barcode.internal.util3.NumberUtil;

/**
 * Packs the 3-byte pixels of its registry entry's 24-bit source (model 2) into 16-bit 5-5-5
 * values: the first byte in bits 10..14, the second in 5..9, the third in 0..4, bit 15 zero, low
 * byte first.
 */
public class YCbCr24ToRgb555Converter extends ColorConverter {

    private static final int BYTES_PER_PIXEL = 3;
    private static final int MASK_5BIT = 31;

    @Override
    protected void convertRows(byte[] source, int sourceOffset, int sourceBitOffset, int width, int height, byte[] destination, int destinationOffset, int destinationStride) {
        for (int rowIdx = 0; rowIdx < height; ++rowIdx) {
            int pixelOffset = sourceOffset + this.lineSize * rowIdx;
            int destIdx = rowIdx * destinationStride + destinationOffset;
            for (int colIdx = 0; colIdx < width; colIdx++) {
                int sourceIdx = colIdx * BYTES_PER_PIXEL + pixelOffset;
                byte redComponent = source[sourceIdx++];
                byte greenComponent = source[sourceIdx++];
                byte blueComponent = source[sourceIdx];
                // 8.2258... is 255 / 31, mapping 0..255 onto 0..31 with 0.5 added to round.
                int packed = ((NumberUtil.toInt((((redComponent & 0xFF) / 8.225806451612904) + 0.5), 14)) & MASK_5BIT) << 10 | ((NumberUtil.toInt((((greenComponent & 0xFF) / 8.225806451612904) + 0.5), 14)) & MASK_5BIT) << 5 | (NumberUtil.toInt((((blueComponent & 0xFF) / 8.225806451612904) + 0.5), 14)) & MASK_5BIT;
                destination[destIdx++] = (byte) (packed & 0xFF);
                destination[destIdx++] = (byte) ((packed & 0xFF00) >> 8);
            }
        }
    }
}
