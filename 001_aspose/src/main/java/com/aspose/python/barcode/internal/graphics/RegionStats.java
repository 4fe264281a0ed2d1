package com.aspose.python.barcode.internal.graphics;

/**
 * A range of character positions in a string: the first index and the number of characters. A
 * StringFormat holds these for measuring the regions the ranges take up when drawn.
 */
public final class RegionStats {
    private int first;
    private int length;

    public RegionStats(int first, int length) {
        this.first = first;
        this.length = length;
    }

    public int getFirst() {
        return first;
    }

    public void setFirst(int value) {
        first = value;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int value) {
        length = value;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof RegionStats && ((RegionStats) obj).first == first && ((RegionStats) obj).length == length;
    }

    @Override
    public int hashCode() {
        return first ^ length;
    }
}
