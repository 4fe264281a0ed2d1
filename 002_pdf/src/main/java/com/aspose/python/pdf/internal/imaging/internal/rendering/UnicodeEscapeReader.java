/*
 * Each fallback call replaces the pending text with an escape and resets the read position.
 * getNextChar then returns that text one char at a time, movePrevious steps back one char, and
 * getRemaining counts what is left.
 */
package com.aspose.python.pdf.internal.imaging.internal.rendering;

import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.TypeNameHelper;
import com.aspose.python.pdf.internal.imaging.internal.encoding3.CharFallbackReader;

// Replaces characters that cannot be encoded with "\U+XXXX" escapes
public class UnicodeEscapeReader extends CharFallbackReader {
    private String text = "";
    private int position = 0;

    @Override
    public int getRemaining() {
        return text.length() - position;
    }

    @Override
    public boolean fallback(char charUnknown, int index) {
        text = toUnicodeEscape(charUnknown);
        position = 0;
        return true;
    }

    @Override
    public boolean fallback(char charUnknownHigh, char charUnknownLow, int index) {
        // A surrogate pair becomes two escapes back to back, one per half, giving 14 chars.
        text = StringHelper.concat(new String[]{UnicodeEscapeReader.toUnicodeEscape(charUnknownHigh),
                UnicodeEscapeReader.toUnicodeEscape(charUnknownLow)});
        position = 0;
        return true;
    }

    @Override
    public char getNextChar() {
        if (position < text.length()) {
            return text.charAt(position++);
        }
        // Once the text is used up, 0 is returned rather than an exception.
        return 0;
    }

    @Override
    public boolean movePrevious() {
        if (position == 0) {
            return false;
        }
        position--;
        return true;
    }

    private static String toUnicodeEscape(char value) {
        // The value is formatted with X4, so 0xE9 becomes \U+00E9.
        return StringHelper.concat(new String[]{"\\U+", TypeNameHelper.format(value, "X4")});
    }
}
