package com.aspose.python.pdf.internal.io;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO.IOException;

import java.io.File;
import java.io.RandomAccessFile;

/**
 * The file under ms.System.IO.FileStream: a java.io.RandomAccessFile whose I/O failures surface
 * as the unchecked IOException. A file opened "rw" can be marked read-only, which refuses writes.
 */
public class RandomAccessFile2 {
    private final RandomAccessFile file;
    private boolean readOnly;
    private boolean closed;

    /**
     * mode is "r" or "rw", as for RandomAccessFile.
     */
    public RandomAccessFile2(String name, String mode) {
        this(new File(name), mode);
    }

    public RandomAccessFile2(File file, String mode) {
        try {
            this.file = new RandomAccessFile(file, mode);
        } catch (java.io.FileNotFoundException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    /**
     * The buffer size is a hint; reads and writes go straight to the file.
     */
    public RandomAccessFile2(File file, String mode, int bufferSize) {
        this(file, mode);
    }

    public void setReadOnly(boolean value) {
        readOnly = value;
    }

    public long getSize() {
        try {
            return file.length();
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    public void setSize(long length) {
        checkWritable();
        try {
            file.setLength(length);
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    public long getOffset() {
        try {
            return file.getFilePointer();
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    public void setOffset(long offset) {
        try {
            file.seek(offset);
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    /**
     * Reads up to count bytes into buffer at index; -1 at the end of the file.
     */
    public int readBytes(byte[] buffer, int index, int count) {
        try {
            return file.read(buffer, index, count);
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    /**
     * The next byte (0 to 255), or -1 at the end of the file.
     */
    public int readSingleByte() {
        try {
            return file.read();
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    public void write(byte[] buffer, int offset, int count) {
        checkWritable();
        try {
            file.write(buffer, offset, count);
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    public void write(int value) {
        checkWritable();
        try {
            file.write(value);
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    /**
     * Writes go straight to the file, so there is nothing held back to flush.
     */
    public void flush() {
    }

    public boolean isClosed() {
        return closed;
    }

    public void closeFile() {
        closed = true;
        try {
            file.close();
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    private void checkWritable() {
        if (readOnly) {
            throw new IOException("The file is read-only.");
        }
    }
}
