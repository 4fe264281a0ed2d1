/*
 * Wraps a short array, eight entries by default, plus a validity flag that starts as true;
 * setTable replaces the array reference.
 */
package com.aspose.python.barcode.internal.jpeg;

public class QuantTable {
    private short[] table = new short[8];
    private boolean valid;

    public QuantTable() {
        setValid(true);
    }

    public boolean getValid() {
        return valid;
    }

    public void setValid(boolean value) {
        this.valid = value;
    }

    public short[] getTable() {
        return table;
    }

    public void setTable(short[] value) {
        this.table = value;
    }

    /**
     * Indexes the array directly, so an index outside it throws ArrayIndexOutOfBoundsException.
     */
    public short getEntry(int index) {
        return table[index];
    }

    public void setEntry(int index, short value) {
        table[index] = value;
    }
}
