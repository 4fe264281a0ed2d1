/*
 * Exposes a file on disk as a Stream by wrapping a RandomAccessFile2 handle. The constructors
 * validate the path, mode and access, choose an "r" or "rw" open mode and set the canRead,
 * canWrite and canSeek flags. The read, write, position, length and flush members check the closed
 * flag and those flags before passing the call to the handle. The stream position is the handle's
 * offset, so reads, writes, seek, setPosition and the append start all share it. dispose closes
 * the handle, clears the three flags and sets closed, after which the guarded members throw
 * ObjectDisposedException2.
 */
package com.aspose.python.pdf.internal.ms.System.IO;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.SeekOrigin;
import com.aspose.python.pdf.internal.fileio.FileAccess;
import com.aspose.python.pdf.internal.fileio.FileMode;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO.IOException;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO.FileNotFoundException;

import com.aspose.python.pdf.internal.io.RandomAccessFile2;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.ms.System.ValueHolder;
import com.aspose.python.pdf.internal.ms.System.NotSupportedException3;
import com.aspose.python.pdf.internal.ms.System.ObjectDisposedException2;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;
import com.aspose.python.pdf.internal.ms.System.ArgumentOutOfRangeException3;
import com.aspose.python.pdf.internal.ms.System.AsyncCallback;

import java.io.File;

public class FileStream extends Stream {
    /**
     * Set only by dispose; the I/O, position and length members test it so that a disposed stream
     * fails with ObjectDisposedException2 instead of reaching the closed handle.
     */
    private boolean closed = false;
    private boolean canRead;
    private boolean canWrite;
    private boolean canSeek;
    /**
     * The handle's offset serves as the stream position and its size as the stream length.
     */
    private RandomAccessFile2 file;
    /**
     * Kept exactly as the caller passed it and returned by getPath without normalising.
     */
    private final String path;

    /**
     * When readable is true the file opens in "rw" mode and canWrite is true. Otherwise it opens
     * in "r" mode. canRead and canSeek are always true. With both flags true, an existing file is
     * deleted first, so writing starts from an empty file. With both false, a missing file fails
     * here with FileNotFoundException.
     */
    public FileStream(String name, boolean readable, boolean deleteOnExist) {
        path = name;
        // Deleting first means the "rw" open below starts from an empty file. In every other flag
        // combination an existing file is opened with its content intact.
        if (readable && deleteOnExist) {
            File file = new File(name);
            if (file.exists()) {
                file.delete();
            }
        } else if (!(readable || deleteOnExist)) {
            File file = new File(name);
            if (!file.exists()) {
                throw new FileNotFoundException("Can't find read-only file: " + name);
            }
        }
        file = new RandomAccessFile2(name, (readable ? "rw" : "r"));
        canWrite = readable;
        canRead = true;
        canSeek = true;
    }

    public FileStream(String path, int mode) {
        // APPEND gets write-only access because the private constructor rejects APPEND combined
        // with READ_WRITE; every other mode gets read-write access, so for example OPEN on a
        // missing file throws FileNotFoundException.
        this(path, mode, (mode == FileMode.APPEND) ? FileAccess.WRITE : FileAccess.READ_WRITE);
    }

