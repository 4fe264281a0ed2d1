/*
 * Holds one int value behind a getter and setter; it starts at zero.
 */
package com.aspose.python.pdf.internal.wmf;

/**
 * The META_DELETEOBJECT record (function 0x01F0).
 */
public class DeleteObjectOperation extends Element2 {
    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
