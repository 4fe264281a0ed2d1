package com.aspose.python.barcode.internal.colorconv;

public class GrayToYuv extends ColorConverter {
    @Override
    protected void convertRows(byte[] src, int offset, int bitPosition, int pixelsPerRow, int rowCount, byte[] dst, int dstOffset, int dstStride) {
        for (int i = 0; i < rowCount; ++i) {
            int rowEnd = i * dstStride + dstOffset;
            for (int j = 0; j < pixelsPerRow; ++j) {
                dst[rowEnd++] = src[offset + lineSize * i + j];
                // -128 is 0x80, the neutral chroma midpoint. dst must hold three bytes per pixel.
                dst[rowEnd++] = -128;
                dst[rowEnd++] = -128;
            }
        }
    }
}
