/*
 * Holds a single replaceable color and reports brush type 0, so code switching on getBrushType can
 * treat it as a solid fill.
 */
package com.aspose.python.pdf.internal.foundation.drawing;

/**
 * A brush of one color (brush type 0).
 */
public class ColorNode extends Brush2 {
    private DrColor color;

    public ColorNode(DrColor color) {
        this.color = color;
    }

    public DrColor getColor() {
        return color;
    }

    public void setColor(DrColor value) {
        color = value;
    }

    @Override
    public int getBrushType() {
        return 0;
    }
}
