/*
 * Wraps a RandomAccessFile2 handle as a ByteStream, checking a path, open mode and access pair up
 * front and mapping them onto the handle's "r" or "rw" mode. The constructors fix the readable,
 * writable and seekable flags once, and each read, write and position call checks the disposed
 * flag and those flags before delegating to the handle. dispose closes the handle and clears the
 * flags; after that, members that touch the file throw ObjectDisposedException and canRead,
 * canWrite and canSeek return false. The asynchronous calls validate here and leave the work to
 * the base stream.
 */
package com.aspose.python.pdf.internal.fileio;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO.FileNotFoundException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO.IOException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ObjectDisposedException;
import com.aspose.python.pdf.internal.io.RandomAccessFile2;
import com.aspose.python.pdf.internal.system.AsyncCallback;
import com.aspose.python.pdf.internal.system.AsyncResult;
import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

import java.io.File;

public class FileStream extends ByteStream {

    /**
     * Becomes true only at the very end of dispose, after file has been set to null.
     */
    private boolean disposed = false;
    private RandomAccessFile2 file;
    /**
     * Set from the requested access, not from the handle's mode: a read-only OPEN_OR_CREATE on a
     * missing file holds an "rw" handle but still reports itself not writable.
     */
    private boolean readable;
    private boolean writable;
    /**
     * True from construction until dispose clears it.
     */
    private boolean seekable;
    private final String path;

    /**
     * With write and create both set, any existing file is deleted first, so its old contents are
     * gone. With neither flag set, the file must exist and is opened "r". The mixed cases open the
     * file without checking whether it exists. The stream is always readable and seekable, and it
     * is writable only when write is true.
     */
    public FileStream(String path, boolean write, boolean create) {

        this.path = path;

        if (write && create) {
            File f = new File(path);
            if (f.exists()) {
                f.delete();
            }
        } else if (!write && !create) {
            if (!new File(path).exists()) {
                throw new FileNotFoundException("Can't find read-only file: " + path);
            }
        }
        file = new RandomAccessFile2(path, write ? "rw" : "r");
        writable = write;
        readable = true;
        seekable = true;
    }

    /**
     * Chooses WRITE for APPEND, since the main constructor accepts APPEND only with write-only
     * access, and READ_WRITE for every other mode. Example: an existing 120-byte file opened with
     * APPEND ends up writable, not readable, and positioned at offset 120.
     */
    public FileStream(String path, int mode) {
        this(path, mode, mode == FileMode.APPEND ? FileAccess.WRITE : FileAccess.READ_WRITE);
    }

