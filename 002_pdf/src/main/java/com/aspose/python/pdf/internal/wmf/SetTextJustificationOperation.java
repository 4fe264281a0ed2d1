/*
 * Holds two ints for a text-justification record, named first and second, each stored by its own
 * setter with no checks.
 */
package com.aspose.python.pdf.internal.wmf;

/**
 * The META_SETTEXTJUSTIFICATION record (function 0x020A).
 */
public class SetTextJustificationOperation extends Element2 {
    private int first;
    private int second;

    public int getFirst() {
        return first;
    }

    public void setFirst(int value) {
        this.first = value;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int value) {
        this.second = value;
    }
}
