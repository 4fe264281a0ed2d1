/*
 * Holds one short value and an int reserved word with getters and setters; both start at zero, and
 * neither setter checks its input.
 */
package com.aspose.python.pdf.internal.wmf;

/**
 * The META_SETPOLYFILLMODE record (function 0x0106).
 */
public class DashObject extends Element2 {
    private short value;
    private int reserved;

    public short getValue() {
        return value;
    }

    public void setValue(short value) {
        this.value = value;
    }

    public int getReserved() {
        return reserved;
    }

    public void setReserved(int value) {
        this.reserved = value;
    }
}
