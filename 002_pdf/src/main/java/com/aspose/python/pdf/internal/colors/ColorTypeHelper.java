package com.aspose.python.pdf.internal.colors;

import com.aspose.python.pdf.Color;
import com.aspose.python.pdf.ColorType;
import com.aspose.python.pdf.internal.brushes.Color2;

/**
 * Classifies the colours of an image: a colour is black-and-white (black or white), grayscale
 * (equal red, green and blue) or RGB; an image is the most general class of its colours, so RGB
 * wins over grayscale and grayscale over black-and-white (Undefined: no colour seen yet).
 */
public final class ColorTypeHelper {
    private ColorTypeHelper() {
    }

    /** The class of two sets of colours together: the more general one (the lower value). */
    public static ColorType combine(ColorType a, ColorType b) {
        return a.getValue() <= b.getValue() ? a : b;
    }

    public static ColorType classify(Color color) {
        java.awt.Color rgb = color.toRgb();
        if (rgb.getRed() != rgb.getGreen() || rgb.getGreen() != rgb.getBlue()) {
            return ColorType.Rgb;
        }
        return rgb.getRed() == 0 || rgb.getRed() == 255 ? ColorType.BlackAndWhite : ColorType.Grayscale;
    }

    public static Color toColor(Color2 color) {
        return Color.fromArgb(color.getArgb());
    }
}
