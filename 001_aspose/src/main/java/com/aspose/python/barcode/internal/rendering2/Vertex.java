/*
 * Element that gives a row and column position as ints.
 */
package com.aspose.python.barcode.internal.rendering2;

public class Vertex extends BaseElement {
    /**
     * Any int is accepted, including negatives, and no grid bounds are checked here.
     */
    private int row;
    private int column;

    public final int getColumn() {
        return column;
    }

    public final void setColumn(int value) {
        column = value;
    }

    public final int getRow() {
        return row;
    }

    public final void setRow(int value) {
        row = value;
    }
}