    /**
     * bufferSize comes first so that this signature stays distinct from the public (String, int,
     * int, int) constructor. Checks run in a fixed order (buffer size, path, mode range, access
     * range, mode/access pairs, then existence), so a call reports the first check it fails, and
     * each of these throws happens before a handle is opened.
     */
    private FileStream(int bufferSize, String path, int mode, int access) {

        // -2 selects the default buffer size
        if (bufferSize != -2 && bufferSize <= 0) {
            throw new ArgumentOutOfRangeException("bufferSize", "Positive number required.");
        }

        // True only when an explicit positive size was given, and only then is the size passed to
        // the file. The value -2 leaves it false.
        boolean useDefaultBufferSize = bufferSize > 0;
        this.path = path;

        if (path == null) {
            throw new ArgumentNullException("path", "Path cannot be null.");
        }

        // A path made only of whitespace is rejected just like an empty one.
        if (StringHelper.trim(path).length() == 0) {
            throw new ArgumentException("Empty path name is not legal.");
        }

        if (mode < FileMode.CREATE_NEW || mode > FileMode.APPEND) {
            throw new ArgumentOutOfRangeException("mode", "Enum value was out of legal range.");
        }

        // Only READ, WRITE and READ_WRITE (1 to 3) get through; NONE, DELETE and INHERITABLE are
        // rejected even though FileAccess defines them.
        if (access < FileAccess.READ || access > FileAccess.READ_WRITE) {
            throw new ArgumentOutOfRangeException("access", "Enum value was out of legal range.");
        }

        String fileAccessParam;

        // WRITE and READ_WRITE both need an "rw" handle; WRITE differs only in clearing readable,
        // so read calls on it throw NotSupportedException.
        if (access == FileAccess.READ) {
            this.writable = false;
            this.readable = true;
            fileAccessParam = "r";
        } else if (access == FileAccess.WRITE) {
            this.writable = true;
            this.readable = false;
            fileAccessParam = "rw";
        } else {
            this.writable = true;
            this.readable = true;
            fileAccessParam = "rw";
        }

        File fileObj = new File(path);

        // APPEND allows only WRITE; READ_WRITE and READ fail here, each with its own message.
        if (mode == FileMode.APPEND) {

            if (access == FileAccess.READ_WRITE) {
                throw new ArgumentException("Append access can be requested only in write-only mode.");
            } else if (access == FileAccess.READ) {
                throw new ArgumentException(StringHelper.format("Combining FileMode: {0} with FileAccess: {1} is invalid.", new Object[]{EnumBase.getName(FileMode.class, mode), EnumBase.getName(FileAccess.class, access)}));
            }
        }

        // Modes that create or clear a file need write access. For example, CREATE with READ fails
        // with "Combining FileMode: Create with FileAccess: Read is invalid.", using the names
        // registered in the two enums.
        if ((mode == FileMode.CREATE || mode == FileMode.CREATE_NEW || mode == FileMode.TRUNCATE) && (access == FileAccess.READ)) {
            throw new ArgumentException(StringHelper.format("Combining FileMode: {0} with FileAccess: {1} is invalid.", new Object[]{EnumBase.getName(FileMode.class, mode), EnumBase.getName(FileAccess.class, access)}));
        }


        // For an existing file, CREATE_NEW fails, CREATE and TRUNCATE delete it before opening so
        // its old contents are not reopened, and OPEN, OPEN_OR_CREATE and APPEND open it as it is.
        if (fileObj.exists()) {
            if (mode == FileMode.CREATE_NEW) {
                throw new IOException("Can't create new file. File '" + path + "' already exist.");
            }

            if (mode == FileMode.CREATE || mode == FileMode.TRUNCATE) {
                fileObj.delete();
            }


            // Only an explicit positive bufferSize is handed to the handle; -2 leaves the handle
            // at its own default.
            if (useDefaultBufferSize) {
                file = new RandomAccessFile2(fileObj, fileAccessParam, bufferSize);
            } else {
                file = new RandomAccessFile2(fileObj, fileAccessParam);
            }


            // Makes APPEND writes start at the current end; for example, a 500-byte file gets
            // position 500.
            if (mode == FileMode.APPEND) {
                file.setOffset(file.getSize());
            }
        } else {

            // For a missing file, OPEN and TRUNCATE throw because they need an existing file;
            // CREATE_NEW, CREATE, OPEN_OR_CREATE and APPEND go on to open a new handle.
            if ((mode == FileMode.OPEN || mode == FileMode.TRUNCATE)) {
                throw new FileNotFoundException("Can't find file: " + path + ".", path);
            }

            if (useDefaultBufferSize) {
                file = new RandomAccessFile2(fileObj, fileAccessParam, bufferSize);
            } else if (fileAccessParam.equals("r") && mode == FileMode.OPEN_OR_CREATE) {
                file = new RandomAccessFile2(fileObj, "rw");
                file.setReadOnly(true);
            } else {
                file = new RandomAccessFile2(fileObj, fileAccessParam);
            }
        }

        seekable = true;
    }

    /**
     * -2 means that no explicit buffer size was given; see the bufferSize check in the private
     * constructor.
     */
    public FileStream(String path, int mode, int access) {
        this(-2, path, mode, access);
    }

    public FileStream(String path, int mode, int access, int share) {
        this(path, mode, access);
    }

    public FileStream(String path, int mode, int access, int share, int bufferSize) {
        this(bufferSize, path, mode, access);
    }

    @Override
    public boolean canRead() {
        return this.readable;
    }

    @Override
    public boolean canSeek() {
        return this.seekable;
    }

