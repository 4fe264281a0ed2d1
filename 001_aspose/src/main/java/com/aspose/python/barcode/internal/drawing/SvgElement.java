/*
 * Wraps a Color2 in a PaintColor made once at construction; getPaint returns that paint, and
 * getHandle reads the color back from it.
 */
package com.aspose.python.barcode.internal.drawing;

import com.aspose.python.barcode.internal.graphics.Color2;

/**
 * A fill made by an SvgCanvas.
 */
public class SvgElement implements Element2 {
    private final PaintColor paint;

    public SvgElement(Color2 color) {
        this.paint = new PaintColor(color);
    }

    public PaintColor getPaint() {
        return paint;
    }

    public Color2 getHandle() {
        return paint.getColor();
    }
}
