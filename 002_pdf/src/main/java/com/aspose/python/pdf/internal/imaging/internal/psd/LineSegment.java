package com.aspose.python.pdf.internal.imaging.internal.psd;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.graphics.Size2;

/**
 * A run of boxes that line layout keeps on one line (a word with the spaces after it), the index of
 * its first box and whether a line may break after it.
 */
public class LineSegment {

    private final ObjectList<TextBox> boxes;
    private final int startIndex;
    private final boolean breakable;

    public LineSegment(ObjectList<TextBox> boxes, int startIndex, boolean breakable) {
        this.boxes = boxes;
        this.startIndex = startIndex;
        this.breakable = breakable;
    }

    public ObjectList<TextBox> getBoxes() {
        return this.boxes;
    }

    public int getStartIndex() {
        return this.startIndex;
    }

    public boolean isBreakable() {
        return this.breakable;
    }

    /**
     * The width of all boxes.
     */
    public int getWidth() {
        int width = 0;
        for (int i = 0; i < this.boxes.size(); i++) {
            width += this.boxes.get_Item(i).getFlowWidth();
        }

        return width;
    }

    /**
     * The width that must fit in a line: trailing white space may hang past the line's end.
     */
    public int getRequiredWidth() {
        int end = this.boxes.size();
        while (end > 0 && LineUtils.isInline(this.boxes.get_Item(end - 1))) {
            end--;
        }

        int width = 0;
        for (int i = 0; i < end; i++) {
            width += this.boxes.get_Item(i).getFlowWidth();
        }

        return width;
    }

    /**
     * The boxes of the segments, in order.
     */
    public static ObjectList<TextBox> merge(ObjectList<LineSegment> segments) {
        ObjectList<TextBox> result = new ObjectList<TextBox>();
        for (int i = 0; i < segments.size(); i++) {
            result.addRange(segments.get_Item(i).boxes);
        }

        return result;
    }

    /**
     * Cuts a segment wider than the size into pieces that fit, box by box; a piece holds at least
     * one box.
     */
    public static ObjectList<LineSegment> split(LineSegment segment, Size2 size) {
        ObjectList<LineSegment> result = new ObjectList<LineSegment>();
        ObjectList<TextBox> piece = new ObjectList<TextBox>();
        int pieceStart = segment.startIndex;
        int width = 0;
        for (int i = 0; i < segment.boxes.size(); i++) {
            TextBox box = segment.boxes.get_Item(i);
            int boxWidth = box.getFlowWidth();
            if (piece.size() > 0 && width + boxWidth > size.getWidth() && !LineUtils.isInline(box)) {
                result.addItem(new LineSegment(piece, pieceStart, true));
                piece = new ObjectList<TextBox>();
                pieceStart = segment.startIndex + i;
                width = 0;
            }

            piece.addItem(box);
            width += boxWidth;
        }

        if (piece.size() > 0) {
            result.addItem(new LineSegment(piece, pieceStart, segment.breakable));
        }

        return result;
    }
}
