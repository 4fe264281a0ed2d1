package com.aspose.python.pdf.internal.wmf;

import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * The META_PIE record (function 0x081A).
 */
public class PieOperation extends Element2 {
    private Rectangle2 bounds;
    private Point2 field1;
    private Point2 field2;

    public Rectangle2 bounds() {
        return bounds;
    }

    public void bounds(Rectangle2 value) {
        this.bounds = value;
    }

    public Point2 field1() {
        return field1;
    }

    public void field1(Point2 value) {
        this.field1 = value;
    }

    public Point2 field2() {
        return field2;
    }

    public void field2(Point2 value) {
        this.field2 = value;
    }
}
