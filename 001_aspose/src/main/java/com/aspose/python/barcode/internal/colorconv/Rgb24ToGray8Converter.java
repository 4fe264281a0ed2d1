package com.aspose.python.barcode.internal.colorconv;

/**
 * Keeps the first byte of each 3-byte pixel in the given region. dst needs one byte per pixel.
 */
public class Rgb24ToGray8Converter extends ColorConverter {
    @Override
    protected void convertRows(byte[] src, int srcOffset, int srcBitOffset, int width, int height, byte[] dst, int dstOffset, int dstStride) {
        for (int y = 0; y < height; y++) {
            int srcPos = srcOffset + y * lineSize;
            int dstPos = dstOffset + y * dstStride;
            for (int x = 0; x < width; x++) {
                dst[dstPos + x] = src[srcPos + x * 3];
            }
        }
    }
}
