/*
 * Holds a set-pixel record: one colour int and the Point2 where it applies, each stored and
 * returned as is without checks.
 */
package com.aspose.python.pdf.internal.wmf;

import com.aspose.python.pdf.internal.graphics.Point2;

/**
 * The META_SETPIXEL record (function 0x041F).
 */
public class PathObject extends Element2 {
    private int color;
    private Point2 point;

    public int getColor() {
        return color;
    }

    public void setColor(int value) {
        this.color = value;
    }

    public Point2 getPoint() {
        return point;
    }

    public void setPoint(Point2 value) {
        this.point = value;
    }
}
