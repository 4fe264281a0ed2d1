/*
 * Immutable holder of three ints in stored order. The getters return them unchanged, and no field
 * can change after construction.
 */
package com.aspose.python.pdf.internal.imaging.internal.records;

/**
 * Three 32-bit values as a record stores them.
 */
public final class IntTriple {
    private final int first;
    private final int second;
    private final int third;

    public IntTriple(int first, int second, int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public int getFirst() {
        return first;
    }

    public int getSecond() {
        return second;
    }

    public int getThird() {
        return third;
    }
}
