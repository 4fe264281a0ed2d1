package com.aspose.python.barcode.internal.drawing;

import com.aspose.python.barcode.internal.graphics.Color2;

/**
 * A stroke in one color and width, solid unless a dash style is set.
 */
public class SolidPen implements Shape2 {
    private final Color2 color;
    private final float width;
    private LineDashStyle style = LineDashStyle.SOLID;

    public SolidPen(Color2 color, float width) {
        this.color = color.copy();
        this.width = width;
    }

    public Color2 getHandle() {
        return color;
    }

    public float getLineWidth() {
        return width;
    }

    public LineDashStyle getStyle() {
        return style;
    }

    public void setStyle(LineDashStyle value) {
        style = value;
    }

    public void close() {
    }
}
