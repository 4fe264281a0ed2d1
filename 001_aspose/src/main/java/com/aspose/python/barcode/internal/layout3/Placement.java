/*
 * Mutable holder of a size and two integers. In CodeTextElement, X and Y carry the widths of the
 * leading character and the checksum text, not a position.
 */
package com.aspose.python.barcode.internal.layout3;

import com.aspose.python.barcode.internal.graphics.IntSize;

public class Placement {
    private IntSize size = new IntSize();

    public IntSize getSize() {
        return size.copy();
    }

    public void setSize(IntSize value) {
        size = value.copy();
    }

    private int x;

    public int getX() {
        return x;
    }

    public void setX(int value) {
        x = value;
    }

    private int y;

    public int getY() {
        return y;
    }

    public void setY(int value) {
        y = value;
    }
}
