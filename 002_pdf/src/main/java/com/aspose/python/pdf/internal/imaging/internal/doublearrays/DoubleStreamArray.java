/*
 * Keeps a fixed-length array of doubles in a temporary file and reads or writes one slot at a
 * time. Each access seeks to index times 8 and uses RandomAccessFile's 8-byte big-endian double.
 * Both accessors are synchronized because they share the file pointer. dispose releases the file
 * and deletes it only when the array is marked temporary.
 */
package com.aspose.python.pdf.internal.imaging.internal.doublearrays;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.buffer.FloatArrayWritable;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO.IOException;
import com.aspose.python.pdf.internal.ms.System.IO.Path2;

import java.io.File;
import java.io.RandomAccessFile;

/**
 * Sequence of doubles kept in a file in the temporary directory (8 bytes each, in index order), for
 * when the heap cannot hold them. A temporary one deletes its file when disposed.
 */
public class DoubleStreamArray implements FloatArrayWritable, Disposable {
    private final long length;
    private final File file;
    private RandomAccessFile data;
    /**
     * False by default, so the file is kept after dispose unless setTemporary(true) is called
     * first.
     */
    private boolean temporary;

    public DoubleStreamArray(long length) {
        this(length, 0d);
    }

    public DoubleStreamArray(long length, double fill) {
        if (length < 0) {
            throw new ArgumentOutOfRangeException("length", "length is less than zero.");
        }
        this.length = length;
        try {
            this.file = File.createTempFile("doubles", ".tmp", new File(Path2.getTempPath()));
            this.data = new RandomAccessFile(file, "rw");
            boolean filled = false;
            try {
                // For example, a length of 3 sets the file to 24 bytes. A fill of 0 skips the loop
                // and leaves the file as setLength made it.
                data.setLength(length * 8);
                if (fill != 0) {
                    for (long i = 0; i < length; i++) {
                        // Writes go in sequence from offset 0, the position of a newly opened
                        // file, so slot i holds the fill at byte 8 * i.
                        data.writeDouble(fill);
                    }
                }
                filled = true;
            } finally {
                // If setLength or a write throws, the file is closed and deleted before the
                // exception leaves, so no half-built file remains.
                if (!filled) {
                    try {
                        data.close();
                    } finally {
                        data = null;
                        file.delete();
                    }
                }
            }
        } catch (java.io.IOException e) {
            // The JDK exception is rethrown as the library's IOException, keeping only its
            // message.
            throw new IOException(e.getMessage());
        }
    }

    public final boolean isTemporary() {
        return temporary;
    }

    public final void setTemporary(boolean value) {
        this.temporary = value;
    }

    @Override
    public long getLongLength() {
        return length;
    }

    @Override
    public double getDouble(int index) {
        // The int index is widened and goes through the same bounds check and seek.
        return getDoubleAt(index);
    }

    @Override
    public void setDouble(int index, double value) {
        setDoubleAt(index, value);
    }

    @Override
    public synchronized double getDoubleAt(long index) {
        checkIndex(index);
        try {
            // Seek and read must not be split by another thread's seek, which is why the method is
            // synchronized.
            data.seek(index * 8);
            return data.readDouble();
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage());
        }
    }

    @Override
    public synchronized void setDoubleAt(long index, double value) {
        checkIndex(index);
        try {
            data.seek(index * 8);
            data.writeDouble(value);
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage());
        }
    }

    /** Closes the file, and deletes it when the array is temporary. */
    @Override
    public synchronized void dispose() {
        // A null handle makes a second dispose do nothing.
        if (data != null) {
            try {
                data.close();
            } catch (java.io.IOException e) {
                throw new IOException(e.getMessage());
            } finally {
                data = null;
                if (temporary) {
                    file.delete();
                }
            }
        }
    }

    private void checkIndex(long index) {
        // For length 3, index 2 passes (bytes 16 to 23) and index 3 is rejected.
        if (index < 0 || index >= length) {
            throw new ArgumentOutOfRangeException("index", "index is outside the bounds of the array.");
        }
    }
}
