package com.aspose.python.pdf.internal.textflow;

import com.aspose.python.pdf.TextEncodingInternal;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.parsing.LineBreaker;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.IO.StreamWriter;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

/**
 * The Class TextLayoutWriter.
 */
public class TextLayoutWriter {

    /** The line spacing. */
    private double lineSpacing = 6.0;

    /**
     * Gets the max width.
     *
     * @return the max width
     */
    public double getMaxWidth() {
        return 600.0;
    }

    /**
     * Gets the line spacing.
     *
     * @return the line spacing
     */
    public double getLineSpacing() {
        return lineSpacing;
    }

    /**
     * Sets the line spacing.
     *
     * @param value
     *            the new line spacing
     */
    public void setLineSpacing(double value) {
        lineSpacing = value;
    }

    /** The lines. */
    private GenericList<TextBuilder2> lines = new GenericList<TextBuilder2>();

    /** The start line. */
    private int startLine = 0;

    /**
     * Gets the start line.
     *
     * @return the start line
     */
    public int getStartLine() {
        return startLine;
    }

    /**
     * Sets the start line.
     *
     * @param value
     *            the new start line
     */
    public void setStartLine(int value) {
        startLine = value;
    }

    /**
     * Pads the line with spaces up to the position and appends the char.
     *
     * @param line
     *            the line
     * @param position
     *            the position
     * @param c
     *            the char
     */
    public void setCharAt(int line, int position, char c) {
        // The line and any missing rows are padded with spaces first, so a short line gets the
        // char at index position. Example: "ab" with position 5 gets three spaces and the char
        // lands at index 5. If the line is already longer than position, the char is appended at
        // its end instead.
        ensureCell(line, position);
        lines.get_Item(line).append(c);
    }

    /**
     * Writes the lines to the stream, removing the common leading indent.
     *
     * @param stream
     *            the stream
     * @param encoding
     *            the encoding
     */
    public void writeTo(Stream stream, TextEncodingInternal encoding) {
        StreamWriter str = new StreamWriter(stream, encoding.getInternalFormat());
        try {
            // Finds the smallest leading-space count over the written lines and strips it from
            // each, so the text starts at the left edge. Example: "   ab" and "  cd" give an
            // indent of 2 and come out as " ab" and "cd".
            int minimalIndent = Integer.MAX_VALUE;
            for (int i = startLine; i < lines.size(); i++) {
                String s = lines.get_Item(i).toString();
                String ltrim = StringHelper.trimLeading(s, new char[] { ' ' });
                if (ltrim != null) {
                    // Lines whose text after the leading spaces starts with DEFAULT_SEPARATOR do
                    // not count toward the indent.
                    if (!StringHelper.startsWith(ltrim, StringHelper.DEFAULT_SEPARATOR)) {
                        int ind = StringHelper.indexOfText(s, ltrim);
                        if (ind >= 0 && minimalIndent > ind)
                            minimalIndent = ind;
                    }
                }
            }
            // If no line qualified, the indent falls back to 0 and nothing is stripped.
            if (minimalIndent == Integer.MAX_VALUE)
                minimalIndent = 0;

            for (int i = startLine; i < lines.size(); i++) {
                TextBuilder2 line = lines.get_Item(i);
                String s = line.toString();
                // A line no longer than the indent is written unchanged.
                String bline = s.length() > minimalIndent ? StringHelper.substringFrom(line.toString(), minimalIndent) : s;
                LineBreaker lineBreaker = new LineBreaker();
                lineBreaker.setText(bline);
                bline = lineBreaker.getResult();
                if (i == lines.size() - 1)
                    str.writeLastLine(bline);
                else
                    str.writeLine(bline);
            }
        } finally {
            // The writer is closed even if writing a line throws.
            str.close();
        }
    }

    /**
     * Ensure cell.
     *
     * @param line
     *            the line
     * @param position
     *            the position
     */
    private void ensureCell(int line, int position) {
        // Creates empty rows up to the requested line, so any line index can be written in any
        // order.
        if (lines.size() < line + 1) {
            for (int i = lines.size(); i < line + 1; i++) {
                lines.addItem(new TextBuilder2());
            }
        }
        TextBuilder2 l = lines.get_Item(line);
        // Pads with spaces until the length equals position. A line that is already long enough is
        // left as it is.
        if (l.getLength() - 1 < position - 1)
            l.appendRepeated(' ', position - 1 - (l.getLength() - 1));
    }
}
