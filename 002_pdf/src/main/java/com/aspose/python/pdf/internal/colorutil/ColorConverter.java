package com.aspose.python.pdf.internal.colorutil;

import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.foundation.drawing.DrColor;

/**
 * Conversions between the layout colour (DrColor) and the drawing colour (Color2); both are one
 * packed ARGB value.
 */
public final class ColorConverter {
    private ColorConverter() {
    }

    public static Color2 toNative(DrColor color) {
        return Color2.fromArgb(color.toArgb());
    }

    public static DrColor fromNative(Color2 color) {
        return new DrColor(color.toArgb());
    }
}
