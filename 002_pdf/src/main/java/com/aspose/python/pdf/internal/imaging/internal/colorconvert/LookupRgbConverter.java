/*
 * Maps each 4-byte source pixel to three output bytes using precomputed tables. The fourth source
 * byte is skipped.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconvert;

class LookupRgbConverter extends LookupRowConverter {

    @Override
    protected void convertLine(byte[] src, int x, int y, int width, int height, byte[] dest, int offset, int lineSize) {
        // Row starts follow the same x plus line times sourceLineSize and offset plus line times
        // lineSize scheme as the other converters.
        for (int line = 0; line < height; line++) {
            int srcIndex = x + sourceLineSize * line;
            int destIndex = line * lineSize + offset;
            for (int i = 0; i < width; i++) {
                // NOTE: pixel format is B G R
                byte r = src[srcIndex++];
                byte g = src[srcIndex++];
                byte b = src[srcIndex++];

                // Alpha channel is ignored
                srcIndex++;

                // lookupTable is laid out in blocks of 256 entries, one per byte value, starting
                // at 0, 256, 512 and so on. The three looked-up entries are summed and then
                // shifted right by 16, so each entry holds a value scaled by 65536. For example, a
                // sum of 0x00800000 gives output byte 0x80.
                dest[destIndex++] = (byte) (
                        (
                                lookupTable[0 + (b & 0xFF)]
                                        + lookupTable[256 + (g & 0xFF)]
                                        + lookupTable[512 + (r & 0xFF)]
                        ) >> 16);

                dest[destIndex++] = (byte) (
                        (
                                lookupTable[768 + (b & 0xFF)]
                                        + lookupTable[1024 + (g & 0xFF)]
                                        + lookupTable[1280 + (r & 0xFF)]
                        ) >> 16);

                dest[destIndex++] = (byte) (
                        (
                                lookupTable[1280 + (b & 0xFF)]
                                        + lookupTable[1536 + (g & 0xFF)]
                                        + lookupTable[1792 + (r & 0xFF)]
                        ) >> 16);
            }
        }
    }

}
