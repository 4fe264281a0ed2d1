/*
 * Holds the end point of a line-to record; the getter returns the same Point2 object the setter
 * stored.
 */
package com.aspose.python.pdf.internal.wmf;

import com.aspose.python.pdf.internal.graphics.Point2;

/**
 * The META_LINETO record (function 0x0213).
 */
public class LineToOperation extends Element2 {
    private Point2 point;

    public Point2 getPoint() {
        return point;
    }

    public void setPoint(Point2 value) {
        this.point = value;
    }
}
