package com.aspose.python.pdf.internal.graphics;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.sync.SyncRootProvider;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.StreamFactory;
import com.aspose.python.pdf.internal.imaging.internal.palette3.LicenseRegistry;
import com.aspose.python.pdf.internal.imaging.internal.palette3.SynchronizedStream;
import com.aspose.python.pdf.internal.imaging.internal.iostreams.WrappedOutputStream;
import com.aspose.python.pdf.internal.imaging.internal.streamactions.StreamAction;
import com.aspose.python.pdf.internal.imaging.internal.streamactions.StreamActions;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imageexceptions.ImageException;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.fileio.FileStream;
import com.aspose.python.pdf.internal.fileio.ImageStream;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * Creates a stream from a part of another stream. The start position is defined by the offset.
 * 
 */
public class OffsetStream extends DisposableBase implements SyncRootProvider
{
    /**
     * The read-write bytes count;
     */
    public static final int READ_WRITE_BYTES_COUNT = 8192;

    /**
     * The start position of this stream at parent stream.
     */
    protected final long startPosition;

    /**
     * Either the caller's stream or a wrapper around it. Positions and lengths exposed by this
     * class are relative to startPosition in this stream.
     */
    private final ByteStream stream;

    /**
     * Dispose base stream on close
     */
    private boolean disposeStreamOnClose;

    private final Object syncRoot;
    /**
     * True only when a wrapper was created here; disposeStream then releases that wrapper even if
     * it does not dispose the source.
     */
    private final boolean wrapped;

    public OffsetStream(InputStream sourceStream)
    {
        this(ByteStream.fromJava(sourceStream));
    }

    public OffsetStream(ByteStream sourceStream)
    {
        this(sourceStream, false);
    }

    public OffsetStream(InputStream sourceStream, boolean disposeStreamOnClose)
    {
        this(ByteStream.fromJava(sourceStream), disposeStreamOnClose, false);
    }

    public OffsetStream(ByteStream sourceStream, boolean disposeStreamOnClose)
    {
        this(sourceStream, disposeStreamOnClose, false);
    }

    /**
     * Initializes a new instance of the {@link OffsetStream} class.
     *
     * @param sourceStream            The source stream.
     *
     * @param disposeStreamOnClose    If set to {@code true} the base stream will be disposed on the object disposing;
     *                                otherwise, the base stream remains un-disposed.
     * @param threadSafe              If set to true a thread safe stream will be created from parent stream if
     *                                multithreaded access is requested.
     * @throws ArgumentNullException  Source stream is Null.
     */
    OffsetStream(ByteStream sourceStream, boolean disposeStreamOnClose, boolean threadSafe)
    {
        if (sourceStream == null)
        {
            throw new ArgumentNullException("stream");
        }

        this.disposeStreamOnClose = disposeStreamOnClose;
        // The offset is wherever the source currently stands. If the source is at 100,
        // getPosition() returns 0 there.
        this.startPosition = sourceStream.getPosition();
        // Streams that already provide a sync root are used as they are; any other stream is
        // wrapped, and the wrapper gets the ownership flag.
        final ByteStream providedStream = sourceStream instanceof SyncRootProvider
                ? sourceStream
                : LicenseRegistry.getInstance().wrapStream(sourceStream, threadSafe, disposeStreamOnClose);
        this.stream = providedStream;
        this.wrapped = providedStream != sourceStream;
        this.syncRoot = SynchronizedStream.resolveSyncRootOr(providedStream, sourceStream);
    }

    /**
     * Initializes a new instance of the {@link OffsetStream} class.
     *
     * @param sourceStream            The source stream.
     * @param startPosition           The start position of new stream in bytes.
     * @param disposeStreamOnClose    If set to {@code true} the source stream will be disposed on the current
     *                                stream disposing; otherwise, the original stream remains un-disposed.
     * @throws ArgumentNullException  Source stream is null.
     * @throws ArgumentOutOfRangeException Start position is invalid.
     */
    OffsetStream(ByteStream sourceStream, long startPosition, boolean disposeStreamOnClose)
    {
        this(sourceStream, startPosition, disposeStreamOnClose, false);
    }

