/*
 * Reads characters and lines from one in-memory string by moving a position index over it. The
 * length is captured once at construction, and every read checks the text reference first, because
 * dispose sets it to null and any later call then throws ObjectDisposedException.
 * Single-character, block, line and rest-of-text reads all share the one position, so they can be
 * mixed, and each continues where the previous one stopped.
 */
package com.aspose.python.pdf.internal.imaging.internal.binaryio;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ObjectDisposedException;
import com.aspose.python.pdf.internal.imaging.internal.annotations.ArrayParameter;
import com.aspose.python.pdf.internal.imaging.internal.annotations.OutParameter;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

@MarkerAnnotation
public class StringReader2 extends TextReader {
    private String text;
    private int position;
    private final int length;

    public StringReader2(String s) {
        if (s == null) {
            throw new ArgumentNullException("s");
        }

        this.text = s;
        this.position = 0;
        this.length = s.length();
    }

    public void close() {
        this.dispose(true);
    }

    protected void dispose(boolean disposing) {
        this.text = null;
        super.dispose(disposing);
    }

    public int peek() {
        if (this.text == null) {
            throwDisposed();
        }

        if (this.position >= this.length) {
            return -1;
        }

        return this.text.charAt(this.position);
    }

    public int read() {
        if (this.text == null) {
            throwDisposed();
        }

        return this.position >= this.length ? -1 : this.text.charAt(this.position++);
    }

    public int read(@OutParameter @ArrayParameter char[] buffer, int index, int count) {
        if (this.text == null) {
            throwDisposed();
        }

        if (buffer == null) {
            throw new ArgumentNullException("buffer");
        }

        // This capacity check runs before the sign checks, so a negative count can pass it and
        // then fail below with ArgumentOutOfRangeException.
        if (buffer.length - index < count) {
            throw new ArgumentException();
        }

        if (index >= 0 && count >= 0) {
            int n;
            // The count is clipped to the characters left: with length 10, position 7 and count 5,
            // n becomes 3. At the end of the text n is 0, which is returned instead of -1.
            if (this.position > this.length - count) {
                n = this.length - this.position;
            } else {
                n = count;
            }

            StringHelper.copyTo(this.text, this.position, buffer, index, n);
            this.position += n;
            return n;
        } else {
            throw new ArgumentOutOfRangeException();
        }
    }

    static char[] newLineChars;

    public String readLine() {
        if (this.text == null) {
            throwDisposed();
        }

        if (this.position >= this.text.length()) {
            return null;
        } else {
            char[] newLineChars;
            // The separator array is built lazily and cached in a static field shared by all
            // instances.
            if ((newLineChars = StringReader2.newLineChars) == null) {
                newLineChars = StringReader2.newLineChars = new char[]{'\n', '\r'};
            }

            int pos = this.position;
            int endPos = StringHelper.indexOfAny(this.text, newLineChars, pos);
            if (endPos == -1) {
                // When there is no line break, the rest of the text is the last line, and position
                // moves to the end, so the next call returns null.
                return this.readToEnd();
            } else {
                // A carriage return followed by a line feed counts as one break. For "ab\r\ncd"
                // read from position 0, endPos is 2, the result is "ab" and position moves to 4; a
                // lone carriage return or line feed advances position by one.
                boolean isCRLF = this.text.charAt(endPos) == '\r' && endPos + 1 < this.text.length() && this.text.charAt(endPos + 1) == '\n';
                String ret = StringHelper.substring(this.text, pos, endPos - pos);
                this.position = endPos + (isCRLF ? 2 : 1);
                return ret;
            }
        }
    }

    public String readToEnd() {
        if (this.text == null) {
            throwDisposed();
        }

        String ret = StringHelper.substring(this.text, this.position, this.length - this.position);
        this.position = this.length;
        return ret;
    }

    static void throwDisposed() {
        throw new ObjectDisposedException("StringReader", "Cannot read from a closed StringReader");
    }
}
