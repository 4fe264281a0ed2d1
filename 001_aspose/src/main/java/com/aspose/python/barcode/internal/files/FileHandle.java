package com.aspose.python.barcode.internal.files;

import com.aspose.python.barcode.internal.exceptions.FileNotFoundException2;
import com.aspose.python.barcode.internal.exceptions.IOException2;
import com.aspose.python.barcode.internal.exceptions.ObjectDisposedException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * An open file with a read/write position, in mode "r" (read only) or "rw" (read and write;
 * a missing file is created). The file is opened on the first operation, or at once after
 * setCreateOnOpen(true).
 */
public class FileHandle {
    private final File file;
    private final String mode;
    private RandomAccessFile access;
    private boolean closed;

    public FileHandle(String path, String mode) {
        this(new File(path), mode);
    }

    public FileHandle(File file, String mode) {
        this.file = file;
        this.mode = mode;
        if ("r".equals(mode) && !file.isFile()) {
            throw new FileNotFoundException2("Could not find file '" + file.getPath() + "'.", file.getPath());
        }
    }

    /**
     * RandomAccessFile does its own buffering, so bufferSize only has to be positive.
     */
    public FileHandle(File file, String mode, int bufferSize) {
        this(file, mode);
    }

    public void setCreateOnOpen(boolean create) {
        if (create) {
            file();
        }
    }

    private RandomAccessFile file() {
        if (this.closed) {
            throw new ObjectDisposedException("FileHandle", "Cannot access a closed file.");
        }
        if (this.access == null) {
            try {
                this.access = new RandomAccessFile(this.file, this.mode);
            } catch (FileNotFoundException e) {
                throw new FileNotFoundException2(e.getMessage(), this.file.getPath());
            }
        }
        return this.access;
    }

    public long getLength() {
        try {
            return file().length();
        } catch (IOException e) {
            throw new IOException2(e.getMessage(), e);
        }
    }

    public void setLength(long length) {
        try {
            file().setLength(length);
        } catch (IOException e) {
            throw new IOException2(e.getMessage(), e);
        }
    }

    public long getPosition() {
        try {
            return file().getFilePointer();
        } catch (IOException e) {
            throw new IOException2(e.getMessage(), e);
        }
    }

    public void setPosition(long position) {
        try {
            file().seek(position);
        } catch (IOException e) {
            throw new IOException2(e.getMessage(), e);
        }
    }

    /**
     * Reads at most count bytes; returns how many were read, 0 at the end of the file.
     */
    public int read(byte[] buffer, int offset, int count) {
        try {
            int n = file().read(buffer, offset, count);
            return n < 0 ? 0 : n;
        } catch (IOException e) {
            throw new IOException2(e.getMessage(), e);
        }
    }

    /**
     * The next byte, or -1 at the end of the file.
     */
    public int readByte() {
        try {
            return file().read();
        } catch (IOException e) {
            throw new IOException2(e.getMessage(), e);
        }
    }

    public void write(byte[] buffer, int offset, int count) {
        try {
            file().write(buffer, offset, count);
        } catch (IOException e) {
            throw new IOException2(e.getMessage(), e);
        }
    }

    public void write(byte value) {
        try {
            file().write(value);
        } catch (IOException e) {
            throw new IOException2(e.getMessage(), e);
        }
    }

    /**
     * Writes go straight to the file, so this only forces them to the device.
     */
    public void flush() {
        if (this.access != null) {
            try {
                this.access.getFD().sync();
            } catch (IOException e) {
                throw new IOException2(e.getMessage(), e);
            }
        }
    }

    public boolean isClosed() {
        return this.closed;
    }

    public void close() {
        this.closed = true;
        if (this.access != null) {
            try {
                this.access.close();
            } catch (IOException e) {
                throw new IOException2(e.getMessage(), e);
            }
        }
    }
}
