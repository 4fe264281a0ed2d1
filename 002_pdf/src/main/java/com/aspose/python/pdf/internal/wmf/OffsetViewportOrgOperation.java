/*
 * Holds the point a viewport-origin offset record is read into; its field is named value and
 * starts null.
 */
package com.aspose.python.pdf.internal.wmf;

import com.aspose.python.pdf.internal.graphics.Point2;

/**
 * The META_OFFSETVIEWPORTORG record (function 0x0211).
 */
public class OffsetViewportOrgOperation extends Element2 {
    private Point2 value;

    public Point2 getValue() {
        return value;
    }

    public void setValue(Point2 value) {
        this.value = value;
    }
}
