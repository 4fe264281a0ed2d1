package com.aspose.python.barcode.internal.colorconv;

/**
 * Keeps the first byte of each 3-byte pixel across the whole source. dst needs one byte per pixel.
 */
public class Rgb24ToGray8Converter extends ColorConverter {
    @Override
    protected void convertRows(byte[] src, int srcOffset, int srcBitOffset, int width, int height, byte[] dst, int dstOffset, int dstStride) {
        int dstPos = 0;
        for (int srcPos = 0; srcPos < src.length; srcPos += 3) {
            dst[dstPos] = src[srcPos];
            dstPos++;
        }
    }
}
