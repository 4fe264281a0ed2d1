/*
 * Expands one-byte gray pixels into four-byte pixels by copying the gray value into the first
 * three bytes and writing 0xFF as the fourth. Source rows start lineSize bytes apart and
 * destination rows dstStride bytes apart.
 */
package com.aspose.python.barcode.internal.colorconv;

public class GrayToRgb extends ColorConverter {
    @Override
    protected void convertRows(byte[] src, int offset, int bitPosition, int pixelsPerRow, int rowCount, byte[] dst, int dstOffset, int dstStride) {
        for (int i = 0; i < rowCount; ++i) {
            int srcOffset = offset + lineSize * i;
            int dstRow = i * dstStride + dstOffset;
            for (int j = 0; j < pixelsPerRow; ++j) {
                byte val = src[srcOffset + j];
                dst[dstRow++] = val;
                dst[dstRow++] = val;
                dst[dstRow++] = val;
                dst[dstRow++] = -1;
            }
        }
    }
}
