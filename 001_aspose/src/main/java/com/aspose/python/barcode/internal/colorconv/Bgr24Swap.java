/*
 * Reverses each three-byte pixel from B,G,R to R,G,B, with source rows the inherited lineSize
 * apart and destination rows destinationStride apart, so padding at the end of a row in either
 * buffer is skipped rather than copied.
 */
package com.aspose.python.barcode.internal.colorconv;

public class Bgr24Swap extends ColorConverter {

    @Override
    protected void convertRows(byte[] source, int sourceOffset, int sourceBitOffset, int width, int height, byte[] destination, int destinationOffset, int destinationStride) {
        for (int rowIdx = 0; rowIdx < height; ++rowIdx) {
            int pixelOffset = sourceOffset + this.lineSize * rowIdx;
            int destIdx = rowIdx * destinationStride + destinationOffset;
            for (int colIdx = 0; colIdx < width; colIdx++) {
                byte blueTemp = source[pixelOffset++];
                byte greenTemp = source[pixelOffset++];
                byte redTemp = source[pixelOffset++];
                destination[destIdx++] = redTemp;
                destination[destIdx++] = greenTemp;
                destination[destIdx++] = blueTemp;
            }
        }
    }
}
