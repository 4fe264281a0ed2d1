/*
 * Holds a string and an index into it, and moves that index forward by a count, by a search, or by
 * skipping characters of a given kind. Reads do not throw at the end: current and charAt return
 * '\0' past the text, and every seek that finds nothing parks the index at the text length.
 * setText replaces the text and rewinds to 0, and it turns null into an empty string, so text is
 * never null.
 */
package com.aspose.python.pdf.internal.imaging.internal.expression;

import com.aspose.python.pdf.internal.ms.System.CharHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

// Simple advancing cursor over a string.
public class TextScanner {

    private static final char EOF = '\0';

    private String text;
    /**
     * Index of the next character to read; it equals the text length once the input is used up.
     */
    private int position;

    public TextScanner() {
        this.setText(null);
    }

    public TextScanner(String text) {
        this.setText(text);
    }

    public String getText() {
        return this.text;
    }

    public int getPosition() {
        return this.position;
    }

    public int getRemaining() {
        return this.text.length() - this.position;
    }

    public boolean isAtEnd() {
        return this.position >= this.text.length();
    }

    public void reset() {
        this.position = 0;
    }

    public void setText(String value) {
        this.text = value != null ? value : StringHelper.EMPTY;
        this.position = 0;
    }

    // current character, or '\0' at end of input
    public char current() {
        return this.charAt(0);
    }

    public char charAt(int offset) {
        int index = this.position + offset;
        // Only the upper bound is checked, so offset must keep position + offset non-negative.
        return index < this.text.length() ? this.text.charAt(index) : EOF;
    }

    public String substringFrom(int start) {
        return this.substring(start, this.text.length());
    }

    public String substring(int start, int end) {
        // end is exclusive because the helper takes a length; substring(2, 5) yields three
        // characters.
        return StringHelper.substring(this.text, start, end - start);
    }

    public void advance() {
        this.advanceBy(1);
    }

    public void advanceBy(int count) {
        // MathUtils.clamp is given the text length as its limit for the new index.
        this.position = MathUtils.clamp(this.position + count, this.text.length());
    }

    public void seek(String token) {
        this.seekIgnoreCase(token, false);
    }

    public void seekIgnoreCase(String token, boolean ignoreCase) {
        // The search starts at the current index, so text before it is never matched. ignoreCase
        // only chooses which of the two mode values is passed to StringHelper.indexOf.
        this.position = StringHelper.indexOf(this.text, token, this.position, ignoreCase ? (short) 5 : (short) 4);
        // When nothing is found, the index jumps to the end instead of keeping -1, so isAtEnd
        // becomes true and current returns '\0'.
        if (this.position < 0) {
            this.position = this.text.length();
        }
    }

    public void seekChar(char value) {
        this.position = StringHelper.indexOf(this.text, value, this.position);
        if (this.position < 0) {
            this.position = this.text.length();
        }
    }

    public void seekAny(char[] values) {
        this.position = StringHelper.indexOfAny(this.text, values, this.position);
        if (this.position < 0) {
            this.position = this.text.length();
        }
    }

    public void skipAny(char[] values) {
        // Stops at the first character that is not in values. values must not include '\0',
        // because current returns '\0' at the end of the text.
        while (isOneOf(this.current(), values)) {
            this.advance();
        }
    }

    public void skipLine() {
        char value = this.current();
        // Leaves the index on the '\r' or '\n' itself, not past it, so the caller must consume the
        // line break. On the last line it stops at the end.
        while (value != '\r' && value != '\n' && !this.isAtEnd()) {
            this.advance();
            value = this.current();
        }
    }

    public void skipWhitespace() {
        while (CharHelper.isWhitespace(this.current())) {
            this.advance();
        }
    }

    /**
     * Linear scan; an empty values array matches nothing.
     */
    protected static boolean isOneOf(char value, char[] values) {
        for (char candidate : values) {
            if (value == candidate) {
                return true;
            }
        }
        return false;
    }
}
