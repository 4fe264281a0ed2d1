package com.aspose.python.pdf.internal.textflow;

import com.aspose.python.pdf.internal.linebreak.ContentOperator;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair;

import java.util.Iterator;

/**
 * The Class TextColumn.
 */
public class TextColumn {

    /** The blocks. */
    private LineGroupMap blocks = new LineGroupMap();

    /**
     * Gets the blocks.
     *
     * @return the blocks
     */
    public LineGroupMap getBlocks() {
        // The live map is returned, so changes made through it affect this column.
        return blocks;
    }

    /**
     * Sets the blocks.
     *
     * @param value
     *            the new blocks
     */
    void setBlocks(LineGroupMap value) {
        blocks = value;
    }

    /**
     * Gets the width.
     *
     * @return the width
     */
    public double getWidth() {
        // end is 0 until setEnd is called, so the width can be negative before then.
        return getEnd() - getStart();
    }

    /** The start. */
    private double start;

    /**
     * Gets the start.
     *
     * @return the start
     */
    public double getStart() {
        return start;
    }

    /** The end. */
    private double end;

    /**
     * Gets the end.
     *
     * @return the end
     */
    public double getEnd() {
        return end;
    }

    /**
     * Sets the end.
     *
     * @param right
     *            the new end
     */
    void setEnd(double right)
    {
        end = right;
    }

    /**
     * Gets the center.
     *
     * @return the center
     */
    double getCenter() {
        // Midpoint of start and end. Example: 10 and 30 give 20.
        return getStart() + (getEnd() - getStart()) / 2;
    }

    /**
     * Instantiates a new text column.
     *
     * @param start
     *            the start
     */
    public TextColumn(double start) {
        this.start = start;
    }

    /**
     * Gets the distinct chars of all lines.
     *
     * @return the chars
     */
    public GenericList<ContentOperator> getChars() {
        // Collects operators in first-seen order across groups, lines and runs. One already in the
        // list is not added again.
        GenericList<ContentOperator> chars = new GenericList<ContentOperator>();
        @SuppressWarnings("rawtypes")
        Iterator blockIt = blocks.iterator();
        while (blockIt.hasNext()) {
            @SuppressWarnings("rawtypes")
            KeyValuePair block = (KeyValuePair) blockIt.next();
            @SuppressWarnings("unchecked")
            Iterator<TextLine> it = ((TextLineList) block.getValue()).iterator();
            while (it.hasNext()) {
                TextLine line = it.next();
                for (int i = 0; i < line.getStyle().size(); i++) {
                    Iterator<ContentOperator> op = line.getStyle().getSequence(i).iterator();
                    while (op.hasNext()) {
                        ContentOperator chunk = op.next();
                        if (!chars.containsItem(chunk))
                            chars.addItem(chunk);
                    }
                }
            }
        }
        return chars;
    }
}
