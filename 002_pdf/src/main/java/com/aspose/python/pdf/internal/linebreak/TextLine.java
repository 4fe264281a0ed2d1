package com.aspose.python.pdf.internal.linebreak;

import com.aspose.python.pdf.CoordinateOrigin;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;

/**
 * A text segment laid out on a line, which can be widened by inserting space after its
 * characters (for example to justify or to keep underline offsets) and whose width changes move
 * the text that follows it on the line.
 */
public class TextLine extends ContentOperator {
    private final HashDictionary<Integer, Double> spaceInsertions = new HashDictionary<Integer, Double>();

    public TextLine(String text, double[] glyphWidths, double x, double y, double fontSize, double ascent, double descent) {
        super(text, glyphWidths, x, y, fontSize, ascent, descent);
    }

    /**
     * The extra widths inserted after characters, by character index.
     */
    public HashDictionary<Integer, Double> getSpaceInsertions() {
        return spaceInsertions;
    }

    /**
     * Inserts width after character index; a second insertion at the same index adds to it.
     */
    public void insertSpaces(int index, double width) {
        Double present = spaceInsertions.containsKey(index) ? spaceInsertions.get_Item(index) : null;
        spaceInsertions.set_Item(index, present == null ? width : present + width);
        updateMetrics();
        setDirty(true);
    }

    /**
     * The width the underline offsets (TextState char offsets, through insertSpaces) have added to
     * the line: the sum of the inserted widths.
     */
    public double getUnderlineWidth() {
        double width = 0;
        for (Object item : spaceInsertions) {
            width += ((com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair<Integer, Double>) item).getValue();
        }
        return width;
    }

    /**
     * The width the inserted spaces take when each insertion is made of whole spaces spaceWidth
     * wide: every inserted width rounded to its number of spaces, times spaceWidth.
     */
    public double computeSpacing(double spaceWidth) {
        if (spaceWidth == 0)
            return 0;
        double width = 0;
        for (Object item : spaceInsertions) {
            double inserted = ((com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair<Integer, Double>) item).getValue();
            width += Math.round(inserted / spaceWidth) * spaceWidth;
        }
        return width;
    }

    @Override
    protected double extraAdvance(int index) {
        // updateMetrics runs in the base constructor, before the map is assigned
        if (spaceInsertions == null || !spaceInsertions.containsKey(index))
            return 0;
        return spaceInsertions.get_Item(index);
    }

    /**
     * Moves the segments of the line that follow this one by delta, after this one's width
     * changed by delta. A moved segment is kept from running past rightEdge.
     */
    public void adjustPosition(GenericList segments, double delta, double rightEdge) {
        for (Object item : segments) {
            ContentOperator other = (ContentOperator) item;
            if (other == this || other.getX(0) < getX(0))
                continue;
            double x = other.getX(0) + delta;
            if (x + other.getWidth() > rightEdge)
                x = Math.max(other.getX(0), rightEdge - other.getWidth());
            other.setCoordinate(x, other.getY(0), CoordinateOrigin.BaseLine);
        }
    }
}
