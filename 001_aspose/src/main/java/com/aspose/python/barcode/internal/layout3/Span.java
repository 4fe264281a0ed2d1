package com.aspose.python.barcode.internal.layout3;

/**
 * A horizontal stretch of the caption line, from start to end in pixels from the caption's left
 * edge; the caption text is drawn in the gaps between spans.
 */
public class Span {
    private final int start;
    private final int end;

    public Span(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }
}
