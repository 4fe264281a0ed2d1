/*
 * Backs paged arrays with one scratch file, named by a new GUID, inside a directory resolved from
 * the given path and created if absent. The constructor only records the path and the logical
 * length. The file is opened lazily, sized to that length, by the first accessor factory call or
 * when the storage is the destination of copyRange. Accessors then read and write through
 * memory-mapped regions from map2, and setLength resizes both the recorded length and any open
 * file. The open RandomAccessFile sits in an atomic reference shared by open, setLength, copyRange
 * and disposal; disposal closes it and deletes temporary files.
 */
package com.aspose.python.pdf.internal.imaging.internal.paging;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ComponentModel.Win32Exception;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO.DirectoryNotFoundException;
import com.aspose.python.pdf.internal.imaging.internal.options.SurrogateRegistry;
import com.aspose.python.pdf.internal.ms.System.Guid;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.FileSystem;
import com.aspose.python.pdf.internal.ms.System.IO.Path2;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.StreamFactory;
import com.aspose.python.pdf.internal.graphics.DisposableBase;
import com.aspose.python.pdf.internal.errors.ErrorException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.NonReadableChannelException;
import java.nio.channels.NonWritableChannelException;
import java.util.concurrent.atomic.AtomicReference;

public class FileStorage extends DisposableBase {
    /**
     * Largest block, in bytes, that copyRange maps and copies in one step.
     */
    public static final int BUFFER_SIZE = 65536;
    private final String path;

    /**
     * Null until open runs and again after disposal; callers test it to decide whether the file
     * exists yet.
     */
    private final AtomicReference<RandomAccessFile> file = new AtomicReference<RandomAccessFile>(null);
    /**
     * Logical size in bytes, kept even before the file is opened so that open can size the file
     * from it.
     */
    private long length;

    public FileStorage(String path, long length) {
        // Relative paths become absolute, and a null or empty path falls back to a temp directory;
        // the directory is then created if missing.
        path = resolvePath(path);
        ensureDirectory(path);
        this.path = Path2.combine(path, Guid.newGuid().toString());
        this.length = length;
    }

    public final long getLength() {
        return length;
    }

    /**
     * Copies count bytes between storages through mapped regions. Every argument is validated even
     * when count is zero, so both positions must lie inside their storages.
     */
    public static void copyRange(FileStorage source,
            long sourcePosition,
            FileStorage dest,
            long destPosition,
            long count) {
        if (count < 0)
            throw new ArgumentOutOfRangeException("length", "length is less than zero.");
        if (source == null)
            throw new ArgumentNullException("sourceStorage", "source storage is null.");
        if (dest == null)
            throw new ArgumentNullException("destStorage", "destination storage is null.");
        if (sourcePosition < 0 || sourcePosition >= source.length)
            throw new ArgumentOutOfRangeException("sourcePosition",
                    "source position is outside the range of valid indexes for source storage.");
        if (destPosition < 0 || destPosition >= dest.length)
            throw new ArgumentOutOfRangeException("destPosition",
                    "destination position is outside the range of valid indexes for destination storage.");
        if (sourcePosition + count > source.length)
            throw new ArgumentOutOfRangeException("sourcePosition",
                    "source position and length do not specify a valid section in source storage.");
        else if (destPosition + count > dest.length)
            throw new ArgumentOutOfRangeException("destPosition",
                    "destination position and length do not specify a valid section in destination storage.");
        if (count == 0)
            return;
        // A source that was never opened has nothing written to it.
        boolean sourceOpened = source.file.get() != null;
        if (!sourceOpened)
            return;
        // An unopened destination is opened here, which creates and sizes its file before any
        // mapping.
        boolean destOpened = dest.file.get() != null;
        if (!destOpened)
            dest.open();
        final int bufferSize = BUFFER_SIZE;
        byte[] buffer = new byte[bufferSize];
        // Each step copies at most BUFFER_SIZE bytes: for count 150000 the steps copy 65536, 65536
        // and 18928 bytes, after which count goes negative and the loop ends.
        for(; count > 0; count -= bufferSize) {
            int offset = 0;
            int size = (int) MathUtils.min(count, bufferSize);
            ByteBuffer sourceBuff = source.map2(FileChannel.MapMode.READ_ONLY, sourcePosition, size);
            ByteBuffer destBuff = dest.map2(FileChannel.MapMode.READ_WRITE, destPosition, size);
            sourceBuff.get(buffer, offset, size);
            destBuff.put(buffer, offset, size);
            // Positions advance by a full block; only the final step can be shorter, and nothing
            // is mapped after it.
            sourcePosition += bufferSize;
            destPosition += bufferSize;
        }
    }

    public final PageAccessor createPrimitiveAccessor(Class elementType, int count) {
        boolean opened = file.get() != null;
        if (!opened)
            open();
        return new PrimitiveArrayAccessor(elementType, this, count);
    }

