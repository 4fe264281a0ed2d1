/*
 * Holds a row count and a column count as ints.
 */
package com.aspose.python.barcode.internal.rendering2;

public class Grid extends Primitive {
    /**
     * The setters accept any int, including zero or negative values.
     */
    private int rows;
    private int columns;

    public final int getRows() {
        return this.rows;
    }

    public final void setRows(int value) {
        this.rows = value;
    }

    public final int getColumns() {
        return this.columns;
    }

    public final void setColumns(int value) {
        this.columns = value;
    }
}
