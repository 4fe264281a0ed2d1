package com.aspose.python.pdf.internal.foundation.drawing;

/**
 * A brush of one color (brush type 0).
 */
public class ColorNode extends Brush2 {
    private final DrColor color;

    public ColorNode(DrColor color) {
        this.color = color;
    }

    public DrColor getColor() {
        return color;
    }

    @Override
    public int getBrushType() {
        return 0;
    }
}
