/*
 * Overrides the row step of YCbCrConverterBase to turn rows of 4-byte pixels stored as A,B,G,R
 * into three bytes per pixel with the inherited lookup table.
 */
package com.aspose.python.barcode.internal.colorconvert;

import com.aspose.python.barcode.internal.colorconv.YCbCrConverterBase;

class RowConverter extends YCbCrConverterBase {

    @Override
    protected void convertRows(byte[] input, int inputOffset, int inputRowBytes, int width, int height, byte[] buffer, int outputOffset, int rowBytes) {
        for (int line = 0; line < height; ++line) {
            // Input rows advance by the inherited lineSize and output rows by rowBytes, each
            // counted from its own start offset.
            int bufferOffset = inputOffset + (line * lineSize);
            byte[] component = buffer;
            int componentOffset = (line * rowBytes) + outputOffset;

            int sourceOffset = bufferOffset;

            for (int index = 0; index < width; index++) {
                byte a = input[sourceOffset++];
                byte b = input[sourceOffset++];
                byte g = input[sourceOffset++];
                // Alpha is read only to move the cursor past it and is then discarded.
                byte r = input[sourceOffset++];

                // Each output byte sums one entry per channel from its 256-entry table block and
                // shifts right 16, dividing the sum by 65536.
                component[componentOffset++] = (byte) ((lookupTable[0 + (r & 0xFF)]
                    + lookupTable[256 + (g & 0xFF)]
                    + lookupTable[512 + (b & 0xFF)]) >> 16);
                component[componentOffset++] = (byte) ((lookupTable[768 + (r & 0xFF)]
                    + lookupTable[1024 + (g & 0xFF)]
                    + lookupTable[1280 + (b & 0xFF)]) >> 16);
                component[componentOffset++] = (byte) ((lookupTable[1280 + (r & 0xFF)]
                    + lookupTable[1536 + (g & 0xFF)]
                    + lookupTable[1792 + (b & 0xFF)]) >> 16);
            }
        }
    }
}
