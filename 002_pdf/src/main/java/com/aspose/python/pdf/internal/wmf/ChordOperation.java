package com.aspose.python.pdf.internal.wmf;

import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * The META_CHORD record (function 0x0830).
 */
public class ChordOperation extends Element2 {
    private Point2 bits;
    private Point2 header;
    private Rectangle2 sourceRect;

    public Point2 getBits() {
        return bits;
    }

    public void setBits(Point2 value) {
        this.bits = value;
    }

    public Point2 getHeader() {
        return header;
    }

    public void setHeader(Point2 value) {
        this.header = value;
    }

    public Rectangle2 getSourceRect() {
        return sourceRect;
    }

    public void setSourceRect(Rectangle2 value) {
        this.sourceRect = value;
    }
}
