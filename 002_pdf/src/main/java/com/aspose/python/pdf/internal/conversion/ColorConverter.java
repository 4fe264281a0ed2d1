package com.aspose.python.pdf.internal.conversion;

import com.aspose.python.pdf.internal.brushes.Color2;

/**
 * Conversions between the color types. The drawing color (the System.Drawing color) and the
 * internal color are one class here, Color2, so a conversion between them rebuilds the color from
 * its ARGB value.
 */
public final class ColorConverter {
    private ColorConverter() {
    }

    /**
     * The color of a packed ARGB value (alpha in the top byte, blue in the low byte).
     */
    public static Color2 fromDrawingColor(int argb) {
        return new Color2(argb);
    }

    public static Color2 toDrawingColor(Color2 color) {
        return new Color2(color.toArgb());
    }
}
