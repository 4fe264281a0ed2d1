/*
 * Builds the per-byte lookup table for PackedPaletteConverter. Each packed pixel is written as
 * three equal bytes holding the weighted sum of its palette color's red, green and blue.
 */
package com.aspose.python.barcode.internal.colorconv;

import com.aspose.python.barcode.internal.util3.NumberUtil;

public class PaletteToGray extends PackedPaletteConverter {
    @Override
    protected byte[][] buildLookup(final int[] values) {
        final byte[][] lookup = new byte[256][];
        final int numRGB = bytesPerRow * pixelsPerByte2;
        for (int idx = 0; idx < 256; ++idx) {
            lookup[idx] = new byte[numRGB];
            int rgbIndex = 0;
            for (int shift = 0; shift < pixelsPerByte2; ++shift) {
                final int rgbAddress = 8 - (shift + 1) * sourceBitsPerPixel;
                final int rgb = values[(idx >> rgbAddress) & indexMask];
                final byte r = (byte) (rgb >> 16 & 0xFF);
                final byte g = (byte) (rgb >> 8 & 0xFF);
                final byte b = (byte) (rgb & 0xFF);
                // The weights sum to 1, so white (255, 255, 255) stays 255, and pure green gives
                // 0.7152 * 255, about 182.
                final double gray = 0.2126 * (r & 0xFF) + 0.7152 * (g & 0xFF) + 0.0722 * (b & 0xFF);
                final byte gray8 = NumberUtil.toByte(Double.valueOf(gray), 14);
                lookup[idx][rgbIndex++] = gray8;
                lookup[idx][rgbIndex++] = gray8;
                lookup[idx][rgbIndex++] = gray8;
            }
        }
        return lookup;
    }
}
