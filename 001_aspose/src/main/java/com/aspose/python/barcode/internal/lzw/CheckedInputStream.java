/*
 * Wraps a ByteStream and passes reads and writes through, feeding every transferred byte into one
 * Crc32, so the checksum, position and count all reflect the combined traffic. An optional length
 * caps reads: once that many bytes have passed through, read returns 0. Seeking and setting
 * position or length throw. Closing closes the base stream only when leaveOpen is false.
 */
package com.aspose.python.barcode.internal.lzw;

import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.io.ByteStream;

class CheckedInputStream extends ByteStream {
	/**
	 * Marks "no cap". With no cap, getLength defers to the base stream and read is unlimited.
	 */
	private static final long NO_LENGTH = -99;
	private final ByteStream baseStream;
	private final Crc32 checksum;
	private long length = NO_LENGTH;
	private boolean leaveOpen;

	public CheckedInputStream(ByteStream baseStream) {
		// Defaults leaveOpen to true, so closing this wrapper keeps the base stream open.
		this(true, NO_LENGTH, baseStream);
	}

	public CheckedInputStream(ByteStream baseStream, boolean leaveOpen) {
		this(leaveOpen, NO_LENGTH, baseStream);
	}

	public CheckedInputStream(ByteStream baseStream, long length) {
		this(true, length, baseStream);

		// The check runs after the private constructor has stored the fields. Any negative length
		// throws, so the -99 marker can only come from the constructors that take no length.
		if (length < 0) {
			throw new ArgumentException("length");
		}
	}

	public CheckedInputStream(ByteStream baseStream, long length, boolean leaveOpen) {
		this(leaveOpen, length, baseStream);

		if (length < 0) {
			throw new ArgumentException("length");
		}
	}

	private CheckedInputStream(boolean leaveOpen, long length, ByteStream baseStream) {
		this.baseStream = baseStream;
		this.checksum = new Crc32();
		this.length = length;
		this.leaveOpen = leaveOpen;
	}

	/**
	 * Indicates whether this stream supports reading.
	 *
	 * @return whether the base stream supports reading.
	 */
	@Override
	public boolean canRead() {
		return baseStream.canRead();
	}

	/**
	 * Indicates whether this stream supports seeking.
	 *
	 * @return whether the base stream supports seeking.
	 */
	@Override
	public boolean canSeek() {
		return baseStream.canSeek();
	}

	/**
	 * Indicates whether this stream supports writing.
	 *
	 * @return whether the base stream supports writing.
	 */
	@Override
	public boolean canWrite() {
		return baseStream.canWrite();
	}

	public final int getChecksumValue() {
		return checksum.getValue();
	}

	public final boolean isLeaveOpen() {
		return leaveOpen;
	}

	public final void setLeaveOpen(boolean value) {
		leaveOpen = value;
	}

	@Override
	public long getLength() {
		if (length == NO_LENGTH) {
			return baseStream.getLength();
		}

		return length;
	}

	/**
	 * Gets the current position of this stream.
	 *
	 * @return the number of bytes passed through the checksum so far.
	 */
	@Override
	public long getPosition() {
		// Reads and writes both update the same Crc32, so after writing 5 and reading 3 bytes this
		// reports 8.
		return checksum.getTotalLength();
	}

	@Override
	public void setPosition(long value) {
		throw new NotImplementedException();
	}

	public final long getCount() {
		return checksum.getTotalLength();
	}

	/**
	 * Closes the stream.
	 */
	@Override
	public void close() {
		super.close();

		if (!leaveOpen) {
			baseStream.close();
		}
	}

	@Override
	public void flush() {
		baseStream.flush();
	}

	@Override
	public int read(byte[] buffer, int offset, int count) {
		int readCount = count;
		if (length != NO_LENGTH) {
			// With length 10 and 8 bytes already read, a request for 5 is cut to 2. The next call
			// returns 0 without touching the base stream.
			if (checksum.getTotalLength() >= length) {
				return 0;
			}

			long left = length - checksum.getTotalLength();
			if (left < count) {
				readCount = (int) left;
			}
		}

		int bytesRead = baseStream.read(buffer, offset, readCount);
		// Only bytes actually delivered are checksummed, so a 0 or negative result from the base
		// leaves the CRC and count unchanged.
		if (bytesRead > 0)
			checksum.update(buffer, offset, bytesRead);

		return bytesRead;
	}

	@Override
	public long seek(long offset, int origin) {
		throw new NotImplementedException();
	}

	@Override
	public void setLength(long value) {
		throw new NotImplementedException();
	}

	@Override
	public void write(byte[] buffer, int offset, int count) {
		// The checksum is updated before the base write, so the bytes count toward the position
		// even if that write throws.
		if (count > 0)
			checksum.update(buffer, offset, count);

		baseStream.write(buffer, offset, count);
	}
}
