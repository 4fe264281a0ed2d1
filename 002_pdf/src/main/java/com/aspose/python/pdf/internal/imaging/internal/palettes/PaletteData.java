package com.aspose.python.pdf.internal.imaging.internal.palettes;

import com.aspose.python.pdf.internal.graphics.ColorPalette;

/**
 * The palettes of new 4-bit and 8-bit indexed images (colormodels.ImageFactory), as ARGB entries:
 * the standard palettes of graphics.ColorPalette.
 */
public final class PaletteData {
    public static final int[] palette16 = ColorPalette.create4Bit().getArgb32Entries();
    public static final int[] palette256 = ColorPalette.create8Bit().getArgb32Entries();

    private PaletteData() {
    }
}