    public static OffsetStream create(ByteStream sourceStream, long startPosition, boolean disposeStreamOnClose)
    {
        return new OffsetStream(sourceStream, startPosition, disposeStreamOnClose);
    }

    /**
     * Initializes a new instance of the {@link OffsetStream} class.
     *
     * @param sourceStream            The source stream.
     * @param startPosition           The start position of new stream in bytes.
     * @param disposeStreamOnClose    If set to {@code true} the source stream will be disposed on the current
     *                                stream disposing; otherwise, the original stream remains un-disposed.
     * @param threadSafe              If set to true a thread safe stream will be created from parent stream if
     *                                multithreaded access is requested.
     * @throws ArgumentNullException  Source stream is null.
     * @throws ArgumentOutOfRangeException Start position is invalid.
     */
    OffsetStream(ByteStream sourceStream, long startPosition, boolean disposeStreamOnClose, boolean threadSafe)
    {
        if (sourceStream == null)
        {
            throw new ArgumentNullException("stream");
        }

        // Zero is always accepted, even for an empty source. Any other start must be non-negative
        // and below the length: for length 50, 0 to 49 pass and 50 throws.
        if (!((startPosition < 0) || (startPosition != 0 && startPosition >= sourceStream.getLength())))
        {
            this.disposeStreamOnClose = disposeStreamOnClose;
            this.startPosition = startPosition;

            final ByteStream providedStream = sourceStream instanceof SyncRootProvider
                    ? sourceStream
                    : LicenseRegistry.getInstance().wrapStream(sourceStream, threadSafe, disposeStreamOnClose);
            this.stream = providedStream;
            this.wrapped = providedStream != sourceStream;
            this.syncRoot = SynchronizedStream.resolveSyncRootOr(providedStream, sourceStream);
            return;
        }

        throw new ArgumentOutOfRangeException("startPosition");
    }

    /**
     * Gets the internal stream.
     *
     * @param offsetStream  The internal stream.
     *
     * @return The internal stream.
     */
    public static ByteStream to_Stream(OffsetStream offsetStream)
    {
        // A null argument yields null instead of throwing.
        ByteStream internalStream = null;

        if (offsetStream != null)
        {
            internalStream = offsetStream.stream;
        }

        return internalStream;
    }

    public Object getSyncRoot(){
        verifyNotDisposed();
        // Prefers the base stream's own sync root and falls back to the one captured at
        // construction.
        return SynchronizedStream.resolveSyncRootOr(getBaseStream(), this.syncRoot);
    }

    public long getPosition()
    {
        verifyNotDisposed();
        // Example: start 100 and base position 130 gives 30.
        return stream.getPosition() - startPosition;
    }

    public void setPosition(long value)
    {
        verifyNotDisposed();
        // The value is relative. Setting 0 puts the base stream at startPosition.
        stream.setPosition(value + startPosition);
    }

    public InputStream getStream()
    {
        return ByteStream.toJava(getBaseStream());
    }

    public ByteStream getBaseStream()
    {
        verifyNotDisposed();
        return stream;
    }

    public static OffsetStream detach(OffsetStream offsetStream)
    {

        if (offsetStream == null)
        {
            return null;
        }

        // The flag is read before it is cleared, so ownership moves to the new instance and
        // disposing the old one leaves the shared stream open. The new instance starts at the base
        // stream's current position, not at the old start.
        final boolean disposeStream = offsetStream.disposeStreamOnClose;
        offsetStream.disableStreamDisposal();
        return new OffsetStream(offsetStream.stream, disposeStream);
    }

    private void disableStreamDisposal()
    {
        this.disposeStreamOnClose = false;
    }

    public boolean isStreamDisposedOnClose()
    {
        verifyNotDisposed();
        return disposeStreamOnClose;
    }

    public long getLength()
    {
        verifyNotDisposed();
        // Example: base length 500 and start 100 gives 400.
        return stream.getLength() - startPosition;
    }

    public void setLength(long value)
    {
        verifyNotDisposed();
        // The value is relative, so the base stream becomes value + startPosition long.
        stream.setLength(value + startPosition);
    }

    public boolean canRead()
    {
        verifyNotDisposed();
        return stream.canRead();
    }

