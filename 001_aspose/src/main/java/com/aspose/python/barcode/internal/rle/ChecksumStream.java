package com.aspose.python.barcode.internal.rle;

import com.aspose.python.barcode.internal.io.ByteStream;

/**
 * Provides support for updating of checksums on all the bytes read from or
 * written to the inner <see cref="ByteStream"/>.
 */
@SuppressWarnings("unused")
class ChecksumStream extends com.aspose.python.barcode.internal.io.ByteStream
{
    /**
     * Sentinel meaning no length limit. The length constructors reject negatives, so a caller
     * cannot pass it in.
     */
    private static final long NO_LENGTH = -99L;

    private final Crc32 crc;
    private final ByteStream inner;

    private long length = NO_LENGTH;
    private boolean leaveOpen;

    /**
     * Initializes a new instance of the {@link ChecksumStream} class with a default length.
     * @param inner The inner stream from which to read.
     */
    public ChecksumStream(ByteStream inner)
    {
        // Without leaveOpen given, the inner stream is left open on close.
        this(true, NO_LENGTH, inner);
    }

    /**
     * Initializes a new instance of the {@link ChecksumStream} class with a default length.
     * @param inner The inner stream from which to read.
     * @param leaveOpen A value indicating whether to leave the inner stream open when {@link ChecksumStream#close()}
     * is called.
     */
    public ChecksumStream(ByteStream inner, boolean leaveOpen)
    {
        this(leaveOpen, NO_LENGTH, inner);
    }

    /**
     * Initializes a new instance of the {@link ChecksumStream} class with a specified maximum length.
     * @param inner The inner stream from which to read.
     * @param length The maximum number of bytes to be read from the stream.
     */
    public ChecksumStream(ByteStream inner, long length)
    {
        this(true, length, inner);
        // The check comes after delegation because this(...) must be the first statement.
        if (length < 0)
        {
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentException("length");
        }
    }

    /**
     * Initializes a new instance of the {@link ChecksumStream} class with a specified maximum length.
     * @param inner The inner stream from which to read.
     * @param length The maximum number of bytes to be read from the stream.
     * @param leaveOpen A value indicating whether to leave the inner stream open when {@link ChecksumStream#close()}
     * is called.
     */
    public ChecksumStream(ByteStream inner, long length, boolean leaveOpen)
    {
        this(leaveOpen, length, inner);
        if (length < 0)
        {
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentException("length");
        }
    }

    private ChecksumStream(boolean leaveOpen, long length, ByteStream inner)
    {
        this.inner = inner;
        this.crc = new Crc32();
        this.length = length;
        this.leaveOpen = leaveOpen;
    }

    @Override
    public boolean canRead() { return inner.canRead(); }

    @Override
    public boolean canWrite() { return inner.canWrite(); }

    @Override
    public boolean canSeek() { return false; }

    /**
     * Gets checksum value.
     */
    public int getCrc() { return crc.getValue(); }

    /**
     * Gets a value indicating whether to leave the inner stream open when we close this stream.
     */
    public boolean isLeaveOpen() { return leaveOpen; }
    /**
     * Sets a value indicating whether to leave the inner stream open when we close this stream.
     */
    public void setLeaveOpen(boolean value) { leaveOpen = value; }

    @Override
    public long getLength() { return length == NO_LENGTH ? inner.getLength() : length; }

    @Override
    public long getPosition() { return crc.getLength(); }

    @Override
    public void setPosition(long value) { throw new com.aspose.python.barcode.internal.exceptions.NotImplementedException(); }

    /**
     * Gets the total number of bytes processed for the checksum.
     */
    public long getTotalRead() { return crc.getLength(); }

    @Override
    public void close()
    {
        super.close();
        // The inner stream is closed only when leaveOpen is false.
        if(!leaveOpen)
        {
            inner.close();
        }
    }

    @Override
    public void flush()
    {
        inner.flush();
    }

    @Override
    public int read(byte[] buffer, int offset, int count)
    {
		int bytesToRead = count;
		// With a limit, reads are capped so at most length bytes pass in total; once it is
		// reached, 0 is returned without touching inner. Example: with length 100, 90 already
		// counted and count 50, only 10 are requested.
		if (length != NO_LENGTH) {
			if (crc.getLength() >= length)
				return 0;
			long remaining = length - crc.getLength();
			bytesToRead = remaining < count ? (int)remaining : count;
		}

		int bytesRead = inner.read(buffer, offset, bytesToRead);
		// Only positive counts update the CRC, so end-of-stream results leave the CRC and position
		// unchanged.
		if (bytesRead > 0) {
			crc.update(buffer, offset, bytesRead);
		}
		return bytesRead;
    }

    @Override
    public long seek(long offset, int origin) { throw new com.aspose.python.barcode.internal.exceptions.NotImplementedException(); }

    @Override
    public void setLength(long value) { throw new com.aspose.python.barcode.internal.exceptions.NotImplementedException(); }

    @Override
    public void write(byte[] buffer, int offset, int count)
    {
        // The CRC is updated before the inner write, so it already counts the bytes if that write
        // throws.
        if (count > 0)
        {
            crc.update(buffer, offset, count);
        }
        inner.write(buffer, offset, count);
    }
}
