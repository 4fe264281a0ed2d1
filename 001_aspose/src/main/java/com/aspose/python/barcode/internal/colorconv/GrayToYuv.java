package com.aspose.python.barcode.internal.colorconv;

public class GrayToYuv extends ColorConverter {
    @Override
    protected void convertRows(byte[] src, int offset, int bitPosition, int pixelsPerRow, int rowCount, byte[] dst, int dstOffset, int dstStride) {
        int rowEnd = 0;
        for (int i = 0; i < src.length; ++i) {
            dst[rowEnd++] = src[i];
            // -128 is 0x80, the neutral chroma midpoint. dst must hold three bytes per source
            // byte.
            dst[rowEnd++] = -128;
            dst[rowEnd++] = -128;
        }
    }
}