    @Override
    public boolean canWrite() {
        return this.writable;
    }

    @Override
    public long getLength() {
        // The disposed check comes before canSeek because dispose also clears seekable; in the
        // reverse order, a closed file would report NotSupportedException instead.
        if (disposed) {
            throw new ObjectDisposedException("Cannot access a closed file.");
        } else if (!this.canSeek()) {
            throw new NotSupportedException("Stream does not support seeking.");
        } else {
            return file.getSize();
        }
    }

    @Override
    public long getPosition() {
        if (disposed) {
            throw new ObjectDisposedException("Cannot access a closed file.");
        } else if (!this.canSeek()) {
            throw new NotSupportedException("Stream does not support seeking.");
        } else {
            return file.getOffset();
        }
    }

    @Override
    public void setPosition(long value) {

        // The argument check comes before the state checks, so a negative value on a closed stream
        // reports ArgumentOutOfRangeException. A position past the length is passed to the handle
        // without a check.
        if (value < 0) {
            throw new ArgumentOutOfRangeException("value", "Non-negative number required.");
        }
        if (disposed) {
            throw new ObjectDisposedException("Cannot access a closed file.");
        }
        if (!canSeek()) {
            throw new NotSupportedException("Stream does not support seeking.");
        }

        file.setOffset(value);
    }

    @Override
    public void flush() {
        if (disposed) {
            throw new ObjectDisposedException("Cannot access a closed file.");
        }
        file.flush();
    }

    @Override
    public long seek(long offset, int origin) {
        // origin: 0 = begin, 1 = current, 2 = end
        if (origin >= 0 && origin <= 2) {
            if (disposed) {
                throw new ObjectDisposedException("Cannot access a closed file.");
            } else if (!this.canSeek()) {
                throw new NotSupportedException("Stream does not support seeking.");
            } else {

                // Converts offset into an absolute position measured from 0, from the current
                // position, or from the current size. Example: on a 100-byte file at position 40,
                // seek(5, 1) moves to 45 and seek(-10, 2) moves to 90; the position read back from
                // the handle is returned.
                switch (origin) {
                    case 0:
                        file.setOffset(offset);
                        break;
                    case 1:
                        file.setOffset(file.getOffset() + offset);
                        break;
                    case 2:
                        file.setOffset(file.getSize() + offset);
                        break;
                }
                return file.getOffset();
            }
        } else {
            // An origin outside 0 to 2 is caught before the disposed check, so it is reported even
            // on a closed stream.
            throw new ArgumentException("Invalid seek origin.");
        }
    }

    @Override
    protected void dispose(boolean disposing) {
       // The finally block drops the handle, clears the flags and marks the stream disposed even
       // when closeFile throws, so later calls treat the stream as closed while the exception
       // still propagates.
       try {

           // file is null only after an earlier dispose, so a second dispose skips the close.
           if(file != null) {
               if(!file.isClosed()) {
                   file.closeFile();
               }
           }
       } finally {
           file = null;
           readable = false;
           writable = false;
           seekable = false;
           super.dispose(disposing);
           disposed = true;
       }
    }

    @Override
    public void setLength(long length) {

        // Argument checks come before the state checks, so a bad length is reported even on a
        // closed or read-only stream; Long.MAX_VALUE is the one non-negative length that is
        // refused.
        if (length < 0) {
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        }
        if (length == Long.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("length", "file length too big");
        }
        if (disposed) {
            throw new ObjectDisposedException("Cannot access a closed file.");
        }
        if (!canSeek()) {
            throw new NotSupportedException("Stream does not support seeking.");
        }

        if (!writable) {
            throw new NotSupportedException("Stream does not support writing.");
        }


        file.setSize(length);
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        if (buffer == null) {
            throw new ArgumentNullException("array", "Buffer cannot be null.");
        } else if (offset < 0) {
            throw new ArgumentOutOfRangeException("offset", "Non-negative number required.");
        } else if (count < 0) {
            throw new ArgumentOutOfRangeException("count", "Non-negative number required.");
        } else if (buffer.length - offset < count) {
            throw new ArgumentException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
        } else if (disposed) {
            throw new ObjectDisposedException("Cannot access a closed file.");
        } else if (readable) {
            int result = file.readBytes(buffer, offset, count);
            // A -1 from readBytes becomes 0, so callers see 0 bytes at the end of the file, never -1.
            return result == -1 ? 0 : result;
        } else {
            throw new NotSupportedException("Stream does not support reading.");
        }
    }

