package com.aspose.python.barcode.internal.colorconv;

/**
 * Reads width by height pixels from srcOffset, three bytes per pixel in rows lineSize bytes
 * apart. dst rows start dstStride bytes apart from dstOffset and need two bytes per pixel, and
 * the second byte is always 255.
 */
public class Rgb24ToGrayAlpha16Converter extends ColorConverter {
    @Override
    protected void convertRows(byte[] src, int srcOffset, int srcBitOffset, int width, int height, byte[] dst, int dstOffset, int dstStride) {
        for (int y = 0; y < height; y++) {
            int srcPos = srcOffset + y * lineSize;
            int dstPos = dstOffset + y * dstStride;
            for (int x = 0; x < width; x++) {
                dst[dstPos] = src[srcPos];
                dst[dstPos + 1] = -1;
                srcPos += 3;
                dstPos += 2;
            }
        }
    }
}
