/*
 * Holds the int object-table index that a select-object record names, stored and returned
 * unchanged.
 */
package com.aspose.python.pdf.internal.wmf;

/**
 * The META_SELECTOBJECT record (function 0x012D).
 */
public class SelectObjectOperation extends Element2 {
    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
