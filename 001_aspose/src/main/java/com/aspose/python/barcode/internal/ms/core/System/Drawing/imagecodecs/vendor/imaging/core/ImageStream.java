package com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.exceptions2.ConversionException;
import com.aspose.python.barcode.internal.io.ByteBuffer2;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.io.FileHelper;
import com.aspose.python.barcode.internal.io.FileStream;

/**
 * Wraps a ByteStream so that positions and lengths are relative to the position the stream had
 * when wrapped. Most members throw once the wrapper is disposed.
 */
public class ImageStream extends DisposableBase {
    /// <summary>
    /// Default buffer size when reading/writing stream.
    /// </summary>
    public static final int BUFFER_SIZE = 4096;

    /// <summary>
    /// The basic stream.
    /// </summary>
    private final ByteStream stream;

    /// <summary>
    /// Indicates whether the stream should be closed on dispose.
    /// </summary>
    private final boolean leaveOpen;

    /// <summary>
    /// The base stream offset.
    /// </summary>
    private final long baseOffset;

    /**
     * Passes false, so disposing this wrapper does not close the base stream.
     */
    public ImageStream(ByteStream stream) {
        this(stream, false);
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="ImageStream"/> class.
    /// </summary>
    /// <param name="stream">The stream.</param>
    /// <param name="leaveOpen">If set to <c>true</c>, the stream is closed on dispose.</param>
    public ImageStream(ByteStream stream, boolean leaveOpen) {

        if (stream == null)
            throw new ArgumentNullException("stream");

        this.stream = stream;
        this.leaveOpen = leaveOpen;

        // The current position becomes relative 0. Wrapping a stream at position 100 with length
        // 500 gives getPosition 0 and getLength 400.
        this.baseOffset = stream.getPosition();
    }


    public long getPosition() {
        this.checkNotDisposed();

        return this.stream.getPosition() - baseOffset;
    }

    public void setPosition(long value) {
        this.checkNotDisposed();

        // The base offset is added back: setPosition(10) on the example above moves the base
        // stream to 110.
        this.stream.setPosition(value + baseOffset);
    }

    public ByteStream getBaseStream() {
        this.checkNotDisposed();

        return this.stream;
    }

    public boolean isLeaveOpen() {
        this.checkNotDisposed();

        return this.leaveOpen;
    }

    public long getLength() {
        this.checkNotDisposed();

        return this.stream.getLength() - baseOffset;
    }

    public void setLength(long value) {
        this.checkNotDisposed();

        // setLength(50) on the same example sets the base length to 150.
        this.stream.setLength(value + baseOffset);
    }

    public boolean canRead() {
        this.checkNotDisposed();

        return this.stream.canRead();
    }

    public boolean canSeek() {
        this.checkNotDisposed();

        return this.stream.canSeek();
    }

    /// <summary>
    /// Returns true if this stream supports writing; otherwise, false.
    /// </summary>
    public boolean canWrite() {
        this.checkNotDisposed();

        return this.stream.canWrite();
    }

    /**
     * Static, so a null wrapper yields null instead of throwing, and no disposal check is made.
     */
    public static ByteStream streamOf(ImageStream imageStream) {
        ByteStream stream = null;

        if (imageStream != null)
            stream = imageStream.stream;

        return stream;
    }

    public void flush() {
        this.checkNotDisposed();

        this.stream.flush();
    }

    /// <summary>
    /// Writes the specified bytes to the stream.
    /// </summary>
    /// <param name="bytes">The bytes.</param>
    public void write(byte[] bytes) {
        this.checkNotDisposed();

        if (bytes == null)
            throw new ArgumentNullException("bytes");

        this.stream.write(bytes, 0, bytes.length);
    }

    /// <summary>
    /// Writes the byte to the stream.
    /// </summary>
    /// <param name="value">The byte value to write.</param>
    public void writeByte(byte value) {
        this.checkNotDisposed();

        this.stream.writeByte(value);
    }

    /// <summary>
    /// Reads the bytes from the stream.
    /// </summary>
    /// <param name="bytes">The bytes.</param>
    /// <returns>The number of bytes read.</returns>
    public int read(byte[] bytes) {
        this.checkNotDisposed();

        if (bytes == null)
            throw new ArgumentNullException("bytes");

        return this.stream.read(bytes, 0, bytes.length);
    }

    /// <summary>
    /// Copies the whole stream to the memory buffer.
    /// </summary>
    /// <returns>The bytes from this stream as memory buffer.</returns>
    public byte[] toByteArray() {
        this.checkNotDisposed();

        // Reads the whole relative range and leaves the position at the end. An empty stream
        // gives an empty array, as readBytes rejects position 0 there.
        if (getLength() == 0)
            return new byte[0];
        return readBytes(0, getLength());
    }

    /// <summary>
    /// Shifts the specified stream at the desired position to the desired delta.
    /// WARNING: The stream is being modified.
    /// </summary>
    public void shift(long delta) {
        // Moves the bytes from the current position to the end by delta. The position must lie in
        // [0, length).
        if (this.getPosition() >= this.getLength() || this.getPosition() < 0)
            throw new IllegalStateException("FrameworkException: Cannot perform shift as position is out of stream bounds.");

        // A zero shift changes nothing.
        if (delta == 0)
            return;

        // Save the stream end.
        long endPos = this.getLength();

        // Forward shifts grow the stream first so writes past the old end stay inside it. A
        // backward shift that would pass relative 0 throws before any byte is moved.
        if (delta > 0)
            this.setLength(endPos + delta);
        else if (this.getPosition() + delta < 0)
            throw new ArgumentOutOfRangeException("shift", "The backward shift causes data to pass stream beginning. Cannot proceed.");

        // Buffer used to move the data in chunks.
        byte[] shiftBuffer = new byte[ImageStream.BUFFER_SIZE];

        // The stream is shifted from start or from end?
        long copyPosition;

        long startPos = this.getPosition();

        // chunkSize is the current value to save. When we encounter end of stream the chunk size is reduced.
        int chunkSize = (int) MathHelper.min(shiftBuffer.length, endPos - startPos);

        // Forward shifts copy chunks from the end backward, and backward shifts copy from the
        // start forward, so no chunk overwrites bytes not yet read. Example with length 10000,
        // position 1000, delta +500: chunks of 4096 at 5904, 4096 at 1808, then 808 at 1000.
        if (delta > 0) {
            // If the stream is shifted forward we should start from (streamLength - chunkSize)
            copyPosition = endPos - chunkSize;
        } else {
            // If the stream is shifted backward we should start at the start position
            copyPosition = startPos;
        }

        while (chunkSize > 0) {
            this.setPosition(copyPosition);

            // A short read throws instead of moving partial data.
            if (this.stream.read(shiftBuffer, 0, chunkSize) != chunkSize)
                throw new IllegalStateException("FrameworkException: Shift error occured. Cannot proceed. The data may be corrupted.");

            // Relative positioning, so delta is applied in the wrapper's coordinates.
            this.setPosition(copyPosition + delta);
            this.stream.write(shiftBuffer, 0, chunkSize);

            if (delta < 0) {
                copyPosition += chunkSize;
                chunkSize = (int) MathHelper.min(shiftBuffer.length, endPos - copyPosition);
            } else {
                chunkSize = (int) MathHelper.min(shiftBuffer.length, copyPosition - startPos);
                copyPosition -= chunkSize;
            }
        }

        // If the stream is shifted backward the length is reduced.
        if (delta < 0)
            this.setLength(this.getLength() + delta);
    }

    /// <summary>
    /// Reads a desired count bytes from the stream starting from the desired position.
    /// </summary>
    /// <param name="position">The starting position.</param>
    /// <param name="count">The count of bytes to copy.</param>
    /// <returns>The buffer with desired data.</returns>
    public byte[] readBytes(long position, long count) {
        this.checkNotDisposed();

        // The position must lie in [0, length) and position + count must not pass the end. A count
        // of 0 at a valid position returns an empty array.
        if (position >= this.getLength() || position < 0) {
            throw new ArgumentOutOfRangeException("position", "The starting position is out of stream bounds.");
        }

        // It is normal to read empty buffer.  Simply, the required buffer would be empty.
        if (count > this.getLength())
            throw new ArgumentOutOfRangeException("bytesCount", "The stream does not contain so many bytes.");

        if (count + position > this.getLength() && count > 0)
            throw new ArgumentException("Reading so many bytes will cause passing the stream end.");

        // Non-seekable streams are accepted only if they already sit at the requested position.
        if (this.stream.canSeek()) {
            // Set the starting position explicitly.
            this.setPosition(position);
        } else if (this.getPosition() != position) {
            // Cannot set the stream specified position the stream does not support seek.
            throw new IllegalStateException("Cannot seek to the desired position. The stream does not support seeking.");
        }

        // The cast to int limits a single read to what an int-indexed array can hold.
        byte[] array = new byte[(int) count];

        // Copying the image data as it is.
        long index = 0;
        byte[] buffer = new byte[ImageStream.BUFFER_SIZE];
        int bytesRead;

        while (count > 0) {
            bytesRead = (int) MathHelper.min(buffer.length, count);
            // Each block must be read in full; a short read throws.
            if (this.stream.read(buffer, 0, bytesRead) != bytesRead)
                throw new IllegalStateException(StringHelper.concatAll(new String[]{"Copy operation cannot complete. Cannot read ", DigitFormat.format(bytesRead), " bytes."}));

            System.arraycopy(buffer, 0, array, (int) index, bytesRead);
            index += bytesRead;
            count -= bytesRead;
        }

        return array;
    }

    /// <summary>
    /// Reads a block of bytes from the current stream and writes the data to a buffer, starting at the selected offset.
    /// </summary>
    /// <param name="buffer">
    /// When this method returns, contains the specified byte array with the values between offset and
    /// (offset + count - 1) replaced by the characters read from the
    /// current stream.
    /// </param>
    /// <param name="offset">The byte offset in array at which to begin writing.</param>
    /// <param name="count">The maximum number of bytes to read.</param>
    /// <returns>
    /// The number of bytes read
    /// </returns>
    public int read(byte[] buffer, int offset, int count) {
        this.checkNotDisposed();

        return this.stream.read(buffer, offset, count);
    }

    public int readByte() {
        this.checkNotDisposed();

        return this.stream.readByte();
    }

    /// <summary>
    /// Sets the position within the current stream to the specified value relative to the origin.
    /// </summary>
    /// <param name="offset">A byte offset relative to the origin parameter.</param>
    /// <param name="origin">A value of type SeekOrigin indicating the reference point used to obtain the new position.</param>
    /// <returns>The new position within the current stream.</returns>
    public long seek(long offset, int origin) {
        this.checkNotDisposed();

        // Only BEGIN is moved by the base offset. CURRENT and END are passed through, and both
        // measure to the same end as the base stream. The returned position is relative.
        if (origin == SeekOrigin.BEGIN) {
            this.stream.seek(offset + baseOffset, origin);
        } else {
            this.stream.seek(offset, origin);
        }

        return this.getPosition();
    }

    /// <summary>
    /// Rewinds the position to the beginning of the stream.
    /// </summary>
    public void rewind() {
        this.checkNotDisposed();

        // Seeks the base stream to the base offset, which is relative position 0.
        this.stream.seek(baseOffset, SeekOrigin.BEGIN);
    }

    /// <summary>
    /// Writes the byte array to this stream.
    /// </summary>
    /// <param name="buffer">The byte array.</param>
    /// <param name="offset">The offset.</param>
    /// <param name="count">The count.</param>
    public void write(byte[] buffer, int offset, int count) {
        this.checkNotDisposed();

        this.stream.write(buffer, offset, count);
    }

    /// <summary>
    /// Copies this stream contents to a destination stream.
    /// </summary>
    /// <param name="destinationStream">The destination stream.</param>
    public void copyTo(ByteStream destinationStream) {
        // Passes the whole length as the count but starts at the current position. The copy stops
        // early at end of stream without error.
        this.copyTo(destinationStream, ImageStream.BUFFER_SIZE, this.getLength());
    }

    /// <summary>
    /// Copies this stream contents to a destination stream.
    /// </summary>
    /// <param name="destinationStream">The destination stream.</param>
    /// <param name="bufferSize">The buffer size.</param>
    void copyTo(ByteStream destinationStream, int bufferSize) {
        this.copyTo(destinationStream, bufferSize, this.getLength());
    }

    /**
     * Copies specific count of bytes from the current stream to the desired destination stream.
     *
     * @param destinationStream The destination stream.
     * @param bufferSize        The buffer size.
     * @param count             The count of bytes to copy from this stream.
     */
    public void copyTo(ByteStream destinationStream, int bufferSize, long count) {
        // Copies up to count bytes from the current position. Copying into the wrapped stream
        // itself is refused.
        this.checkNotDisposed();

        if (destinationStream == null)
            throw new ArgumentNullException("destinationStream");

        if (destinationStream == this.stream)
            throw new IllegalStateException("Saving to the same stream is not allowed.");

        if (bufferSize <= 0)
            throw new ArgumentOutOfRangeException("bufferSize", "The buffer must be positive.");

        // Hook called before any byte is written; it does nothing here.
        this.attach(destinationStream);

        int bytesRead;

        // The buffer is no larger than count, so a count of 0 allocates an empty buffer and reads
        // nothing.
        byte[] buffer = new byte[(int) MathHelper.min(bufferSize, count)];

        // Stops when count is used up or a read returns nothing. A source shorter than count is
        // not an error.
        while (count > 0 && (bytesRead = this.stream.read(buffer, 0, (int) MathHelper.min(buffer.length, count))) > 0) {
            destinationStream.write(buffer, 0, bytesRead);
            count -= bytesRead;
        }
    }

    public void saveToFile(String filePath) {
        this.saveToFile(filePath, ImageStream.BUFFER_SIZE, this.getLength());
    }

    public void saveToFile(String filePath, int bufferSize) {
        this.saveToFile(filePath, bufferSize, this.getLength());
    }

    public void saveToFile(String filePath, int bufferSize, long count) {
        this.checkNotDisposed();

        if (filePath == null)
            throw new ArgumentNullException("filePath");

        this.setPosition(0);

        // The file is closed in finally even if the copy throws.
        FileStream fs = FileHelper.create(filePath);
        try {
            this.copyTo(fs, bufferSize, count);
        } finally {
            if (fs != null) {
                fs.close();
            }
        }
    }

    /// <summary>
    /// Copies this stream contents to a destination stream.
    /// </summary>
    /// <param name="destination">The destination stream.</param>
    public void copyTo(ImageStream destination) {
        this.copyTo(destination, this.getLength() - this.getPosition());
    }

    /// <summary>
    /// Copies specific count of bytes from the current stream to the desired destination stream.
    /// </summary>
    /// <param name="destination">The destination stream.</param>
    /// <param name="count">The count of bytes to copy from this stream.</param>
    public void copyTo(ImageStream destination, long count) {
        // Snapshots the whole stream into memory first, so memory use equals the stream length. A
        // count larger than that snapshot throws on the short read.
        ByteBuffer2 rdr = null;
        try {
            rdr = new ByteBuffer2(this.toByteArray());

            int bytesRead;
            byte[] buffer = new byte[ImageStream.BUFFER_SIZE];
            while (count > 0) {
                bytesRead = (int) MathHelper.min(buffer.length, count);
                if (rdr.read(buffer, 0, bytesRead) != bytesRead)
                    throw new ConversionException(StringHelper.concatAll(new String[]{"Copy operation cannot complete. Cannot read ", DigitFormat.format(bytesRead), " bytes."}));

                count -= bytesRead;
                destination.write(buffer, 0, bytesRead);
            }
        } finally {
            if (rdr != null) {
                rdr.close();
            }
        }
    }

    protected void onAfterClose() {
    }

    protected void onBeforeClose() {
    }

    public void attach(ByteStream stream2) {
    }

    /**
     * Closing happens in try so that base disposal runs even if the close throws.
     */
    @Override
    protected void onDispose() {
        try {
            this.closeStream();
        } finally {
            super.onDispose();
        }

    }

    /**
     * Closes the base stream only when leaveOpen is true. onAfterClose runs even if close throws.
     */
    private void closeStream() {
        if (this.leaveOpen) {
            this.onBeforeClose();

            try {
                this.stream.close();
            } finally {
                this.onAfterClose();
            }
        }

    }
}
