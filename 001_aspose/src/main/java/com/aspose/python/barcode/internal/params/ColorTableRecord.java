/*
 * Holds row and column counts and a color space array, and maps three flag bits: bit 15 to locked,
 * bit 14 to hidden and bit 11 to visible.
 */
package com.aspose.python.barcode.internal.params;

import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;

public class ColorTableRecord extends BarcodeParams {

    private int rowCount;


    private int columnCount;


    private SystemArray colorSpace;

    public ColorTableRecord(RecordBase record) {
        super(record);
    }

    /**
     * Each flag accessor reads or writes one bit through isFlagSet or setFlagBit and leaves the
     * other bits as they were.
     */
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

    public final boolean isVisible() {
        return this.isFlagSet(11);
    }

    public final void setVisible(boolean value) {
        this.setFlagBit(11, value);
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

    public final void setColumnCount(int value) {
        // Column counts below 3 are rejected, so 3 is the smallest accepted value; row counts have
        // no such check.
        if (value < 3) {
            throw new ArgumentOutOfRangeException("value");
        }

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
