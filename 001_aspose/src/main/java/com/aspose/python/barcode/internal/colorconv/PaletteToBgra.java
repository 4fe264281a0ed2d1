/*
 * Builds the per-byte lookup table for PackedPaletteConverter with four output bytes per pixel in
 * blue, green, red, alpha order. They are taken from the palette color's bytes from lowest to
 * highest, so alpha comes from bits 24 to 31.
 */
package com.aspose.python.barcode.internal.colorconv;

public class PaletteToBgra extends PackedPaletteConverter {
    @Override
    protected byte[][] buildLookup(final int[] values) {
        final byte[][] lookup = new byte[256][];
        final int numRGB = bytesPerRow * pixelsPerByte2;
        for (int idx = 0; idx < 256; ++idx) {
            lookup[idx] = new byte[numRGB];
            int rgbIndex = 0;
            for (int shift = 0; shift < pixelsPerByte2; ++shift) {
                // Pixel 0 of the byte sits in its highest bits; with 2 bits per pixel the shifts
                // run 6, 4, 2, 0.
                final int rgbAddress = 8 - (shift + 1) * sourceBitsPerPixel;
                final int rgba = values[(idx >> rgbAddress) & indexMask];
                final byte a = (byte) (rgba >> 24 & 0xFF);
                final byte r = (byte) (rgba >> 16 & 0xFF);
                final byte g = (byte) (rgba >> 8 & 0xFF);
                final byte b = (byte) (rgba & 0xFF);
                lookup[idx][rgbIndex++] = b;
                lookup[idx][rgbIndex++] = g;
                lookup[idx][rgbIndex++] = r;
                lookup[idx][rgbIndex++] = a;
            }
        }
        return lookup;
    }
}
