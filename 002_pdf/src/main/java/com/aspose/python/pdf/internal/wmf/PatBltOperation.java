package com.aspose.python.pdf.internal.wmf;

import com.aspose.python.pdf.internal.graphics.Point2;

/**
 * The META_PATBLT record (function 0x061D).
 */
public class PatBltOperation extends Element2 {
    private short color;
    private short hatch;
    private Point2 pattern;
    private int style;

    public short getColor() {
        return color;
    }

    public void setColor(short value) {
        this.color = value;
    }

    public short getHatch() {
        return hatch;
    }

    public void setHatch(short value) {
        this.hatch = value;
    }

    public Point2 getPattern() {
        return pattern;
    }

    public void setPattern(Point2 value) {
        this.pattern = value;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int value) {
        this.style = value;
    }
}
