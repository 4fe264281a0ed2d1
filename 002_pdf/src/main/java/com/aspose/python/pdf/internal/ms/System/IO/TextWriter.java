package com.aspose.python.pdf.internal.ms.System.IO;

import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.Environment;
import com.aspose.python.pdf.internal.ms.System.FormatProvider;

/**
 * A writer of characters. A subclass writes single characters (write(char)) and may take the
 * other writes over for speed; every write ends in write(char) otherwise.
 */
public abstract class TextWriter implements Disposable {
    /**
     * Formats the values this writer writes; null means the current culture.
     */
    protected FormatProvider formatProvider;

    private String newLine = Environment.getNewLine();

    protected TextWriter() {
    }

    protected TextWriter(FormatProvider formatProvider) {
        this.formatProvider = formatProvider;
    }

    /**
     * The encoding the written text ends up in.
     */
    public abstract CodePageEncoding getEncoding();

    public FormatProvider getFormatProvider() {
        return formatProvider;
    }

    public String getNewLine() {
        return newLine;
    }

    public void setNewLine(String value) {
        newLine = value == null ? Environment.getNewLine() : value;
    }

    /**
     * Writes one character; the base writer drops it.
     */
    public void write(char value) {
    }

    public void write(char[] buffer, int index, int count) {
        for (int i = 0; i < count; i++) {
            write(buffer[index + i]);
        }
    }

    public void write(char[] buffer) {
        if (buffer != null) {
            write(buffer, 0, buffer.length);
        }
    }

    /**
     * A null string writes nothing.
     */
    public void write(String value) {
        if (value != null) {
            write(value.toCharArray());
        }
    }

    public void writeLine() {
        write(newLine);
    }

    public void writeLine(String value) {
        write(value);
        writeLine();
    }

    /**
     * Hands everything written so far on to the underlying device; the base writer holds nothing.
     */
    public void flush() {
    }

    public void close() {
        dispose(true);
    }

    public void dispose() {
        dispose(true);
    }

    /**
     * Releases what the writer holds; disposing is false when called from a finalizer.
     */
    protected void dispose(boolean disposing) {
    }
}
