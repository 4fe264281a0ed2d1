package com.aspose.python.barcode.internal.drawing;

import com.aspose.python.barcode.internal.graphics.Color2;

/**
 * The color of an SVG fill or stroke, with its CSS forms.
 */
public class PaintColor {
    private final Color2 color;

    public PaintColor(Color2 color) {
        this.color = color.copy();
    }

    public Color2 getColor() {
        return color;
    }

    /**
     * "#RRGGBB" in upper-case hexadecimal; alpha is left out.
     */
    public String toHexString() {
        return String.format("#%02X%02X%02X", color.getR() & 0xFF, color.getG() & 0xFF, color.getB() & 0xFF);
    }

    /**
     * True when alpha is below 255.
     */
    public boolean isTranslucent() {
        return (color.getA() & 0xFF) != 255;
    }

    /**
     * Alpha as 0 to 1 with at most two decimals, such as "0.5".
     */
    public String getOpacity() {
        return SvgNumbers.formatDouble(Math.round((color.getA() & 0xFF) / 255.0 * 100) / 100.0);
    }
}