    /**
     * The constructors without a buffer size pass -2, which is accepted and leads to the
     * unbuffered RandomAccessFile2 constructors; any other value must be positive and selects the
     * buffered ones.
     */
    private FileStream( int bufferSize, String path, int mode, int access) {
        if ((bufferSize != -2) && (bufferSize <= 0)) {
            throw new ArgumentOutOfRangeException3("bufferSize", "Positive number required.");
        }
        boolean m_isBuffered = (bufferSize > 0);

        this.path = path;
        if (path == null) {
            throw new ArgumentNullException2("path", "Path cannot be null.");
        }
        // check for empty path name
        if (StringHelper.trim(path).length() == 0) {
            throw new ArgumentException2("Empty path name is not legal.");
        }

        // verify enums
        if ((mode < FileMode.CREATE_NEW) || (mode > FileMode.APPEND)) {
            throw new ArgumentOutOfRangeException3("mode", "Enum value was out of legal range.");
        }

        if ((access < FileAccess.READ) || (access > FileAccess.READ_WRITE)) {
            throw new ArgumentOutOfRangeException3("access", "Enum value was out of legal range.");
        }

        // WRITE and READ_WRITE both open "rw" and differ only in canRead, so a write-only stream
        // still holds a readable handle, but read and readByte refuse it.
        String modeString = null;
        if (access == FileAccess.READ) {
            canWrite = false;
            canRead = true;
            modeString = "r";
        } else if (access == FileAccess.WRITE) {
            canWrite = true;
            canRead = false;
            modeString = "rw";
        } else {
            canWrite = true;
            canRead = true;
            modeString = "rw";
        }

        // access file
        File file = new File(path);

        // special case append : requires write-only access
        if (mode == FileMode.APPEND) {
            if (access == FileAccess.READ_WRITE) {
                throw new ArgumentException2("Append access can be requested only in write-only mode.");
            }
            if (access == FileAccess.READ) {
                throw new ArgumentException2(StringHelper.format("Combining FileMode: {0} with FileAccess: {1} is invalid.", new Object[]{ EnumBase.getName(FileMode.class, mode), EnumBase.getName(FileAccess.class, access)}));
            }
        }

        // mode+createnew,create,truncate can't be mixed with read access
        if (((mode == FileMode.CREATE_NEW) || (mode == FileMode.CREATE) || (mode == FileMode.TRUNCATE)) && (access == FileAccess.READ)) {
            throw new ArgumentException2(StringHelper.format("Combining FileMode: {0} with FileAccess: {1} is invalid.", new Object[]{ EnumBase.getName(FileMode.class, mode), EnumBase.getName(FileAccess.class, access)}));
        }

        // check condition
        if (file.exists()) {
            if (mode == FileMode.CREATE_NEW) {
                throw new IOException("Can't create new file. File '" + path + "' already exist.");
            }
            if ((mode == FileMode.CREATE) || (mode == FileMode.TRUNCATE)) {
                // in this case the existing file content is discarded
                file.delete();
            }
            // access already exist file
            if (m_isBuffered) {
                this.file = new RandomAccessFile2(file, modeString, bufferSize);
            } else {
                this.file = new RandomAccessFile2(file, modeString);
            }
            // Append starts at the old end: a 100-byte file gets offset 100, so the first write
            // lands after the existing content.
            if (mode == FileMode.APPEND) {
                this.file.setOffset(this.file.getSize());
            }
        } else {
            // When the file is missing, OPEN and TRUNCATE fail and the remaining modes reach one
            // of the opens below.
            if ((mode == FileMode.OPEN) || (mode == FileMode.TRUNCATE)) {
                // for these opening mode file must already exist
                throw new FileNotFoundException("Can't find file: " + path + ".", path);
            }
            if (m_isBuffered) {
                this.file = new RandomAccessFile2(file, modeString, bufferSize);
            } else {
                // overcome problem with read-only mode
                if ((modeString.equals("r")) && (mode == FileMode.OPEN_OR_CREATE)) {
                    this.file = new RandomAccessFile2(file, "rw");
                    this.file.setReadOnly(true);
                } else {
                    this.file = new RandomAccessFile2(file, modeString);
                }
            }
        }

        // file allways can be seeked
        canSeek = true;
    }

    /**
     * Passing -2 selects the unbuffered path in the private constructor.
     */
    public FileStream(String path, int mode, int access) {
        this(-2, path, mode, access);
    }

    public FileStream(String path, int mode, int access, int share) {
        this(path, mode, access);
    }

    /**
     * bufferSize goes to the private constructor, where a positive value selects a buffered
     * handle, -2 an unbuffered one, and anything else throws.
     */
    public FileStream(String path, int mode, int access, int share, int bufferSize) {
        this(bufferSize, path, mode, access);
    }

    @Override
    public boolean canRead() {
        return canRead;
    }

    @Override
    public boolean canSeek() {
        return canSeek;
    }

    @Override
    public boolean canWrite() {
        return canWrite;
    }

