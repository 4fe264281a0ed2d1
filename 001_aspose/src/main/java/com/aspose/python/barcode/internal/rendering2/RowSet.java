/*
 * Wraps a jagged int array and gives named access to its first five rows.
 */
package com.aspose.python.barcode.internal.rendering2;

public class RowSet extends Primitive {
    private int[][] rows;

    public final int[][] getRows() {
        return rows;
    }

    public final void setRows(int[][] value) {
        rows = value;
    }

    /**
     * Indexes the outer array directly, so it throws NullPointerException before setRows is called
     * and ArrayIndexOutOfBoundsException when the array has no such row.
     */
    public final int[] getFirstRow() {
        return rows[0];
    }

    /**
     * Replaces a slot in the stored outer array, so the change is visible to whoever else holds
     * that array.
     */
    public final void setFirstRow(int[] value) {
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
}
