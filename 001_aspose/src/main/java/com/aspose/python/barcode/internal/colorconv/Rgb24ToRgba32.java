/*
 * Expands three-byte pixels to four bytes by copying the channels in order and appending an opaque
 * alpha, with source rows the inherited lineSize apart and output rows destinationStride apart.
 */
package com.aspose.python.barcode.internal.colorconv;

public class Rgb24ToRgba32 extends ColorConverter {

    private static final int BYTES_PER_PIXEL = 3;

    @Override
    protected void convertRows(byte[] source, int sourceOffset, int sourceBitOffset, int width, int height, byte[] destination, int destinationOffset, int destinationStride) {
        for (int rowIdx = 0; rowIdx < height; ++rowIdx) {
            int pixelOffset = sourceOffset + this.lineSize * rowIdx;
            int destIdx = rowIdx * destinationStride + destinationOffset;
            for (int colIdx = 0; colIdx < width; colIdx++) {
                // Each pixel is found from its row start as the column times three, so any padding
                // after a row's pixels is never read.
                int sourceIdx = colIdx * BYTES_PER_PIXEL + pixelOffset;
                byte redTemp = source[sourceIdx++];
                byte greenTemp = source[sourceIdx++];
                byte blueTemp = source[sourceIdx];
                destination[destIdx++] = redTemp;
                destination[destIdx++] = greenTemp;
                destination[destIdx++] = blueTemp;
                destination[destIdx++] = (byte) 255;
            }
        }
    }
}
