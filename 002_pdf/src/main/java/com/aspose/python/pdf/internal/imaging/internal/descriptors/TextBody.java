/*
 * The constructor cuts the box's text into segments. Each segment's options come from its style
 * run, and its style from the run at its first character. add and removeAt edit the list, and
 * normalize then tidies it. getSegments returns a new array each call.
 */
package com.aspose.python.pdf.internal.imaging.internal.descriptors;

import com.aspose.python.pdf.internal.collections.ObjectList;

/**
 * The text of a text layer as segments: each style run of the engine data, cut after each line
 * break, in text order.
 */
public class TextBody {
    private final ObjectList<TextSegment> segments = new ObjectList<TextSegment>();

    public TextBody(TextBox box) {
        String text = box.getText();
        ObjectList<Integer> runs = box.getLineRuns();
        int start = 0;
        // Text past the sum of the run lengths gets no segment, and a run reaching past the text
        // is clipped.
        for (int i = 0; i < runs.size() && start < text.length(); i++) {
            int end = Math.min(text.length(), start + runs.get_Item(i).intValue());
            for (int from = start; from < end; ) {
                int to = from;
                while (to < end && !isLineBreak(text.charAt(to))) {
                    to++;
                }

                // The break stays in the segment it ends; with no break, to is already end.
                // Example: "ab", LF, "cd" in one run of 5 gives "ab" plus LF, then "cd". A CR LF
                // pair ends one segment at the CR and makes the LF its own.
                to = Math.min(end, to + 1);
                this.segments.addItem(new TextSegment(text.substring(from, to), box.getRunOptions(i),
                        box.getSegmentStyle(i, from)));
                from = to;
            }

            start = end;
        }
    }

    public TextSegment[] getSegments() {
        return this.segments.toArray(new TextSegment[0]);
    }

    public void add(TextSegment segment) {
        this.segments.addItem(segment);
    }

    public void removeAt(int index) {
        this.segments.removeAt(index);
    }

    /**
     * Drops empty segments and cuts the others after each inner line break, each piece keeping
     * the segment's options and a copy of its style.
     */
    public void normalize() {
        // Walking backwards keeps removeAt and insertItem from shifting indices not yet visited.
        for (int i = this.segments.size() - 1; i >= 0; i--) {
            TextSegment segment = this.segments.get_Item(i);
            String text = segment.getText();
            if (text == null || text.length() == 0) {
                this.segments.removeAt(i);
                continue;
            }

            // Starting at length - 2 leaves a trailing break in place. Each cut moves out the tail
            // after a break, so a LF b LF c becomes "a LF", "b LF", "c".
            for (int j = text.length() - 2; j >= 0; j--) {
                if (isLineBreak(text.charAt(j))) {
                    this.segments.insertItem(i + 1, new TextSegment(text.substring(j + 1), segment.getOptions(),
                            copyOf(segment.getStyle())));
                    text = text.substring(0, j + 1);
                    segment.setText(text);
                }
            }
        }
    }

    /**
     * The four fields SegmentStyle adds are set by hand after applyTo, so each piece has its own
     * style object.
     */
    private static SegmentStyle copyOf(SegmentStyle style) {
        SegmentStyle result = new SegmentStyle();
        style.applyTo(result);
        result.setFontId(style.getFontId());
        result.setFontName(style.getFontName());
        result.setAlignment(style.getAlignment());
        result.setLineSpacing(style.getLineSpacing());
        return result;
    }

    private static boolean isLineBreak(char c) {
        return c == '\r' || c == '\n';
    }
}
