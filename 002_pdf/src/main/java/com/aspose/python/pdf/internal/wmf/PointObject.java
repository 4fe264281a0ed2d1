package com.aspose.python.pdf.internal.wmf;

import com.aspose.python.pdf.internal.graphics.Point2;

/**
 * The META_OFFSETCLIPRGN record (function 0x0220).
 */
public class PointObject extends Element2 {
    private Point2 points;

    public Point2 points() {
        return points;
    }

    public void points(Point2 value) {
        this.points = value;
    }
}
