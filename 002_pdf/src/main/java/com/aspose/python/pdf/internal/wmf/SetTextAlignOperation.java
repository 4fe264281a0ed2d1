/*
 * Holds a text-alignment record: the alignment int, which is not split into its bits here, and a
 * reserved int kept beside it.
 */
package com.aspose.python.pdf.internal.wmf;

/**
 * The META_SETTEXTALIGN record (function 0x012E).
 */
public class SetTextAlignOperation extends Element2 {
    private int alignment;
    private int reserved;

    public int getAlignment() {
        return alignment;
    }

    public void setAlignment(int value) {
        this.alignment = value;
    }

    public int getReserved() {
        return reserved;
    }

    public void setReserved(int value) {
        this.reserved = value;
    }
}
