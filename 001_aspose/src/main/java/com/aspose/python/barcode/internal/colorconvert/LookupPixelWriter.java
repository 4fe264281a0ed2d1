/*
 * Lets callers convert one pixel at a time through BgrToYCbCr's inherited lookup table, which
 * initialize must fill first.
 */
package com.aspose.python.barcode.internal.colorconvert;

import com.aspose.python.barcode.internal.colorconv.BgrToYCbCr;

class LookupPixelWriter extends BgrToYCbCr {
    // Converts a single pixel through the inherited lookup table and writes three output bytes
    public void writePixel(byte r, byte g, byte b, byte[] buffer, int offset) {
        // Each byte sums three entries from 256-entry blocks and shifts right 16; & 0xFF maps byte
        // -56 to index 200.
        buffer[offset] = (byte) ((lookupTable[0 + (r & 0xFF)]
            + lookupTable[256 + (g & 0xFF)]
            + lookupTable[512 + (b & 0xFF)]) >> 16);

        buffer[offset + 1] = (byte) ((lookupTable[768 + (r & 0xFF)]
            + lookupTable[1024 + (g & 0xFF)]
            + lookupTable[1280 + (b & 0xFF)]) >> 16);

        buffer[offset + 2] = (byte) ((lookupTable[1280 + (r & 0xFF)]
            + lookupTable[1536 + (g & 0xFF)]
            + lookupTable[1792 + (b & 0xFF)]) >> 16);
    }
}
