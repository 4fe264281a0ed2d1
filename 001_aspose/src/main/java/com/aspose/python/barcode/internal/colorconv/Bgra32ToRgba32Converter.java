/*
 * Converts a region of 4-byte pixels by swapping the first and third byte of each pixel and
 * keeping the second and fourth in place. Rows are read lineSize bytes apart and written dstStride
 * bytes apart, and srcBitOffset is not read.
 */
package com.aspose.python.barcode.internal.colorconv;

public class Bgra32ToRgba32Converter extends ColorConverter {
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
                byte fourth = src[srcPos];
                srcPos++;
                int secondPos = dstPos + 1;
                // Example: 10, 20, 30, 40 becomes 30, 20, 10, 40, so dst needs four bytes per
                // pixel in each row.
                dst[dstPos] = third;
                int thirdPos = secondPos + 1;
                dst[secondPos] = second;
                int fourthPos = thirdPos + 1;
                dst[thirdPos] = first;
                dstPos = fourthPos + 1;
                dst[fourthPos] = fourth;
            }
        }
    }
}
