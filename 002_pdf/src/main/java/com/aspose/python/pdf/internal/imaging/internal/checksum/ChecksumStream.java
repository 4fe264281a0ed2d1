/*
 * Wraps a ByteStream so every byte read or written through it feeds a Crc32, exposing the running
 * CRC and byte count. An optional length caps how many bytes reads may return; without one,
 * getLength defers to the wrapped stream. Seeking is unsupported, and the position is the number
 * of bytes processed. leaveOpen decides whether closing also closes the wrapped stream.
 */
package com.aspose.python.pdf.internal.imaging.internal.checksum;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.fileio.ByteStream;

class ChecksumStream extends ByteStream {

    /**
     * A sentinel meaning no cap. Constructors taking a length reject negatives, so this value only
     * comes from the constructors without one.
     */
    private static final long UnknownLength = -99L;
    private final Crc32 checksum;
    private final ByteStream baseStream;
    private long length = UnknownLength;
    private boolean leaveOpen;

    public ChecksumStream(ByteStream baseStream)
    {
        // Constructors without a leaveOpen argument leave the wrapped stream open on close.
        this(true, UnknownLength, baseStream);
    }

    public ChecksumStream(ByteStream baseStream, boolean leaveOpen)
    {
        this(leaveOpen, UnknownLength, baseStream);
    }

    public ChecksumStream(ByteStream baseStream, long length)
    {
        this(true, length, baseStream);
        // The check runs after delegation because this(...) must come first, and it throws before
        // the new object is returned.
        if (length < 0)
        {
            throw new ArgumentException("length");
        }
    }

    public ChecksumStream(ByteStream baseStream, long length, boolean leaveOpen)
    {
        this(leaveOpen, length, baseStream);
        if (length < 0)
        {
            throw new ArgumentException("length");
        }
    }

    private ChecksumStream(boolean leaveOpen, long length, ByteStream baseStream)
    {
        this.baseStream = baseStream;
        this.checksum = new Crc32();
        this.length = length;
        this.leaveOpen = leaveOpen;
    }

    @Override
    public boolean canRead() {
        return this.baseStream.canRead();
    }

    @Override
    public boolean canSeek() {
        return false;
    }

    @Override
    public boolean canWrite() {
        return this.baseStream.canWrite();
    }

    public int getCrc() {
        return this.checksum.getValue();
    }

    public boolean isLeaveOpen() {
        return leaveOpen;
    }

    public void setLeaveOpen(boolean value) {
        leaveOpen = value;
    }

    @Override
    public long getLength() {
        if ( length == UnknownLength) {
            return this.baseStream.getLength();
        }
        return length;
    }

    @Override
    public long getPosition() {
        // Reads and writes share one counter, so a stream used both ways reports their combined
        // total.
        return checksum.getCount();
    }

    @Override
    public void setPosition(long value) {
        throw new NotImplementedException();
    }

    public long getBytesProcessed() {
        return checksum.getCount();
    }


    @Override
    public void close() {
        super.close();
        if (!leaveOpen)
            baseStream.close();
    }

    @Override
    public void flush() {
        baseStream.flush();
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {

        int toRead = count;
        if (length != UnknownLength)
        {
            // Once the cap is reached, reads return 0 without touching the wrapped stream.
            // Example: with cap 100, 90 bytes counted and count 32, toRead becomes 10.
            if (checksum.getCount() >= length)
            {
                return 0;
            }
            long remaining = length - checksum.getCount();
            if (remaining < count)
            {
                toRead = (int)remaining;
            }
        }

        final int read = baseStream.read(buffer, offset, toRead);
        // Only bytes actually delivered are checksummed, so a zero or negative end-of-stream
        // result leaves the CRC and count unchanged.
        if (read > 0)
        {
            checksum.update(buffer, offset, read);
        }

        return read;
    }

    @Override
    public long seek(long offset, int origin) {
        throw new NotImplementedException();
    }

    @Override
    public void setLength(long value)  {
        throw new NotImplementedException();
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        if ( count > 0)
        {
            // The CRC is updated before the bytes go to the wrapped stream, so it counts them even
            // if that write then fails.
            checksum.update(buffer, offset, count);
        }
        baseStream.write(buffer, offset, count);
    }
}
