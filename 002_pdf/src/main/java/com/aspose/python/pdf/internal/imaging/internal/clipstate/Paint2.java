package com.aspose.python.pdf.internal.imaging.internal.clipstate;

import com.aspose.python.pdf.internal.brushes.Color2;

/**
 * The outline of a clip state: the pen's width, colour and dash pattern as the DXF polylines take
 * them. A null or empty dash pattern is a solid line.
 */
public final class Paint2 {
    private final float width;
    private final Color2 color;
    private final float[] dashes;

    public Paint2(float width, Color2 color, float[] dashes) {
        this.width = width;
        this.color = color;
        this.dashes = dashes;
    }

    public float getWidth() {
        return width;
    }

    /**
     * The line width written as the polyline's start and end width.
     */
    public float getScale() {
        return width;
    }

    public Color2 getColor() {
        return color;
    }

    public float[] getDashes() {
        return dashes;
    }
}
