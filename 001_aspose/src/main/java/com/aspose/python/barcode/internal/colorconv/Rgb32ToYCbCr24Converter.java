/*
 * Converts a region of 4-byte pixels, read as red, green, blue and an ignored fourth byte, to
 * 3-byte Y, Cb, Cr pixels. It uses the 16.16 per-channel products built by
 * YCbCrConverterBase.setup, so setup must have run first.
 */
package com.aspose.python.barcode.internal.colorconv;

public class Rgb32ToYCbCr24Converter extends YCbCrConverterBase {
    @Override
    protected void convertRows(byte[] src, int srcOffset, int srcBitOffset, int width, int height, byte[] dst, int dstOffset, int dstStride) {
        for (int row = 0; row < height; row++) {
            int srcRow = srcOffset + (this.lineSize * row);
            int dstPos = dstOffset + (row * dstStride);
            int srcPos = srcRow;
            for (int x = 0; x < width; x++) {
                byte red = src[srcPos];
                srcPos++;
                byte green = src[srcPos];
                srcPos++;
                byte blue = src[srcPos];
                srcPos++;
                srcPos++;
                int cbPos = dstPos + 1;
                // Each output adds one stored product per input channel and drops the 16 fraction
                // bits. Y uses the 0.299, 0.587 and 0.114 sections, Cb uses the −0.16874, −0.33126
                // and 0.5 sections, and Cr uses the 0.5, −0.41869 and −0.08131 sections.
                dst[dstPos] = (byte) ((this.lookupTable[(red & 255) + zeroOffset] + this.lookupTable[(green & 255) + redOffset] + this.lookupTable[(blue & 255) + blueOffset]) >> fixedPointBits);
                int crPos = cbPos + 1;
                dst[cbPos] = (byte) ((this.lookupTable[(red & 255) + greenOffset] + this.lookupTable[(green & 255) + cbGreenOffset] + this.lookupTable[(blue & 255) + crOffset]) >> fixedPointBits);
                dstPos = crPos + 1;
                dst[crPos] = (byte) ((this.lookupTable[(red & 255) + crOffset] + this.lookupTable[(green & 255) + crGreenOffset] + this.lookupTable[(blue & 255) + cbBlueOffset]) >> fixedPointBits);
            }
        }
    }
}
