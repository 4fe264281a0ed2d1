package com.aspose.python.pdf.internal.palettes;

import com.aspose.python.pdf.internal.graphics.ColorPalette2;
import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.graphics.RasterImage;

/**
 * Palettes made from an image's own colors.
 */
public final class PaletteHelper {
    private PaletteHelper() {
    }

    /**
     * A palette of the given number of entries for the image's pixels (PaletteFactory's median
     * cut); null for an image without pixels or a palette without entries.
     */
    public static ColorPalette3 createPalette(RasterImage image, int entriesCount) {
        int[] pixels = image.loadArgb32Pixels(image.getBounds());
        int[] entries = PaletteFactory.quantize(pixels, pixels == null ? 0 : pixels.length, entriesCount);
        return entries == null ? null : new ColorPalette2(entries);
    }
}