    @Override
    public long getLength() {
        // closed is tested before canSeek because dispose also clears canSeek; in the other order
        // a disposed stream would report NotSupportedException3 instead of disposal.
        if (closed) {
            throw new ObjectDisposedException2("Cannot access a closed file.");
        }
        if (!canSeek()) {
            throw new NotSupportedException3("Stream does not support seeking.");
        }
        return this.file.getSize();

    }

    @Override
    public long getPosition() {
        if (closed) {
            throw new ObjectDisposedException2("Cannot access a closed file.");
        }
        if (!canSeek()) {
            throw new NotSupportedException3("Stream does not support seeking.");
        }
        return this.file.getOffset();
    }

    @Override
    public void setPosition(long value) {
        // Only negative values are rejected here, before the closed check; any other value goes
        // straight to the handle's offset.
        if (value < 0) {
            throw new ArgumentOutOfRangeException3("value", "Non-negative number required.");
        }
        if (closed) {
            throw new ObjectDisposedException2("Cannot access a closed file.");
        }
        if (!canSeek()) {
            throw new NotSupportedException3("Stream does not support seeking.");
        }
        this.file.setOffset(value);
    }

    @Override
    public void flush() {
        if (closed) {
            throw new ObjectDisposedException2("Cannot access a closed file.");
        }
        this.file.flush();
    }

    @Override
    public long seek(long offset, int origin) {
        // The range test relies on SeekOrigin constants running from begin to end, so the switch
        // below always matches one case.
        if ((origin < SeekOrigin.begin) || (origin > SeekOrigin.end)) {
            throw new ArgumentException2("Invalid seek origin.");
        }
        if (closed) {
            throw new ObjectDisposedException2("Cannot access a closed file.");
        }
        if (!canSeek()) {
            throw new NotSupportedException3("Stream does not support seeking.");
        }
        // move by means of RandomAccessFile
        switch (origin) {
            case SeekOrigin.begin:
                this.file.setOffset(offset);
                break;
            case SeekOrigin.current:
                this.file.setOffset(this.file.getOffset() + offset);
                break;
            case SeekOrigin.end:
                this.file.setOffset(this.file.getSize() + offset);
                break;
        }
        return this.file.getOffset();
    }

    @Override
    protected void dispose(boolean disposing) {
        // The isClosed test lets dispose run more than once without closing the handle again, and
        // the finally block clears the flags and sets closed even when closeFile throws.
        try {
            if (this.file != null) {
                if (!this.file.isClosed()) {
                    this.file.closeFile();
                }
            }
        } finally {
            canRead = false;
            canWrite = false;
            canSeek = false;
            super.dispose(disposing);
            closed = true;
        }
    }

    @Override
    public void setLength(long length) {
        if (length < 0) {
            throw new ArgumentOutOfRangeException3("length", "Non-negative number required.");
        }

        // The order of checks is arguments, then closed, canSeek and canWrite, so a stream opened
        // with READ access fails with NotSupportedException3 after its arguments pass.
        if (length == Long.MAX_VALUE) {
            throw new ArgumentOutOfRangeException3("length", "file length too big");
        }

        if (closed) {
            throw new ObjectDisposedException2("Cannot access a closed file.");
        }

        if (!canSeek()) {
            throw new NotSupportedException3("Stream does not support seeking.");
        }

        if (!canWrite) {
            throw new NotSupportedException3("Stream does not support writing.");
        }

        file.setSize(length);
    }

