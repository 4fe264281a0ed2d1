/*
 * Primitive that keeps a jagged int table and gives named accessors for its first five rows.
 */
package com.aspose.python.pdf.internal.drawing3;

public final class IndexTable extends PrimitiveBase {
    // Row accessors index into this array; it has to be set via setRows first.
    private int[][] rows;

    public final int[] getFirstRow() {
        // Throws ArrayIndexOutOfBoundsException when the table has fewer rows than the accessor's
        // index, e.g. getFifthRow on a three-row table.
        return rows[0];
    }

    public final void setFirstRow(int[] value) {
        // Row setters replace a slot inside the array held from setRows, so the caller's outer
        // array sees the change too.
        rows[0] = value;
    }

    public final int[] getSecondRow() {
        return rows[1];
    }

    public final void setSecondRow(int[] value) {
        rows[1] = value;
    }

    public final int[] getThirdRow() {
        return rows[2];
    }

    public final void setThirdRow(int[] value) {
        rows[2] = value;
    }

    public final int[] getFourthRow() {
        return rows[3];
    }

    public final void setFourthRow(int[] value) {
        rows[3] = value;
    }

    public final int[] getFifthRow() {
        return rows[4];
    }

    public final void setFifthRow(int[] value) {
        rows[4] = value;
    }

    public final int[][] getRows() {
        return rows;
    }

    public final void setRows(int[][] value) {
        rows = value;
    }
}
