/*
 * Reads and writes one file through a FileHandle under the stream contract inherited from
 * ByteStream. Methods check their arguments, then the closed flag, then canSeek, canRead or
 * canWrite, before touching the handle. Construction turns integer mode and access codes into a
 * handle opened "r" or "rw". It decides whether an existing file is rejected, deleted or kept, and
 * whether a missing one is an error. dispose closes the handle and puts the stream into a closed
 * state that most methods refuse.
 */
package com.aspose.python.barcode.internal.io;

import com.aspose.python.barcode.internal.arrays.AsyncCallback;
import com.aspose.python.barcode.internal.arrays.AsyncResult;
import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.exceptions.FileNotFoundException2;
import com.aspose.python.barcode.internal.exceptions.IOException2;
import com.aspose.python.barcode.internal.exceptions.NotSupportedException;
import com.aspose.python.barcode.internal.exceptions.ObjectDisposedException;
import com.aspose.python.barcode.internal.files.FileHandle;

import java.io.File;

/**
 * Wraps a FileHandle. canRead, canWrite and canSeek are fixed at construction and cleared on
 * dispose.
 */
public
class FileStream
    extends ByteStream
{

    /**
     * Set only by dispose. Most operations throw ObjectDisposedException once it is true.
     */
    private boolean closed = false;

    /**
     * Set from the access code or from the boolean constructor's flags, and cleared by dispose.
     * read and readByte consult it.
     */
    private boolean canRead;

    private boolean canWrite;

    private boolean canSeek;

    /**
     * Null after dispose. Each use of the handle in this class comes after the closed check, and
     * dispose itself tests for null.
     */
    private FileHandle handle;

    /**
     * Absolute path when built through the integer-mode constructors, but the caller's string
     * unchanged when built through the boolean constructor.
     */
    private final String path;

    /**
     * Both flags set: an existing file is deleted and opened "rw". Neither set: the file must
     * exist and is opened "r". Only one set: opened "rw" without truncation, and append starts at
     * the end.
     */
    public FileStream(String filePath, boolean append, boolean FileModeCreate)
    {
        this.path = filePath;
        // Deleting the old file first means the "rw" open below does not reuse its content.
        if (append && FileModeCreate)
        {
            File file = new File(filePath);
            if (file.exists())
            {
                file.delete();
            }
        } else
        if (!append && !FileModeCreate)
        {
            // Neither flag set means read-only, so the file must already exist.
            if (!new File(filePath).exists())
            {
                throw new FileNotFoundException2("Can't find read-only file: " + filePath);
            }

        }
        handle = new FileHandle(filePath, (append || FileModeCreate) ? "rw" : "r");
        if (append)
        {
            handle.setPosition(handle.getLength());
        }
        canWrite = append || FileModeCreate;
        // Reading is allowed in every combination, including the create-only ones, since both "r"
        // and "rw" handles can read.
        canRead = true;
        canSeek = true;
    }

    /**
     * Mode 6 works only with write-only access (code 2), so it gets that; every other mode gets
     * read/write (code 3).
     */
    public FileStream(String filePath, int mode)
    {
        this(filePath, mode, (mode == 6) ? 2 : 3);
    }

    /**
     * bufferSize -2 is the no-buffer marker used by the public constructors. Any other value must
     * be positive, so 0 or -1 throws, and a positive size is passed to FileHandle.
     */
    private FileStream(int bufferSize, String filePath, int mode, int access)
    {
        if (bufferSize != -2 && bufferSize <= 0)
            throw new ArgumentOutOfRangeException("bufferSize", "Positive number required.");
        boolean useBuffer = bufferSize > 0;
        // getAbsolutePath resolves a relative name against the process working directory.
        this.path = (filePath == null) ? null : new File(filePath).getAbsolutePath();
        if (filePath == null)
            throw new ArgumentNullException("path", "Path cannot be null.");
        if (StringHelper.trim(filePath).length() == 0)
            throw new ArgumentException("Empty path name is not legal.");
        if (mode < 1 || mode > 6)
            throw new ArgumentOutOfRangeException("mode", "Enum value was out of legal range.");
        if (access < 1 || access > 3)
            throw new ArgumentOutOfRangeException("access", "Enum value was out of legal range.");
        String AccessMode;
        // Access 1 is read-only and opens "r". Access 2 sets write-only flags but still opens
        // "rw". Access 3 is read/write.
        if (access == 1) {
            canWrite = false;
            canRead = true;
            AccessMode = "r";
        } else if (access == 2) {
            canWrite = true;
            canRead = false;
            AccessMode = "rw";
        } else {
            canWrite = true;
            canRead = true;
            AccessMode = "rw";
        }
        File file = new File(filePath);
        // mode 6 appends and needs write-only access
        if (mode == 6) {
            if (access == 3)
                throw new ArgumentException("Append access can be requested only in write-only mode.");
            if (access == 1)
                throw new ArgumentException(StringHelper.format("Combining FileMode: {0} with FileAccess: {1} is invalid.", new Object[] { EnumBase.getName(FileMode.class, mode), EnumBase.getName(FileAccess.class, access) }));
        }
        // Modes 1, 2 and 5 create or empty the file, so combining any of them with read-only
        // access 1 is refused before the disk is touched.
        if ((mode == 2 || mode == 1 || mode == 5) && access == 1)
            throw new ArgumentException(StringHelper.format("Combining FileMode: {0} with FileAccess: {1} is invalid.", new Object[] { EnumBase.getName(FileMode.class, mode), EnumBase.getName(FileAccess.class, access) }));
        if (file.exists()) {
            // Mode 1 never opens a file that already exists.
            if (mode == 1)
                throw new IOException2("Can't create new file. File '" + filePath + "' already exist.");
            // Modes 2 and 5 both discard an existing file before opening it. Mode 5 differs only
            // in that the else branch rejects a missing file.
            if (mode == 2 || mode == 5)
                file.delete();
            if (useBuffer) {
                this.handle = new FileHandle(file, AccessMode, bufferSize);
            } else {
                this.handle = new FileHandle(file, AccessMode);
            }
            // Mode 6 positions after the existing content. A missing file has nothing to skip, so
            // the else branch sets no position.
            if (mode == 6)
                this.handle.setPosition(this.handle.getLength());
        } else {
            // modes 3 and 5 require an existing file
            if (mode == 3 || mode == 5)
                throw new FileNotFoundException2("Can't find file: " + filePath + ".", filePath);
            if (useBuffer) {
                this.handle = new FileHandle(file, AccessMode, bufferSize);
            } else if (AccessMode.equals("r") && mode == 4) {
                this.handle = new FileHandle(file, "rw");
                this.handle.setCreateOnOpen(true);
            } else {
                this.handle = new FileHandle(file, AccessMode);
            }
        }
        // Every construction path that gets this far yields a seekable stream.
        this.canSeek  = true;
    }
    /**
     * -2 selects the unbuffered FileHandle.
     */
    public FileStream(String filePath, int mode, int access){
        this(-2, filePath, mode, access);
    }

    public FileStream(String path, int mode, int access, int share) {
        this(path, mode, access);
    }

    /**
     * bufferSize must be positive or -2, and is forwarded as the private constructor's first
     * argument.
     */
    public FileStream(String path, int mode, int access, int share, int bufferSize) {
        this(bufferSize, path, mode, access);
    }

    @Override
    public boolean canRead()
    {
        return canRead;
    }

    @Override
    public boolean canSeek()
    {
        return canSeek;
    }


    @Override
    public boolean canWrite()
    {
        return canWrite;
    }


    /**
     * Every constructor sets canSeek, so after construction only dispose can make this or
     * getPosition fail.
     */
    @Override
    public long getLength()
    {
        if (closed)
            throw new ObjectDisposedException("Cannot access a closed file.");
        if (!canSeek())
            throw new NotSupportedException("Stream does not support seeking.");
        return handle.getLength();
    }


    @Override
    public long getPosition()
    {
        if (closed)
            throw new ObjectDisposedException("Cannot access a closed file.");
        if (!canSeek())
            throw new NotSupportedException("Stream does not support seeking.");
        return handle.getPosition();
    }


    @Override
    public void setPosition(long position)
    {
        // The sign check runs before the closed check, so a negative value reports
        // ArgumentOutOfRangeException even on a closed stream.
        if (position < 0L)
            throw new ArgumentOutOfRangeException("value", "Non-negative number required.");
        if (closed)
            throw new ObjectDisposedException("Cannot access a closed file.");
        if (!canSeek())
            throw new NotSupportedException("Stream does not support seeking.");
        handle.setPosition(position);
    }


    @Override
    public void flush()
    {
        if (closed)
            throw new ObjectDisposedException("Cannot access a closed file.");
        handle.flush();
    }


    @Override
    public long seek(long offset, int origin)
    {
        // For example, on a 100-byte file seek(-10, 2) sets the position to 90 and returns 90. The
        // return value is read back from the handle after the move.
        if (origin < 0 || origin > 2)
            throw new ArgumentException("Invalid seek origin.");
        if (closed)
            throw new ObjectDisposedException("Cannot access a closed file.");
        if (!canSeek())
            throw new NotSupportedException("Stream does not support seeking.");
        switch (origin) {
            // from the start
            case 0:
                handle.setPosition(offset);
                break;
            // from the current position
            case 1:
                handle.setPosition(handle.getPosition() + offset);
                break;
            // from the end
            case 2:
                handle.setPosition(handle.getLength() + offset);
                break;
        }
        return handle.getPosition();
    }


    @Override
    protected void dispose(boolean disposing)
    {
        // The finally block clears the handle and flags and sets closed even if close throws. The
        // null and isClosed checks let dispose run again without closing twice.
        try
        {
            if (handle != null && !handle.isClosed())
            {
                handle.close();
            }
        }
        finally
        {
            handle = null;
            canRead = false;
            canWrite = false;
            canSeek = false;
            // closed becomes true only after the base class dispose has run.
            super.dispose(disposing);
            closed = true;
        }
    }


    @Override
    public void setLength(long value)
    {
        if (value < 0L)
        {
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        }
        // Long.MAX_VALUE is refused as too big. Any other non-negative length reaches the handle
        // once the stream is open, seekable and writable.
        if (value == Long.MAX_VALUE)
        {
            throw new ArgumentOutOfRangeException("length", "file length too big");
        }
        if (closed)
        {
            throw new ObjectDisposedException("Cannot access a closed file.");
        }
        if (!canSeek())
        {
            throw new NotSupportedException("Stream does not support seeking.");
        }
        if (!canWrite)
        {
            throw new NotSupportedException("Stream does not support writing.");
        }
        handle.setLength(value);
    }


    @Override
    public int read(byte[] array, int offset, int count)
    {
        if (array == null)
        {
            throw new ArgumentNullException("array", "Buffer cannot be null.");
        }
        if (offset < 0)
        {
            throw new ArgumentOutOfRangeException("offset", "Non-negative number required.");
        }
        if (count < 0)
        {
            throw new ArgumentOutOfRangeException("count", "Non-negative number required.");
        }
        // The bounds test subtracts instead of adding. On a 10-byte array, offset 4 with count 6
        // passes, while count 7 fails.
        if (array.length - offset < count)
        {
            throw new ArgumentException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
        }
        if (closed)
        {
            throw new ObjectDisposedException("Cannot access a closed file.");
        }
        if (canRead)
        {
            int countResult = handle.read(array, offset, count);
            // A -1 from the handle is reported as 0, so callers never see a negative count.
            return countResult == -1 ? 0 : countResult;
        }
        throw new NotSupportedException("Stream does not support reading.");
    }


    @Override
    public int readByte()
    {
        if (closed)
        {
            throw new ObjectDisposedException("Cannot access a closed file.");
        }
        if (canRead)
        {
            // The handle's value is returned as is, without the -1 mapping that read applies.
            return handle.readByte();
        }
        throw new NotSupportedException("Stream does not support reading.");
    }


    @Override
    public void write(byte[] array, int offset, int count)
    {
        if (array == null)
        {
            throw new ArgumentNullException("array", "Buffer cannot be null.");
        }
        if (count < 0)
        {
            throw new ArgumentOutOfRangeException("count", "Non-negative number required.");
        }
        if (offset < 0)
        {
            throw new ArgumentOutOfRangeException("offset", "Non-negative number required.");
        }
        if (array.length - offset < count)
        {
            throw new ArgumentException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
        }
        if (closed)
        {
            throw new ObjectDisposedException("Cannot access a closed file.");
        }
        if (canWrite)
        {
            handle.write(array, offset, count);
            return;
        }
        throw new NotSupportedException("Stream does not support writing.");
    }


    @Override
    public void writeByte(byte value)
    {
        if (closed)
        {
            throw new ObjectDisposedException("Cannot access a closed file.");
        }
        if (canWrite)
        {
            // Writes the single byte through the handle's one-argument write.
            handle.write(value);
            return;
        }
        throw new NotSupportedException("Stream does not support writing.");
    }

    public String getPath()
    {
        return path;
    }

    @Override
    public AsyncResult beginRead(byte[] buffer, int offset, int numBytes, AsyncCallback callback, Object state)
    {
        if (buffer == null)
        {
            throw new ArgumentNullException("buffer");
        }
        if (offset < 0)
        {
            throw new ArgumentOutOfRangeException("offset", "Non-negative number required.");
        }
        if (numBytes < 0)
        {
            throw new ArgumentOutOfRangeException("numBytes", "Non-negative number required.");
        }
        if (buffer.length - offset < numBytes)
        {
            throw new ArgumentException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
        }
        if (closed)
        {
            throw new ObjectDisposedException("Cannot access a closed file.");
        }
        // Arguments and closed state are checked here; the actual read is delegated to ByteStream.
        return super.beginRead(buffer, offset, numBytes, callback, state);
    }


    @Override
    public int endRead(AsyncResult asyncResult)
    {
        if (asyncResult == null)
        {
            throw new ArgumentNullException("asyncResult");
        }
        return super.endRead(asyncResult);
    }

    @Override
    public AsyncResult beginWrite(byte[] buffer, int offset, int numBytes, AsyncCallback callback, Object state)
    {
        if (buffer == null)
        {
            throw new ArgumentNullException("array");
        }
        if (offset < 0)
        {
            throw new ArgumentOutOfRangeException("offset", "Non-negative number required.");
        }
        if (numBytes < 0)
        {
            throw new ArgumentOutOfRangeException("numBytes", "Non-negative number required.");
        }
        if (buffer.length - offset < numBytes)
        {
            throw new ArgumentException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
        }
        if (closed)
        {
            throw new ObjectDisposedException("Cannot access a closed file.");
        }
        // Arguments and closed state are checked here; the actual write is delegated to
        // ByteStream.
        return super.beginWrite(buffer, offset, numBytes, callback, state);
    }


    @Override
    public void endWrite(AsyncResult asyncResult)
    {
        if (asyncResult == null)
        {
            throw new ArgumentNullException("asyncResult");
        }
        super.endWrite(asyncResult);
    }
}