    public boolean canSeek()
    {
        verifyNotDisposed();
        return stream.canSeek();
    }

    public boolean canWrite()
    {
        verifyNotDisposed();
        return stream.canWrite();
    }

    public void flush()
    {
        verifyNotDisposed();
        stream.flush();
    }

    public void write(byte[] bytes)
    {
        verifyNotDisposed();
        if (bytes == null)
        {
            throw new ArgumentNullException("bytes");
        }

        stream.write(bytes, 0, bytes.length);
    }

    public void writeByte(byte value)
    {
        verifyNotDisposed();
        stream.writeByte(value);
    }

    public int read(byte[] bytes)
    {
        verifyNotDisposed();
        if (bytes == null)
        {
            throw new ArgumentNullException("bytes");
        }

        return stream.read(bytes, 0, bytes.length);
    }

    /*
     * Returns a byte array which is to be readed out from the stream starting from its beginning and having whole stream length.
     */
    public byte[] toBytes()
    {
        verifyNotDisposed();
        // An empty stream gives an empty array, as toBytes rejects position 0 there.
        if (getLength() == 0)
            return new byte[0];
        return toBytes(0, getLength());
    }

    /*
     * Returns a byte array which is to be readed out from the stream starting from specified position and having selected length.
     */
    public byte[] toBytes(long position, long bytesCount)
    {
        verifyNotDisposed();
        if (position >= getLength() || position < 0)
            throw new ArgumentOutOfRangeException("position", "The starting position is out of stream bounds.");
        if (bytesCount > getLength())
            throw new ArgumentOutOfRangeException("bytesCount", "The stream does not contain so many bytes.");
        if ((position + bytesCount) > getLength() && bytesCount > 0)
            throw new ArgumentException("Reading so many bytes will cause passing the stream end.");
        // A non-seekable stream must already stand at the requested position, or the read is
        // refused.
        if (stream.canSeek())
        {
            setPosition(position);
        }
        else
        {
            if (getPosition() != position)
            {
                throw new ImageException("Cannot seek to the desired position. The stream does not support seeking.");
            }
        }

        byte[] result = new byte[(int)bytesCount];
        int resultPosition = 0;

        byte[] buffer = new byte[READ_WRITE_BYTES_COUNT];
        while (bytesCount > 0)
        {
            // Reads in chunks of at most 8192 bytes. For example, 20000 bytes are read as 8192,
            // 8192 and 3616.
            int bytesToRead = (int)MathUtils.min(buffer.length, bytesCount);
            int bytesRead = stream.read(buffer, 0, bytesToRead);
            // A short read is treated as a failure, not retried, so the result is either full or
            // an exception.
            if (bytesRead == bytesToRead)
            {
                System.arraycopy(buffer, 0, result, resultPosition, bytesRead);
                resultPosition += bytesRead;
                bytesCount -= bytesRead;
            }
            else
            {
                throw new ImageException(StringHelper.concat(new String[]{"Copy operation cannot complete. Cannot read ",
                        IntFormatter.format(bytesToRead), " bytes."}));
            }
        }

        return result;
    }

    public int read(byte[] bytes, int index, int count)
    {
        verifyNotDisposed();
        return stream.read(bytes, index, count);
    }

    public int readByte()
    {
        verifyNotDisposed();
        return stream.readByte();
    }

    public long seek(long offset, int origin)
    {
        verifyNotDisposed();

        // origin: 0 - begin, 1 - current position, 2 - end
        switch (origin)
        {

            case 0:
                // Only an offset from the beginning needs shifting. Relative moves and offsets
                // from the end mean the same thing in both streams, because both streams end at
                // the same place.
                stream.seek(offset + startPosition, 0);
                break;
            case 1:
                stream.seek(offset, 1);
                break;
            case 2:
                stream.seek(offset, 2);
                break;
        }

        // Returns the relative position, not the value from the base seek.
        return getPosition();
    }

    public void seekBegin()
    {
        verifyNotDisposed();
        // Moves to relative position 0 without returning the new position.
        stream.seek(startPosition, 0);
    }

    public void write(byte[] bytes, int index, int count)
    {
        verifyNotDisposed();
        stream.write(bytes, index, count);
    }

