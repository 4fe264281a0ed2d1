package com.aspose.python.pdf.internal.shapes;

import com.aspose.python.pdf.internal.colors.PaletteColor;

/**
 * A colour stop of a CDR fountain fill: its colour and its position along the fill (0 to 1).
 */
public class ShapeItem {
    private PaletteColor color;
    private double position;

    public PaletteColor getColor() {
        return color;
    }

    public void setColor(PaletteColor value) {
        color = value;
    }

    public double getPosition() {
        return position;
    }

    public void setPosition(double value) {
        position = value;
    }
}
