/*
 * Keeps an arc's bounding rectangle and its start and end points. Each field has a same-named
 * getter and setter, told apart by their parameter count, and all three fields start null.
 */
package com.aspose.python.pdf.internal.wmf;

import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * The META_ARC record (function 0x0817).
 */
public class ArcOperation extends Element2 {
    private Rectangle2 bounds;
    private Point2 end;
    private Point2 start;

    public Rectangle2 bounds() {
        return bounds;
    }

    public void bounds(Rectangle2 value) {
        this.bounds = value;
    }

    public Point2 end() {
        return end;
    }

    public void end(Point2 value) {
        this.end = value;
    }

    public Point2 start() {
        return start;
    }

    public void start(Point2 value) {
        this.start = value;
    }
}
