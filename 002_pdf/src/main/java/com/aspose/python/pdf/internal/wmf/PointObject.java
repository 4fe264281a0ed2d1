/*
 * Holds the one offset point of a clip-region offset record, read with offset() and written with
 * offset(value).
 */
package com.aspose.python.pdf.internal.wmf;

import com.aspose.python.pdf.internal.graphics.Point2;

/**
 * The META_OFFSETCLIPRGN record (function 0x0220).
 */
public class PointObject extends Element2 {
    private Point2 offset;

    public Point2 offset() {
        return offset;
    }

    public void offset(Point2 value) {
        this.offset = value;
    }
}
