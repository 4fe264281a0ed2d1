package com.aspose.python.barcode.internal.colorconv;

import com.aspose.python.barcode.internal.util3.NumberUtil;

/**
 * Builds the per-byte lookup table for PackedPaletteConverter with two bytes per pixel. Each
 * palette channel is divided by a fixed scale, rounded and kept to five bits. The channels are
 * packed with blue in bits 0-4, green in 5-9 and red in 10-14, and the low byte is stored first.
 */
public class PaletteToRgb565 extends PackedPaletteConverter {
    private static final int MASK_5_BITS = 0x1F;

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
                // Masking with 0x1F keeps each channel in 0..31, and bit 15 of the packed value
                // stays 0.
                final int b = MASK_5_BITS & NumberUtil.roundToInt((rgb & 0xFF) / 8.225806451612904 + 0.5, 14);
                final int g = MASK_5_BITS & NumberUtil.roundToInt((rgb >> 8 & 0xFF) / 8.225806451612904 + 0.5, 14);
                final int r = MASK_5_BITS & NumberUtil.roundToInt((rgb >> 16 & 0xFF) / 8.225806451612904 + 0.5, 14);
                final int pixel555 = b | g << 5 | r << 10;
                final byte low = (byte) (pixel555 & 0xFF);
                final byte high = (byte) ((pixel555 & 0xFF00) >> 8);
                lookup[idx][rgbIndex++] = low;
                lookup[idx][rgbIndex++] = high;
            }
        }
        return lookup;
    }
}
