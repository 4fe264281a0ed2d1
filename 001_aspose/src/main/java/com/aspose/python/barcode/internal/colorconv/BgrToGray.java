/*
 * Reduces three-byte B,G,R pixels to one weighted gray byte each, using the inherited lineSize as
 * the source row stride and destinationStride for the output rows.
 */
package com.aspose.python.barcode.internal.colorconv;

import com.aspose.python.barcode.internal.util3.NumberUtil;

public class BgrToGray extends ColorConverter {

    @Override
    protected void convertRows(byte[] source, int sourceOffset, int sourceBitOffset, int width, int height, byte[] destination, int destinationOffset, int destinationStride) {
        for (int rowIdx = 0; rowIdx < height; ++rowIdx) {
            int pixelOffset = sourceOffset + this.lineSize * rowIdx;
            int destIdx = rowIdx * destinationStride + destinationOffset;
            for (int colIdx = 0; colIdx < width; ++colIdx) {
                byte blueComponent = source[pixelOffset++];
                byte greenComponent = source[pixelOffset++];
                byte redComponent = source[pixelOffset++];
                // The weights sum to 1.0, so white (255,255,255) gives 255.0 and pure blue gives
                // about 18.4 before NumberUtil.toByte converts the value.
                destination[destIdx++] = NumberUtil.toByte((0.2126 * (redComponent & 0xFF)) + (0.7152 * (greenComponent & 0xFF)) + (0.0722 * (blueComponent & 0xFF)), 14);
            }
        }
    }
}
