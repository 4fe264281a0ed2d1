package com.aspose.python.barcode.internal.colorconv;

/**
 * Reads the whole source from index 0, three bytes per pixel. dst needs two bytes per pixel, and
 * the second byte is always 255.
 */
public class Rgb24ToGrayAlpha16Converter extends ColorConverter {
    @Override
    protected void convertRows(byte[] src, int srcOffset, int srcBitOffset, int width, int height, byte[] dst, int dstOffset, int dstStride) {
        int dstPos = 0;
        for (int srcPos = 0; srcPos < src.length; srcPos += 3) {
            dst[dstPos] = src[srcPos];
            dst[dstPos + 1] = -1;
            dstPos += 2;
        }
    }
}
