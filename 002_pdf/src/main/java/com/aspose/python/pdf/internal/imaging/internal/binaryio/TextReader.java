/*
 * Base for character readers: subclasses supply peek and read, and the block, line and whole-text
 * reads are built on top of read, one character at a time. The defaults return -1, so an
 * unmodified reader behaves as an empty source, and the shared Null instance is such a reader.
 */
package com.aspose.python.pdf.internal.imaging.internal.binaryio;

import com.aspose.python.pdf.internal.imaging.internal.annotations.ArrayParameter;
import com.aspose.python.pdf.internal.imaging.internal.annotations.OutParameter;
import com.aspose.python.pdf.internal.ms.System.GC;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

@MarkerAnnotation
public abstract class TextReader implements Disposable {
    public static TextReader Null = new NullTextReader();

    protected TextReader() {
    }

    public void close() {
        this.dispose(true);
    }

    public void dispose() {
        this.dispose(true);
    }

    protected void dispose(boolean disposing) {
        if (disposing) {
            GC.suppressFinalize(this);
        }

    }

    public int peek() {
        return -1;
    }

    public int read() {
        return -1;
    }

    /**
     * Stops early at the end of input and returns how many characters were stored, which can be
     * fewer than count.
     */
    public int read(@OutParameter @ArrayParameter char[] buffer, int index, int count) {
        int i;
        for (i = 0; i < count; ++i) {
            int ch;
            if ((ch = this.read()) == -1) {
                return i;
            }

            buffer[index + i] = (char) ch;
        }

        return i;
    }

    /**
     * Keeps calling read until count is filled or a call returns 0; for count 10, reads of 4 and
     * then 6 give a total of 10.
     */
    public int readBlock(@OutParameter @ArrayParameter char[] buffer, int index, int count) {
        int totalReadCount = 0;

        while (true) {
            int byteRead = this.read(buffer, index, count);
            index += byteRead;
            totalReadCount += byteRead;
            count -= byteRead;
            if (byteRead == 0 || count <= 0) {
                return totalReadCount;
            }
        }
    }

    public String readLine() {
        TextBuilder2 sb = new TextBuilder2();

        int ch;
        while ((ch = this.read()) != -1) {
            if (ch == 10) {
                break;
            }

            // A carriage return also ends the line, and a line feed right after it is consumed, so
            // the pair counts as one break.
            if (ch == 13) {
                if (this.peek() == 10) {
                    this.read();
                }
                break;
            }

            sb.append((char) ch);
        }

        // Null is returned only at the end of input with nothing collected, so an empty line still
        // yields an empty string.
        return ch == -1 && sb.getLength() == 0 ? null : sb.toString();
    }

    public String readToEnd() {
        TextBuilder2 sb = new TextBuilder2();

        int ch;
        while ((ch = this.read()) != -1) {
            sb.append((char) ch);
        }

        return sb.toString();
    }

    static final class NullTextReader extends TextReader {

        NullTextReader() {
        }

        public String readLine() {
            return null;
        }

        public String readToEnd() {
            return StringHelper.EMPTY;
        }
    }

}
