/*
 * Keeps one color, fixed at construction, and reports the Solid brush type; the image device reads
 * that color when it fills and strokes.
 */
package com.aspose.python.pdf.internal.html.drawing;

import com.aspose.python.pdf.internal.brushes.Color2;

/**
 * A brush that paints with one color.
 */
public class SolidBrush implements ISolidBrush {
    private final Color2 color;

    public SolidBrush(Color2 color) {
        this.color = color;
    }

    @Override
    public int getType() {
        return BrushType.Solid;
    }

    @Override
    public Color2 getColor() {
        return color;
    }
}
