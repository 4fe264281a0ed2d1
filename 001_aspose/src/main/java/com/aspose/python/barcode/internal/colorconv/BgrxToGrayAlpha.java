/*
 * Turns four-byte pixels into two-byte gray-plus-alpha pixels: the first three bytes are read as
 * B,G,R and weighted into one gray value, and the fourth source byte is discarded.
 */
package com.aspose.python.barcode.internal.colorconv;

import com.aspose.python.barcode.internal.util3.NumberUtil;

public class BgrxToGrayAlpha extends ColorConverter {

    @Override
    protected void convertRows(byte[] source, int sourceOffset, int sourceBitOffset, int width, int height, byte[] destination, int destinationOffset, int destinationStride) {
        for (int rowIdx = 0; rowIdx < height; ++rowIdx) {
            int pixelOffset = sourceOffset + this.lineSize * rowIdx;
            int destIdx = rowIdx * destinationStride + destinationOffset;
            for (int colIdx = 0; colIdx < width; ++colIdx) {
                byte blueComponent = source[pixelOffset++];
                byte greenComponent = source[pixelOffset++];
                byte redComponent = source[pixelOffset++];
                pixelOffset++;
                destination[destIdx++] = NumberUtil.toByte((0.2126 * (redComponent & 0xFF)) + (0.7152 * (greenComponent & 0xFF)) + (0.0722 * (blueComponent & 0xFF)), 14);
                // Output alpha is fixed at 255, fully opaque, and is not copied from the skipped
                // source byte.
                destination[destIdx++] = (byte) 255;
            }
        }
    }
}
