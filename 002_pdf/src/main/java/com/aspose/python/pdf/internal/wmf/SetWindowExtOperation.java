/*
 * Holds the window extent of its record as one Point2, which stays null until setPoint is called.
 */
package com.aspose.python.pdf.internal.wmf;

import com.aspose.python.pdf.internal.graphics.Point2;

/**
 * The META_SETWINDOWEXT record (function 0x020C).
 */
public class SetWindowExtOperation extends Element2 {
    private Point2 point;

    public Point2 getPoint() {
        return point;
    }

    public void setPoint(Point2 value) {
        this.point = value;
    }
}