    @Override
    public int readByte() {
        if (this.disposed) {
            throw new ObjectDisposedException("Cannot access a closed file.");
        } else if (this.readable) {
            // The result of readSingleByte is returned unchanged.
            return file.readSingleByte();
        } else {
            throw new NotSupportedException("Stream does not support reading.");
        }
    }

    @Override
    public void write(byte[] array, int offset, int count) {
        // Uses the same bounds rule as read, but checks count before offset. Example: a 16-byte
        // array with offset 10 accepts a count of 6 and rejects a count of 7.
        if (array == null) {
            throw new ArgumentNullException("array", "Buffer cannot be null.");
        } else if (count < 0) {
            throw new ArgumentOutOfRangeException("count", "Non-negative number required.");
        } else if (offset < 0) {
            throw new ArgumentOutOfRangeException("offset", "Non-negative number required.");
        } else if (array.length - offset < count) {
            throw new ArgumentException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
        } else if (disposed) {
            throw new ObjectDisposedException("Cannot access a closed file.");
        } else if (this.writable) {
            file.write(array, offset, count);
        } else {
            throw new NotSupportedException("Stream does not support writing.");
        }
    }

    @Override
    public void writeByte(byte value) {
        if (this.disposed) {
            throw new ObjectDisposedException("Cannot access a closed file.");
        } else if (this.writable) {
            file.write(value);
        } else {
            throw new NotSupportedException("Stream does not support writing.");
        }
    }


    /**
     * Returns the path string exactly as the constructor received it, not a resolved absolute
     * path.
     */
    public String getPath() {
        return path;
    }

    @Override
    public AsyncResult beginRead(byte[] buffer, int offset, int count, AsyncCallback callback, Object state) {
        // The argument and disposal checks run before the base class is called, so an invalid call
        // throws here and no AsyncResult is created.
        if (buffer == null) {
            throw new ArgumentNullException("buffer");
        } else if (offset < 0) {
            throw new ArgumentOutOfRangeException("offset", "Non-negative number required.");
        } else if (count < 0) {
            throw new ArgumentOutOfRangeException("numBytes", "Non-negative number required.");
        } else if (buffer.length - offset < count) {
            throw new ArgumentException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
        } else if (disposed) {
            throw new ObjectDisposedException("Cannot access a closed file.");
        } else {
            return super.beginRead(buffer, offset, count, callback, state);
        }
    }

    @Override
    public int endRead(AsyncResult asyncResult) {
        // Only a null result is rejected here; everything else is left to the base class.
        if (asyncResult == null) {
            throw new ArgumentNullException("asyncResult");
        } else {
            return super.endRead(asyncResult);
        }
    }

    @Override
    public AsyncResult beginWrite(byte[] array, int offset, int numBytes, AsyncCallback userCallback, Object stateObject) {
        // Follows the same checks as beginRead, with numBytes as the count.
        if (array == null) {
            throw new ArgumentNullException("array");
        } else if (offset < 0) {
            throw new ArgumentOutOfRangeException("offset", "Non-negative number required.");
        } else if (numBytes < 0) {
            throw new ArgumentOutOfRangeException("numBytes", "Non-negative number required.");
        } else if (array.length - offset < numBytes) {
            throw new ArgumentException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
        } else if (disposed) {
            throw new ObjectDisposedException("Cannot access a closed file.");
        } else {
            return super.beginWrite(array, offset, numBytes, userCallback, stateObject);
        }
    }

    @Override
    public void endWrite(AsyncResult asyncResult) {
        if (asyncResult == null) {
            throw new ArgumentNullException("asyncResult");
        } else {
            super.endWrite(asyncResult);
        }
    }

}
