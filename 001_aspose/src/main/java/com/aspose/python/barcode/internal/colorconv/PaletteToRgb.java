/*
 * Builds the per-byte lookup table for PackedPaletteConverter. Each pixel packed in a source byte
 * becomes three bytes in red, green, blue order from its palette color, and the top byte of the
 * color is ignored.
 */
package com.aspose.python.barcode.internal.colorconv;

public class PaletteToRgb extends PackedPaletteConverter {
    @Override
    protected byte[][] buildLookup(final int[] values) {
        final byte[][] lookup = new byte[256][];
        final int numRGB = bytesPerRow * pixelsPerByte2;
        for (int idx = 0; idx < 256; ++idx) {
            lookup[idx] = new byte[numRGB];
            int rgbIndex = 0;
            for (int shift = 0; shift < pixelsPerByte2; ++shift) {
                // At 1 bit per pixel the shifts run from 7 down to 0, so the byte's most
                // significant bit is pixel 0.
                final int rgbAddress = 8 - (shift + 1) * sourceBitsPerPixel;
                final int rgb = values[(idx >> rgbAddress) & indexMask];
                final byte r = (byte) (rgb >> 16 & 0xFF);
                final byte g = (byte) (rgb >> 8 & 0xFF);
                final byte b = (byte) (rgb & 0xFF);
                lookup[idx][rgbIndex++] = r;
                lookup[idx][rgbIndex++] = g;
                lookup[idx][rgbIndex++] = b;
            }
        }
        return lookup;
    }
}
