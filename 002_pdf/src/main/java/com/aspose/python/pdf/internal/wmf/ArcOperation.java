package com.aspose.python.pdf.internal.wmf;

import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * The META_ARC record (function 0x0817).
 */
public class ArcOperation extends Element2 {
    private Rectangle2 bounds;
    private Point2 x;
    private Point2 y;

    public Rectangle2 bounds() {
        return bounds;
    }

    public void bounds(Rectangle2 value) {
        this.bounds = value;
    }

    public Point2 x() {
        return x;
    }

    public void x(Point2 value) {
        this.x = value;
    }

    public Point2 y() {
        return y;
    }

    public void y(Point2 value) {
        this.y = value;
    }
}
