/*
 * Builds a 256-row table that turns one packed source byte into all its pixels' colors at once:
 * row i holds, for each pixel from the most significant bits down, four bytes taken from the
 * palette entry's bits 16-23, 8-15, 0-7 and then 24-31.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconvert;

class PaletteLookupBuilder extends IndexedRowConverter {
    @Override
    protected byte[][] buildLookup(int[] paletteEntries) {
        byte[][] lut = new byte[256][];
        int bytesPerByte = bytesPerEntry * pixelsPerByte;
        for (int i = 0; i < 256; i++) {
            lut[i] = new byte[bytesPerByte];
            int lutOffset = 0;
            for (int slot = 0; slot < pixelsPerByte; slot++) {
                int ev = paletteEntries[((i >> (8 - (slot + 1) * sourceBitsPerPixel)) & indexMask)];
                lut[i][lutOffset++] = (byte)(ev >> 16 & 0xFF);
                lut[i][lutOffset++] = (byte)(ev >> 8 & 0xFF);
                lut[i][lutOffset++] = (byte)(ev & 0xFF);
                lut[i][lutOffset++] = (byte)(ev >> 24);
            }
        }
        return lut;
    }
}
