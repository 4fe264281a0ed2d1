/*
 * Holds the layout record's single short value, stored and returned with no interpretation.
 */
package com.aspose.python.pdf.internal.wmf;

/**
 * The META_SETLAYOUT record (function 0x0149).
 */
public class SetLayoutOperation extends Element2 {
    private short value;

    public short getValue() {
        return value;
    }

    public void setValue(short value) {
        this.value = value;
    }
}
