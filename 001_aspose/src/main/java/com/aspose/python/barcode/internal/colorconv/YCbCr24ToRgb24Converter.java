/*
 * Converts a region of YCbCr pixels, either three bytes each or spread across three planes, to
 * 3-byte pixels written in blue, green, red order. Each channel is read from the tile table at
 * size plus luma plus an offset taken from the inherited chroma tables, so setup must have filled
 * that table first.
 */
package com.aspose.python.barcode.internal.colorconv;

import com.aspose.python.barcode.internal.graphics.IntRect;

public class YCbCr24ToRgb24Converter extends YCbCrToRgbConverterBase {
    @Override
    protected void convertRows(byte[] src, int srcOffset, int srcBitOffset, int width, int height, byte[] dst, int dstOffset, int dstStride) {
        // Reads rows lineSize bytes apart from srcOffset and writes rows dstStride bytes apart from
        // dstOffset.
        int size = this.tileState.getSize();
        byte[] table = this.tileState.getTable();
        int[] redTable = crToRedTable;
        int[] cbGreenTable = cbToGreenTable;
        int[] crGreenTable = crToGreenTable;
        int[] blueTable = crToBlueTable;
        for (int row = 0; row < height; row++) {
            int dstPos = dstOffset + row * dstStride;
            for (int srcPos = srcOffset + row * this.lineSize, column = 0; column < width; srcPos += 3, column++) {
                byte luma = src[srcPos];
                byte cb = src[srcPos + 1];
                byte cr = src[srcPos + 2];
                // Starting at size means a negative chroma offset no larger than size still gives
                // an index of zero or more.
                int base = size + (luma & 255);
                byte red = table[base + redTable[cr & 255]];
                // The two green terms are still in 16.16 fixed point and are added before the
                // shift; cbToGreenTable already includes the rounding half.
                byte green = table[base + (cbGreenTable[cb & 255] + crGreenTable[cr & 255] >> 16)];
                byte blue = table[base + blueTable[cb & 255]];
                // Three bytes are written per pixel, so each dst row needs three bytes per pixel.
                dst[dstPos++] = blue;
                dst[dstPos++] = green;
                dst[dstPos++] = red;
            }
        }
    }

    @Override
    protected void convertPlanarRows(IntRect rect, byte[][] planes, int planeOffset, int srcBitOffset, int width, int height, byte[] dst, int dstOffset, int dstStride, int planeStride) {
        int dstPos = 0;
        // rowGap moves srcPos from the right edge of the rectangle in one row to its left edge in
        // the next. With planeOffset 0, planeStride 64 and a 16-wide rectangle starting at column
        // 8, srcPos goes from 8 to 24 and then jumps 48 to 72.
        int rowGap = planeStride - rect.getWidth();
        int srcPos = planeOffset + rect.getLeft();
        int size = this.tileState.getSize();
        byte[] table = this.tileState.getTable();
        byte[] lumaPlane = planes[0];
        byte[] cbPlane = planes[1];
        byte[] crPlane = planes[2];
        int[] redTable = crToRedTable;
        int[] cbGreenTable = cbToGreenTable;
        int[] crGreenTable = crToGreenTable;
        int[] blueTable = crToBlueTable;
        // All three planes are read at the same srcPos, so they must share one layout.
        for (int row = 0; row < height; row++) {
            dstPos = dstOffset + (row * dstStride);
            for (int column = rect.getLeft(); column < rect.getRight(); column++) {
                byte luma = lumaPlane[srcPos];
                byte cb = cbPlane[srcPos];
                byte cr = crPlane[srcPos];
                int base = size + (luma & 255);
                byte red = table[base + redTable[cr & 255]];
                byte green = table[base + (cbGreenTable[cb & 255] + crGreenTable[cr & 255] >> 16)];
                byte blue = table[base + blueTable[cb & 255]];
                dst[dstPos++] = blue;
                dst[dstPos++] = green;
                dst[dstPos++] = red;
                srcPos++;
            }
            srcPos += rowGap;
        }
    }
}