    @Override
    public int read(byte[] buffer, int index, int count) {
        if (buffer == null) {
            throw new ArgumentNullException2("array", "Buffer cannot be null.");
        }
        if (index < 0) {
            throw new ArgumentOutOfRangeException3("offset", "Non-negative number required.");
        }
        if (count < 0) {
            throw new ArgumentOutOfRangeException3("count", "Non-negative number required.");
        }
        // The subtraction cannot overflow because index is already known to be non-negative; for
        // example, length 10, index 8 and count 3 fail because 2 < 3.
        if ((buffer.length - index) < count) {
            throw new ArgumentException2("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
        }
        if (closed) {
            throw new ObjectDisposedException2("Cannot access a closed file.");
        }
        if (this.canRead) {
            int red = file.readBytes(buffer, index, count);
            // A -1 from readBytes at end of file becomes 0, so callers see 0 when no data is left;
            // a shorter positive count is returned as it is.
            if (red == -1) {
                return 0;
            } else {
                return red;
            }
        } else {
            throw new NotSupportedException3("Stream does not support reading.");
        }
    }

    @Override
    public int readByte() {
        if (closed) {
            throw new ObjectDisposedException2("Cannot access a closed file.");
        }
        if (this.canRead) {
            // Returns readSingleByte's value directly, without the -1 mapping that read applies.
            return file.readSingleByte();
        }
        throw new NotSupportedException3("Stream does not support reading.");
    }

    @Override
    public void write(byte[] array, int offset, int count) {
        if (array == null) {
            throw new ArgumentNullException2("array", "Buffer cannot be null.");
        }

        // count is checked before offset here (read checks them the other way round), which only
        // changes which exception a call with both negative receives.
        if (count < 0) {
            throw new ArgumentOutOfRangeException3("count", "Non-negative number required.");
        }

        if (offset < 0) {
            throw new ArgumentOutOfRangeException3("offset", "Non-negative number required.");
        }

        if ((array.length - offset) < count) {
            throw new ArgumentException2("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
        }

        if (closed) {
            throw new ObjectDisposedException2("Cannot access a closed file.");
        }

        if (this.canWrite) {
            file.write(array, offset, count);
        } else {
            throw new NotSupportedException3("Stream does not support writing.");
        }
    }

    @Override
    public void writeByte(byte value) {
        if (closed) {
            throw new ObjectDisposedException2("Cannot access a closed file.");
        }

        if (this.canWrite) {
        	// The value goes to the handle as a single byte at the shared offset.
        	file.write(value);
        } else {
            throw new NotSupportedException3("Stream does not support writing.");
        }
    }

    public String getPath() {
        return this.path;
    }

    @Override
    public ValueHolder beginRead(byte[] buffer, int offset, int count, AsyncCallback callback, Object state) {
        // The argument and closed checks mirror read before Stream.beginRead takes over; the
        // returned holder is what endRead later expects.
        if (buffer == null) {
            throw new ArgumentNullException2("buffer");
        }
        if (offset < 0) {
            throw new ArgumentOutOfRangeException3("offset", "Non-negative number required.");
        }
        if (count < 0) {
            throw new ArgumentOutOfRangeException3("numBytes", "Non-negative number required.");
        }
        if ((buffer.length - offset) < count) {
            throw new ArgumentException2("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
        }
        if (closed) {
            throw new ObjectDisposedException2("Cannot access a closed file.");
        }
        return super.beginRead(buffer, offset, count, callback, state);
    }

    @Override
    public int endRead(ValueHolder asyncResult) {
        // Only null is rejected here; the rest of the handling is left to Stream.endRead.
        if (asyncResult == null) {
            throw new ArgumentNullException2("asyncResult");
        }
        return super.endRead(asyncResult);
    }

    @Override
    public ValueHolder beginWrite(byte[] array, int offset, int numBytes, AsyncCallback userCallback, Object stateObject) {
        // The checks mirror write before Stream.beginWrite takes over; the returned holder goes to
        // endWrite.
        if (array == null) {
            throw new ArgumentNullException2("array");
        }
        if (offset < 0) {
            throw new ArgumentOutOfRangeException3("offset", "Non-negative number required.");
        }
        if (numBytes < 0) {
            throw new ArgumentOutOfRangeException3("numBytes", "Non-negative number required.");
        }
        if ((array.length - offset) < numBytes) {
            throw new ArgumentException2("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
        }
        if (closed) {
            throw new ObjectDisposedException2("Cannot access a closed file.");
        }
        return super.beginWrite(array, offset, numBytes, userCallback, stateObject);
    }

    @Override
    public void endWrite(ValueHolder asyncResult) {
        if (asyncResult == null) {
            throw new ArgumentNullException2("asyncResult");
        }
        super.endWrite(asyncResult);
    }
}