    public final <T> PageAccessor createSerializedAccessor(Class elementType, SurrogateRegistry surrogates,
            long growth) {
        boolean opened = file.get() != null;
        if (!opened)
            open();
        return new SerializedPageAccessor(elementType, this, surrogates, growth);
    }

    public final void setLength(long length) {
        // The length is recorded even when the file is closed, so a later open sizes the file to
        // it.
        this.length = length;
        RandomAccessFile stream = file.get();
        if (stream == null)
            return;
        try {
            stream.setLength(length);
        }
        catch (IOException ioException) {
            throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO.IOException(ioException.getMessage(),
                    ioException);
        }
    }

    @Override
    protected void releaseManagedResources() {
        // getAndSet makes a second dispose find null and skip the close.
        RandomAccessFile oldFile = file.getAndSet(null);
        if (oldFile != null) {
            try {
                oldFile.close();
            }
            catch (IOException ex) {
            }
            finally {
                Thread.yield();
            }
        }
        // Only files that StreamFactory reports as temporary are removed; if the delete fails,
        // removal is deferred to JVM exit.
        if (StreamFactory.isTemporary(path)) {
            File toDelete = new File(path);
            if (!toDelete.delete()) {
                Thread.yield();
                toDelete.deleteOnExit();
            }
        }

    }

    private static void ensureDirectory(String path) {
        if (!FileSystem.exists(path)) {
            try {
                FileSystem.createDirectory(path);
            }
            catch (com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO.DirectoryNotFoundException ex) {
                throw new ErrorException(1,
                        StringHelper.format("The following path is invalid: \"{0}\"", new Object[]{path}),
                        ex);
            } catch (Throwable ex) {
                throw ErrorException.wrap(ex);
            }
        }
    }

    private static String resolvePath(String path) {
        // Fallback order for an empty path: the platform temp path, then the temp environment
        // variable, then the parent of the current working directory.
        if (StringHelper.isNullOrEmpty(path)) {
            String tempPath = Path2.getTempPath();
            if (StringHelper.isNullOrEmpty(tempPath)) {
                tempPath = System.getenv("temp");
            }
            if (StringHelper.isNullOrEmpty(tempPath)) {
                return new File(".").getAbsoluteFile().getParent();
            }
            return new File(tempPath).getAbsolutePath();
        }
        // Rooted paths pass through unchanged; others are resolved against the working directory.
        if (Path2.isPathRooted(path)) {
            return path;
        } else {
            return new File(path).getAbsolutePath();
        }
    }

    private void open() {
        RandomAccessFile stream = null;
        // The flag is set once the stream exists and cleared only after sizing and swapping
        // succeed, so the finally block closes and forgets a stream whose setLength failed.
        boolean exceptionCaught = false;
        try {
            stream = new RandomAccessFile(path, "rw");
            exceptionCaught = true;
        }
        catch (FileNotFoundException e) {
            // handleIoError always throws, so stream is never null past this point.
            handleIoError(e);
        }
        try {
            stream.setLength(length);
            // Installing the new stream closes any previously open one.
            RandomAccessFile oldFile = file.getAndSet(stream);
            if (oldFile != null) {
                try {
                    oldFile.close();
                }
                catch (IOException ioException) {
                }
            }
            exceptionCaught = false;
        }
        catch (IOException ioException) {
            throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO.IOException(ioException.getMessage(),
                    ioException);
        }
        finally {
            if (exceptionCaught) {
                try {
                    stream.close();
                }
                catch (IOException ex) {
                }
                file.set(null);
            }
        }
    }

    ByteBuffer map2(FileChannel.MapMode mode, long position, long size) {
        MappedByteBuffer buff = null;
        try {
            // The size is masked to its low 32 bits, which leaves any non-negative int size
            // unchanged. Before open, file.get() is null, and the resulting NullPointerException
            // reaches handleIoError through the RuntimeException branch.
            buff = file.get().getChannel().map(mode, position, size & 0xFFFFFFFFL);
        }
        catch (IOException ioException) {
            handleIoError(ioException);
        }
        catch (RuntimeException rex) {
            handleIoError(rex);
        }

        // handleIoError always throws, so a returned buffer is never null.
        return buff;
    }

    /**
     * Never returns. Non-readable, non-writable and file-not-found failures become an
     * access-denied ErrorException naming the storage's directory; any other throwable is wrapped
     * as it is.
     */
    private void handleIoError(Throwable ioException) {
        int errorType = -1;
        if (ioException instanceof NonReadableChannelException ||
                ioException instanceof NonWritableChannelException ||
                ioException instanceof FileNotFoundException) {
            errorType = 5;
        }

        Win32Exception strangeException = new Win32Exception(errorType);

        if (errorType == 5) {
            throw new ErrorException(4,
                    StringHelper.format("Access denied to directory \"{0}\"",
                            new Object[]{Path2.getDirectoryName(path)}), strangeException);
        } else {
            throw ErrorException.wrap(ioException);

        }
    }
}
