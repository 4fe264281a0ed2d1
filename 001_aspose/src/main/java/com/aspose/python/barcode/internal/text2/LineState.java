package com.aspose.python.barcode.internal.text2;

import com.aspose.python.barcode.internal.graphics.StringFormat;
import com.aspose.python.barcode.internal.graphics.TextFont;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Mutable cursor shared by TextLayoutEngine and its line breaker. start and end bound the current
 * line within text.
 */
public class LineState {
    /**
     * @return the text
     */
    public String text;

    /**
     * @return the font
     */
    public TextFont font;

    /**
     * @return the line format
     */
    public StringFormat format;

    /**
     * @return the width
     */
    public float width;

    /**
     * @return the height
     */
    public float height;

    /**
     * @return true if text and string format have tabs
     */
    public boolean hasTabs;

    /**
     * @return the offset of the first tab stop
     */
    public float firstLineIndent;

    /**
     * @return array of tab stop distances
     */
    public float[] tabStops;

    /**
     * @return the line break sequence
     */
    public String newline;

    /**
     * @return the index of start
     */
    public int start;

    /**
     * @return the index of end
     */
    public int end;
    /**
     * ranges waiting to be built into the current line
     */
    Queue<Range> pendingRanges = new LinkedList<Range>();
    /**
     * @return the lineIndex
     */
    public int lineIndex;

    /**
     * text of the current line
     */
    String lineText;

    /**
     * Empty or reversed spans are dropped, so every queued range has start < end.
     */
    public void addRange(int start, int end, float width) {
        if (start < end) {
            pendingRanges.add(new Range(start, end, width));
        }
    }

    /**
     * Must be called after the ranges are consumed, so the next line starts with an empty queue.
     */
    void clearRanges() {
        pendingRanges.clear();
    }

    /**
     * A span of characters from start up to, but not including, end, with its measured width.
     */
    public static class Range {
        public int start;
        public int end;
        public float width;

        public Range(int start, int end, float width) {
            this.start = start;
            this.end = end;
            this.width = width;
        }
    }
}
