/*
 * Expands three-byte B,G,R pixels into four-byte R,G,B,A pixels with the colour order reversed,
 * using the inherited lineSize as the source row stride and destinationStride as the output row
 * stride.
 */
package com.aspose.python.barcode.internal.colorconv;

public class Bgr24ToRgba32 extends ColorConverter {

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
                // The source carries no alpha, so every output pixel is written fully opaque.
                destination[destIdx++] = (byte) 255;
            }
        }
    }
}
