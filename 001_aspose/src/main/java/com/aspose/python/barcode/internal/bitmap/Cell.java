/*
 * Holds one grid cell's integer position, a float point named style, and three flags. The
 * two-argument constructor's boolean sets visible, and the copy constructor copies the flags but
 * shares the position and style objects with its source.
 */
package com.aspose.python.barcode.internal.bitmap;

import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.IntPoint;

public class Cell {
    public Cell(IntPoint position, boolean autoResize) {
        this.position = position;
        this.visible = autoResize;
    }

    public Cell(IntPoint position) {
        this(position, false);
    }

    public IntPoint position = IntPoint.origin;
    public FloatPoint style = FloatPoint.origin.copy();
    public boolean visible = false;
    public boolean highlighted = false;
    public boolean selected = false;

    public Cell(Cell copy) {
        this.position = copy.position;
        this.style = copy.style;
        this.visible = copy.visible;
        this.highlighted = copy.highlighted;
        this.selected = copy.selected;
    }
}
