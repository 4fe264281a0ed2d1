/*
 * Holds the int extra spacing value of its record, set and returned without change.
 */
package com.aspose.python.pdf.internal.wmf;

/**
 * The META_SETTEXTCHAREXTRA record (function 0x0108).
 */
public class SetTextCharExtraOperation extends Element2 {
    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
