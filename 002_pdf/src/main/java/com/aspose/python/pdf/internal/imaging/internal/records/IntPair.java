package com.aspose.python.pdf.internal.imaging.internal.records;

/**
 * Two 32-bit values as a record stores them (a point or a size).
 */
public final class IntPair {
    private final int first;
    private final int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public int getFirst() {
        return first;
    }

    public int getSecond() {
        return second;
    }
}
