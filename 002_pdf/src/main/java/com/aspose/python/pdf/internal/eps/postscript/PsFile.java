/*
 * An abstract base for PostScript file objects that records a file name, a readable flag and a
 * position. Most I/O operations default to throwing IOException, so a subclass supports only the
 * operations it overrides, and it must supply open and isOpen.
 */
package com.aspose.python.pdf.internal.eps.postscript;

import java.io.IOException;
import java.io.Serializable;

public abstract class PsFile extends PsObject implements Serializable {
    protected String fileName;
    protected boolean readable;
    protected int position = 0;

    protected PsFile(String fileName, boolean readable) {
        super("file", true);
        this.readable = readable;
        this.fileName = fileName;
    }

    @Override
    public boolean execute(OperandStack operandStack) {
        // Executing a file object reports an IOError through error and still returns true.
        error(operandStack, new IOError());
        return true;
    }

    @Override
    public String getType() {
        return "filetype";
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public abstract void open() throws IOException;

    /**
     * read, readLine, writeCode, seek, length, available, flush and reset all throw until
     * overridden, while isEof and unread default to returning false and doing nothing.
     */
    public int read() throws IOException {
        throw new IOException();
    }

    public String readLine() throws IOException {
        throw new IOException();
    }

    public void writeCode(int code, boolean isBinary) throws IOException {
        throw new IOException();
    }

    public void seek(long position) throws IOException {
        throw new IOException();
    }

    public long length() throws IOException {
        throw new IOException();
    }

    public int available() throws IOException {
        throw new IOException();
    }

    public void flush() throws IOException {
        throw new IOException();
    }

    public void reset() throws IOException {
        throw new IOException();
    }

    public boolean isEof() {
        return false;
    }

    public void unread(int n) {
        // No-op by default.
    }

    public abstract boolean isOpen();

    @Override
    public String cvs() {
        return objectName;
    }

    @Override
    public String toString() {
        // Executable files get a star: an executable file named x.ps prints as "--*", then the
        // object name, then " (x.ps) --".
        return "--" + (isExecutable() ? "*" : "") + objectName + " (" + fileName + ")" + " --";
    }
}
