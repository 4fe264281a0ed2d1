/*
 * Holds the target point of a move-to record, stored under the name value and returned as the same
 * object.
 */
package com.aspose.python.pdf.internal.wmf;

import com.aspose.python.pdf.internal.graphics.Point2;

/**
 * The META_MOVETO record (function 0x0214).
 */
public class MoveToOperation extends Element2 {
    private Point2 value;

    public Point2 getValue() {
        return value;
    }

    public void setValue(Point2 value) {
        this.value = value;
    }
}
