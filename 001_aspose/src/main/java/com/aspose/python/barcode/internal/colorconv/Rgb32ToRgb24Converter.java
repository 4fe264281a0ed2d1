/*
 * Converts a region of 4-byte pixels to 3-byte pixels by copying the first three bytes in order
 * and dropping the fourth. Source rows are lineSize bytes apart starting at srcOffset, and
 * destination rows are dstStride bytes apart starting at dstOffset.
 */
package com.aspose.python.barcode.internal.colorconv;

public class Rgb32ToRgb24Converter extends ColorConverter {
    @Override
    protected void convertRows(byte[] src, int srcOffset, int srcBitOffset, int width, int height, byte[] dst, int dstOffset, int dstStride) {
        for (int row = 0; row < height; row++) {
            int srcRow = srcOffset + (this.lineSize * row);
            int dstPos = dstOffset + (row * dstStride);
            int srcPos = srcRow;
            for (int x = 0; x < width; x++) {
                byte first = src[srcPos];
                srcPos++;
                byte second = src[srcPos];
                srcPos++;
                byte third = src[srcPos];
                srcPos++;
                // skip the fourth byte
                srcPos++;
                int secondPos = dstPos + 1;
                // Example: 10, 20, 30, 40 becomes 10, 20, 30.
                dst[dstPos] = first;
                int thirdPos = secondPos + 1;
                dst[secondPos] = second;
                dstPos = thirdPos + 1;
                dst[thirdPos] = third;
            }
        }
    }
}
