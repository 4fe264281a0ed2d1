/*
 * Converts four-byte B,G,R,X pixels to three-byte Y,Cb,Cr pixels with the inherited fixed-point
 * lookupTable, dropping the fourth byte, with output rows dstStride bytes apart.
 */
package com.aspose.python.barcode.internal.colorconv;

public class BgrxToYCbCr extends YCbCrConverterBase {

    @Override
    protected void convertRows(byte[] source, int srcOffset, int srcStride, int width, int height, byte[] target, int dstOffset, int dstStride) {

        for (int y = 0; y < height; ++y) {
            int srcRowPos = srcOffset + this.lineSize * y;
            int destPos = y * dstStride + dstOffset;

            for (int x = 0; x < width; ++x) {
                byte b = source[srcRowPos++];
                byte g = source[srcRowPos++];
                byte r = source[srcRowPos++];

                srcRowPos++;

                // Each output byte sums one table entry per channel and shifts the whole sum right
                // by 16 to keep its integer part, and the byte cast then drops any higher bits.
                target[destPos++] = (byte) (this.lookupTable[(r & 0xFF) + 0] + this.lookupTable[(g & 0xFF) + 256] + this.lookupTable[(b & 0xFF) + 512] >> 16);

                target[destPos++] = (byte) (this.lookupTable[(r & 0xFF) + 768] + this.lookupTable[(g & 0xFF) + 1024] + this.lookupTable[(b & 0xFF) + 1280] >> 16);

                target[destPos++] = (byte) (this.lookupTable[(r & 0xFF) + 1280] + this.lookupTable[(g & 0xFF) + 1536] + this.lookupTable[(b & 0xFF) + 1792] >> 16);
            }
        }
    }

}
