/*
 * Holds a polyline's points under the name values plus a short count, set separately, so the
 * reader must keep count equal to values.length.
 */
package com.aspose.python.pdf.internal.wmf;

import com.aspose.python.pdf.internal.graphics.Point2;

/**
 * The META_POLYLINE record (function 0x0325).
 */
public class PolylineOperation extends Element2 {
    private Point2[] values;
    private short count;

    public Point2[] getValues() {
        return values;
    }

    public void setValues(Point2[] value) {
        this.values = value;
    }

    public short getCount() {
        return count;
    }

    public void setCount(short value) {
        this.count = value;
    }
}
