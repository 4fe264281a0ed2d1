/*
 * Adapts a RandomAccessFile to the ByteStream contract, measuring positions from the file pointer
 * captured at construction instead of from byte zero. Reads, writes and seeks go straight to the
 * file. A java.io.IOException from the file is rethrown as the library's own IOException, with the
 * original as its cause. Once disposed, the file is closed and released, and read, write, seek and
 * setPosition reject further use.
 */
package com.aspose.python.pdf.internal.imaging.internal.streams3;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ObjectDisposedException;
import com.aspose.python.pdf.internal.imaging.internal.process.Preconditions;
import com.aspose.python.pdf.internal.fileio.ByteStream;

import java.io.RandomAccessFile;

public class FileStream extends ByteStream {

    private static final String nonNegativeMessage = "Non-negative number required.";
    /**
     * The file offset that stream position 0 maps to. If the pointer is at 100 at construction,
     * getPosition reports 0 there and seek(20, 0) moves the file to byte 120.
     */
    private final long basePosition;
    private RandomAccessFile file;
    private boolean disposed = false;

    public FileStream(RandomAccessFile file) {
        this.file = file;
        try {
            // Reading the pointer here fixes the base, so the caller must position the file before
            // wrapping it.
            this.basePosition = file.getFilePointer();
        } catch (java.io.IOException e) {
            throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO.IOException(e.getMessage(), e);
        }
    }

    @Override
    public boolean canRead() {
        return true;
    }

    @Override
    public boolean canSeek() {
        return true;
    }

    @Override
    public boolean canWrite() {
        return true;
    }

    @Override
    public long getLength() {

        try {
            // Returns the length of the whole file, not of the part after the base: with a base of
            // 100 and a 300-byte file this reports 300, while positions reach only 200.
            return file.length();
        } catch (java.io.IOException e) {
            throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO.IOException(e.getMessage(), e);
        }
    }

    @Override
    public void setLength(long value) {
        try {
            file.setLength(value);
        } catch (java.io.IOException e) {
            throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO.IOException(e.getMessage(), e);
        }
    }

    @Override
    public long getPosition() {
        try {
            return (file.getFilePointer() - basePosition);
        } catch (java.io.IOException e) {
            throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO.IOException(e.getMessage(), e);
        }
    }

    @Override
    public void setPosition(long value) {
        if (basePosition < 0)
            throw new ArgumentOutOfRangeException("value", nonNegativeMessage);

        if (disposed)
            throw new ObjectDisposedException("Cannot access a closed file.");

        try {
            // The requested position is taken relative to the base, matching getPosition.
            file.seek(basePosition + value);
        } catch (java.io.IOException e) {
            throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO.IOException(e.getMessage(), e);
        }
    }

    /**
     * Writes go straight to the RandomAccessFile and this class keeps no buffer, so there is
     * nothing to push out.
     */
    @Override
    public void flush() {
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        if (disposed)
            throw new ObjectDisposedException("Cannot access a closed file.");

        if (buffer == null)
            throw new ArgumentNullException("buffer", "Buffer cannot be null.");

        if (offset < 0)
            throw new ArgumentOutOfRangeException("offset", "Non-negative number required.");

        if (count < 0)
            throw new ArgumentOutOfRangeException("count", "Non-negative number required.");

        // Example: a 10-byte buffer with offset 4 leaves room for 6 bytes, so a count of 7 is
        // rejected.
        if (buffer.length - offset < count)
            throw new ArgumentException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");

        try {
            int r = file.read(buffer, offset, count);
            // RandomAccessFile signals end of file with -1. It is turned into 0, so callers see
            // end of data as a zero count, the same result as a zero-length request.
            return (r == -1 ? 0 : r);
        } catch (java.io.IOException e) {
            throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO.IOException(e.getMessage(), e);
        }
    }

    @Override
    public long seek(long offset, int origin) {
        try {
            // origin: 0 = from base position, 1 = from current position, 2 = from end
            if (origin < 0 || origin > 2)
                throw new ArgumentException("Invalid seek origin.");

            if (disposed)
                throw new ObjectDisposedException("Cannot access a closed file.");

            switch (origin) {
                case 0:
                    file.seek(basePosition + offset);
                    break;
                case 1:
                    // The current file pointer is absolute, so the base is not added again for a
                    // relative seek.
                    file.seek((file.getFilePointer()) + offset);
                    break;
                case 2:
                    // Seeking from the end uses the full file length: with a base of 100 and a
                    // 300-byte file, seek(-10, 2) puts the pointer at 290 and returns 190.
                    file.seek(file.length() + offset);
                    break;
            }
            return file.getFilePointer() - basePosition;
        } catch (java.io.IOException e) {
            throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO.IOException(e.getMessage(), e);
        }
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        if (disposed)
            throw new ObjectDisposedException("Cannot access a closed file.");

        if (buffer == null)
            throw new ArgumentNullException("buffer", "Buffer cannot be null.");

        if (count < 0)
            throw new ArgumentOutOfRangeException("count", "Non-negative number required.");

        if (offset < 0)
            throw new ArgumentOutOfRangeException("offset", "Non-negative number required.");

        if (buffer.length - offset < count)
            throw new ArgumentException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");

        try {
            // Bytes go to the current file pointer, overwriting existing data and growing the file
            // when the write runs past its end.
            file.write(buffer, offset, count);
        } catch (java.io.IOException e) {
            throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO.IOException(e.getMessage(), e);
        }
    }

    @Override
    protected void dispose(final boolean disposing) {
        try {
            // The disposed flag keeps a second dispose from closing the file again.
            if (!disposed && file != null)
                file.close();
        } catch (java.io.IOException e) {
            // A failure to close is only logged, so dispose itself does not throw it.
            Preconditions.log(e);
        } finally {
            // Runs even when close fails, so the stream is still marked disposed and its file
            // reference dropped.
            file = null;
            super.dispose(disposing);
            disposed = true;
        }
    }
}
