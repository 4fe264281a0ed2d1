package com.aspose.python.pdf.internal.drawing3;

/**
 * Primitive value of two ints, first and second, each stored and returned directly with no checks.
 */
public final class IntPair extends PrimitiveBase {
    private int first;

    public final int getFirst() {
        return first;
    }

    public final void setFirst(int value) {
        first = value;
    }

    private int second;

    public final int getSecond() {
        return second;
    }

    public final void setSecond(int value) {
        second = value;
    }
}
