package com.aspose.python.pdf.internal.tiff2;

/**
 * A span of an animation's time line, from first to last (inclusive, in the frames' time unit):
 * a multi-page export takes the frames that start inside it.
 */
public class FrameRange {
    private final int first;
    private final int last;

    public FrameRange(int first, int last) {
        this.first = first;
        this.last = last;
    }

    public int getFirst() {
        return first;
    }

    public int getLast() {
        return last;
    }
}
