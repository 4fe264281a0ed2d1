/*
 * Holds the viewport origin of its record as one Point2, kept by reference as passed to setPoint.
 */
package com.aspose.python.pdf.internal.wmf;

import com.aspose.python.pdf.internal.graphics.Point2;

/**
 * The META_SETVIEWPORTORG record (function 0x020D).
 */
public class SetViewportOrgOperation extends Element2 {
    private Point2 point;

    public Point2 getPoint() {
        return point;
    }

    public void setPoint(Point2 value) {
        this.point = value;
    }
}