    public void save(OutputStream destinationStream)
    {
        // A wrapped output stream is unwrapped and written directly; any other stream goes through
        // the StreamActions bridge.
        if (destinationStream instanceof WrappedOutputStream)
        {
            saveInternal(((WrappedOutputStream)destinationStream).getByteStream());
        }
        else
        {
            StreamActions.execute(new StreamAction(destinationStream)
            {
                @Override
                public void invoke(ByteStream byteStream)
                {
                    saveInternal(byteStream);
                }
            });
        }
    }

    void saveInternal(ByteStream destinationStream)
    {
        // Asks for the full length, but copying starts at the current position. The loop in
        // saveInternal stops when reads run out.
        saveInternal(destinationStream, READ_WRITE_BYTES_COUNT, getLength());
    }

    public void save(OutputStream destinationStream, final int bufferSize)
    {
        if (destinationStream instanceof WrappedOutputStream)
        {
            saveInternal(((WrappedOutputStream)destinationStream).getByteStream(), bufferSize);
        }
        else
        {
            StreamActions.execute(new StreamAction(destinationStream)
            {
                @Override
                public void invoke(ByteStream byteStream)
                {
                    saveInternal(byteStream, bufferSize);
                }
            });
        }
    }

    void saveInternal(ByteStream destinationStream, int bufferSize)
    {
        saveInternal(destinationStream, bufferSize, getLength());
    }

    public void save(OutputStream destinationStream, final int bufferSize, final long bytesCount)
    {
        if (destinationStream instanceof WrappedOutputStream)
        {
            saveInternal(((WrappedOutputStream)destinationStream).getByteStream(), bufferSize, bytesCount);
        }
        else
        {
            StreamActions.execute(new StreamAction(destinationStream)
            {
                @Override
                public void invoke(ByteStream byteStream)
                {
                    saveInternal(byteStream, bufferSize, bytesCount);
                }
            });
        }
    }


    /*
     * Saves the offset stream to the specified stream.
     * Copy operation begins at current position.
     */
    void saveInternal(ByteStream destinationStream, int bufferSize, long bytesCount)
    {
        verifyNotDisposed();
        if (destinationStream == null)
        {
            throw new ArgumentNullException("destinationStream");
        }

        // Reading and writing the same base stream would interleave positions, so this is
        // rejected.
        if (destinationStream == stream)
        {
            throw new ImageException("Saving to the same stream is not allowed.");
        }

        if (bufferSize <= 0)
        {
            throw new ArgumentOutOfRangeException("bufferSize", "The buffer must be positive.");
        }

        // The hook runs before any byte is copied, even when bytesCount is 0.
        beforeSave(destinationStream.toOutputStream());

        // The buffer is capped by bytesCount. For example, a buffer size of 8192 with 100 bytes to
        // copy allocates 100 bytes; 0 bytes to copy gives an empty buffer and no loop.
        byte[] buffer = new byte[(int)MathUtils.min(bufferSize, bytesCount)];
        int bytesRead;
        while (bytesCount > 0)
        {
            bytesRead = stream.read(buffer, 0, (int)MathUtils.min(buffer.length, bytesCount));
            // Reaching the end of the source ends the copy quietly, unlike toBytes, which throws
            // on a short read.
            if (bytesRead <= 0)
            {
                return;
            }
            else
            {
                destinationStream.write(buffer, 0, bytesRead);
                bytesCount -= bytesRead;
            }
        }
    }

    /*
     * Saves the offset stream to a binary file.
     * Writing operation always begins at the start of the offset stream.
     */
    public void save(String filePath)
    {
        save(filePath, READ_WRITE_BYTES_COUNT, getLength());
    }

    public void save(String filePath, int bufferSize)
    {
        save(filePath, bufferSize, getLength());
    }

    public void save(String filePath, int bufferSize, long bytesCount)
    {
        verifyNotDisposed();
        if (filePath == null)
        {
            throw new ArgumentNullException("filePath");
        }

        // Only the file overloads rewind to the start of the offset stream; the OutputStream
        // overloads copy from wherever the stream stands.
        stream.setPosition(startPosition);
        final FileStream fs = StreamFactory.createFile(filePath);
        try
        {
            saveInternal(fs, bufferSize, bytesCount);
        }
        finally
        {
            // The file is closed even when the copy throws.
            fs.dispose();
        }
    }

