/*
 * Keeps a chord's start and end points and its bounding rectangle behind getter and setter pairs.
 * The fields start null, and nothing checks or copies what is set.
 */
package com.aspose.python.pdf.internal.wmf;

import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * The META_CHORD record (function 0x0830).
 */
public class ChordOperation extends Element2 {
    private Point2 start;
    private Point2 end;
    private Rectangle2 bounds;

    public Point2 getStart() {
        return start;
    }

    public void setStart(Point2 value) {
        this.start = value;
    }

    public Point2 getEnd() {
        return end;
    }

    public void setEnd(Point2 value) {
        this.end = value;
    }

    public Rectangle2 getBounds() {
        // Hands back the stored rectangle itself.
        return bounds;
    }

    public void setBounds(Rectangle2 value) {
        this.bounds = value;
    }
}
