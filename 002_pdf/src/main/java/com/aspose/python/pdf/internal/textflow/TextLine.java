package com.aspose.python.pdf.internal.textflow;

import com.aspose.python.pdf.internal.style.TextStyle;

/**
 * The Class TextLine.
 */
class TextLine {

    /** The buffer. */
    private StringBuilder buffer = new StringBuilder();

    /** The text. */
    private String text;

    /**
     * Append char.
     *
     * @param c
     *            the char
     */
    void appendChar(char c) {
        buffer.append(c);
        // Any append invalidates the cached text.
        text = null;
    }

    /**
     * Append string.
     *
     * @param s
     *            the string
     */
    void append(String s) {
        buffer.append(s);
        text = null;
    }

    /**
     * Gets the text.
     *
     * @return the text
     */
    String getText() {
        // The string is built only when asked for and reused until the next append.
        if (text == null)
            text = buffer.toString();
        return text;
    }

    /** The style. */
    private TextStyle style;

    /**
     * Gets the style.
     *
     * @return the style
     */
    TextStyle getStyle() {
        return style;
    }

    /**
     * Sets the style.
     *
     * @param value
     *            the new style
     */
    void setStyle(TextStyle value) {
        style = value;
    }

    /** The start column. */
    private int startColumn;

    /**
     * Gets the start column.
     *
     * @return the start column
     */
    int getStartColumn() {
        return startColumn;
    }

    /**
     * Sets the start column.
     *
     * @param value
     *            the new start column
     */
    void setStartColumn(int value) {
        startColumn = value;
    }

    /** The end column. */
    private int endColumn;

    /**
     * Gets the end column.
     *
     * @return the end column
     */
    int getEndColumn() {
        return endColumn;
    }

    /**
     * Sets the end column.
     *
     * @param value
     *            the new end column
     */
    void setEndColumn(int value) {
        endColumn = value;
    }

    /** The width cached. */
    private boolean widthCached = false;

    /** The width. */
    private double width = -Double.MAX_VALUE;

    /**
     * Gets the width.
     *
     * @return the width
     */
    public double getWidth() {
        // Computed once from the last operator's offset at the start column. Later changes to the
        // style or start column are not reflected.
        if (!widthCached) {
            width = getStyle().getLastOperator().getX(getStartColumn());
            widthCached = true;
        }
        return width;
    }

    /**
     * Instantiates a new text line.
     */
    public TextLine() {
        // A new line has an empty style and starts and ends at column 0.
        style = new TextStyle();
        startColumn = endColumn = 0;
    }
}
