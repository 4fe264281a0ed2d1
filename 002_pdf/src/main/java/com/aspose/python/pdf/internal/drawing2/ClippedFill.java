package com.aspose.python.pdf.internal.drawing2;

import com.aspose.python.pdf.internal.brushes.Color2;

import java.awt.Paint;

/**
 * A paint of one color. The color is the paint's own instance: the constructors copy the color
 * they are given, and getColor returns the paint's instance.
 */
public final class ClippedFill extends BasePaint {
    private final Color2 color = new Color2();

    public ClippedFill(Color2 color) {
        color.copyTo(this.color);
    }

    public ClippedFill(java.awt.Color color) {
        this(Color2.fromAwt(color));
    }

    public Color2 getColor() {
        return color;
    }

    public void setColor(Color2 value) {
        value.copyTo(color);
    }

    /** A paint of the same color and matrix that shares no instance with this one. */
    @Override
    public ClippedFill copy() {
        ClippedFill result = new ClippedFill(color);
        result.setMatrix(getMatrix());
        return result;
    }

    @Override
    public Object deepClone() {
        return copy();
    }

    @Override
    protected Paint createPaint() {
        return color.toPaint();
    }
}