    /*
     * Writes the OffsetStream data to the specified OffsetStream.
     * The number of bytes written is the length minus the current position.
     */
    public void writeTo(OffsetStream outputStream)
    {
        // The count is the bytes remaining from the current position.
        long bytesCount = getLength() - getPosition();
        writeTo(outputStream, bytesCount);
     }

    /*
     * Writes the OffsetStream data to the specified OffsetStream.
     */
    public void writeTo(OffsetStream outputStream, long bytesCount)
    {
        // toBytes() reads the whole stream from offset 0 and moves the position. The snapshot is
        // then cut at the former current position, so the bytes written start from there.
        long position = getPosition();
        byte[] allBytes = toBytes();
        ImageStream imageStream = new ImageStream(Arrays.copyOfRange(allBytes, (int) Math.min(position, allBytes.length), allBytes.length));
        try
        {
            byte[] buffer = new byte[READ_WRITE_BYTES_COUNT];
            while (bytesCount > 0)
            {
                int bytesToRead = (int) MathUtils.min(buffer.length, bytesCount);
                int bytesRead = imageStream.read(buffer, 0, bytesToRead);
                // A count larger than the snapshot gives a short read and throws.
                if (bytesRead == bytesToRead)
                {
                    bytesCount -= bytesRead;
                    outputStream.write(buffer, 0, bytesRead);
                }
                else
                {
                    throw new ImageException(StringHelper.concat(new String[]{"Copy operation cannot complete. Cannot read ",
                            IntFormatter.format(bytesToRead), " bytes."}));
                }
            }
        }
        finally
        {
            imageStream.dispose();
        }
     }

    /**
     * Called after stream disposed.
     */
    protected void afterStreamDisposed()
    {
    }

    /**
     * Called before stream disposed.
     */
    protected void beforeStreamDisposed()
    {
    }

    /**
     * Empty by default; subclasses use it to run code against the destination before copying.
     */
    void beforeSaveInternal(ByteStream destinationStream)
    {
    }

    protected void beforeSave(OutputStream destinationStream)
    {
        if (destinationStream instanceof WrappedOutputStream)
        {
            beforeSaveInternal(((WrappedOutputStream)destinationStream).getByteStream());
        }
        else
        {
            StreamActions.execute(new StreamAction(destinationStream)
            {
                @Override
                public void invoke(ByteStream byteStream)
                {
                    beforeSaveInternal(byteStream);
                }
            });
        }
    }

    /**
     * Disposes this instance.
     */
    protected void releaseManagedResources() {
        try
        {
            // finally makes sure the base class is released even if disposing the stream throws.
            disposeStream();
        }
        finally {
            super.releaseManagedResources();
        }
    }

    /**
     * Disposes base stream. Calls <see cref="BeforeStreamDisposed"/> and <see cref="AfterStreamDisposed" />.
     */
    protected void disposeStream()
    {
        // Owned stream: it is disposed between the two hooks. afterStreamDisposed still runs on
        // the early return and on an exception.
        if (disposeStreamOnClose)
        {
            beforeStreamDisposed();
            try {
                SynchronizedStream synchronizedStream = TypeChecks.castAs(stream, SynchronizedStream.class);
                // A wrapper that is already disposed is not disposed a second time.
                if (synchronizedStream != null && synchronizedStream.isDisposed()) {
                    return;
                }

                stream.dispose();
            }
            finally {
                afterStreamDisposed();
            }

            return;
        }

        // Not owned but wrapped here: the wrapper is handed back to the registry and the source
        // stays open.
        if (wrapped) {
            // A one-element array acts as the out parameter for tryFindWrapper.
            SynchronizedStream[] wrappers = { null };
            boolean invocationResult = SynchronizedStream.tryFindWrapper(this, wrappers);
            final SynchronizedStream synchronizedStream = wrappers[0];

            if (invocationResult)
                LicenseRegistry.getInstance().release(synchronizedStream);
        }
    }

    /**
     * Closes the stream: the same as dispose.
     */
    public void close() {
        dispose();
    }
}
