package com.aspose.python.pdf.internal.imaging.internal.colors;

import com.aspose.python.pdf.internal.graphics.ColorPalette3;

/**
 * Palette helpers for indexed images.
 */
public final class PaletteHelper {
    private PaletteHelper() {
    }

    /**
     * The fewest bits a pixel index needs to address every entry of the palette (at least 1).
     */
    public static int getBitsPerPixel(ColorPalette3 palette) {
        int bits = 1;
        while ((1 << bits) < palette.getEntriesCount()) {
            bits++;
        }
        return bits;
    }
}
