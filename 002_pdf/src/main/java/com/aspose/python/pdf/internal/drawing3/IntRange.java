package com.aspose.python.pdf.internal.drawing3;

/**
 * Object holding start and end ints; nothing requires start to be at most end, so reversed ranges
 * are stored as given.
 */
public final class IntRange extends ObjectBase {
    private int start;

    public final int getStart() {
        return start;
    }

    public final void setStart(int value) {
        start = value;
    }

    private int end;

    public final int getEnd() {
        return end;
    }

    public final void setEnd(int value) {
        end = value;
    }
}
