/*
 * Holds row and column counts and a color space array, and maps bit 15 of the flag word to locked
 * and bit 14 to hidden.
 */
package com.aspose.python.barcode.internal.params;

import com.aspose.python.barcode.internal.arrays.SystemArray;

public class SliceRecord extends BarcodeParams {

    private int rowCount;


    private int columnCount;


    private SystemArray colorSpace;

    public SliceRecord(RecordBase record) {
        super(record);
    }

    public final boolean isLocked() {
        return this.isFlagSet(15);
    }

    public final void setLocked(boolean value) {
        this.setFlagBit(15, value);
    }

    public final boolean isHidden() {
        return this.isFlagSet(14);
    }

    public final void setHidden(boolean value) {
        this.setFlagBit(14, value);
    }

    public final int getRowCount() {
        return this.rowCount;
    }

    public final void setRowCount(int value) {
        this.rowCount = value;
    }

    public final int getColumnCount() {
        return this.columnCount;
    }

    /**
     * Any column count is accepted, including zero or negative values.
     */
    public final void setColumnCount(int value) {
        this.columnCount = value;
    }

    public final SystemArray getColorSpace() {
        return this.colorSpace;
    }

    /**
     * The array is stored by reference, so later changes the caller makes to it show through this
     * record.
     */
    public final void setColorSpace(SystemArray value) {
        this.colorSpace = value;
    }
}
