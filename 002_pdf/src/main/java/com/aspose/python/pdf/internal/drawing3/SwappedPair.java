package com.aspose.python.pdf.internal.drawing3;

/**
 * Worked case: setFirst(5) then getFirst() returns 5, because both use the field named second.
 */
public final class SwappedPair extends ObjectBase {
    private int second;

    // Each accessor pair is backed by the field of the opposite name.
    public final int getSecond() {
        return first;
    }

    public final void setSecond(int value) {
        first = value;
    }

    private int first;

    public final int getFirst() {
        return second;
    }

    public final void setFirst(int value) {
        second = value;
    }
}
