/*
 * A write-only stream that compresses written bytes through a lazily created Deflater. Output goes
 * into a reusable buffer of bufferSize bytes, and each filled part is written to the output
 * stream. With writeHeader, a Crc32 tracks the uncompressed bytes, and closing appends the CRC and
 * the uncompressed length after the compressed data. Close finishes the deflate stream, ends the
 * deflater, closes the output unless leaveOpen is set, and then clears output.
 */
package com.aspose.python.barcode.internal.lzw;

import com.aspose.python.barcode.internal.rle.Deflater;
import com.aspose.python.barcode.internal.arrays.ByteConverter;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.errors.DecodeException;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.io.ByteStream;

public class DeflaterOutputStream extends ByteStream {
	/**
	 * Read only when the buffer is first allocated, so changing it after the first write or close
	 * has no effect.
	 */
	protected int bufferSize = 8 * 1024;
	protected byte[] buffer;
	protected ByteStream output;
	private Crc32 checksum;
	private final boolean leaveOpen;
	private final int level;
	private final boolean writeHeader;
	private boolean finished;
	private Deflater deflater;

	public DeflaterOutputStream(ByteStream stream, int level, boolean writeHeader, boolean leaveOpen) {
		output = stream;
		this.leaveOpen = leaveOpen;
		this.level = level;
		this.writeHeader = writeHeader;

		if (this.writeHeader) {
			checksum = new Crc32();
		}
	}

	@Override
	public boolean canRead() {
		return false;
	}

	@Override
	public boolean canSeek() {
		return false;
	}

	@Override
	public boolean canWrite() {
		return output.canWrite();
	}

	@Override
	public long getLength() {
		return output.getLength();
	}

	@Override
	public long getPosition() {
		throw new NotImplementedException();
	}

	@Override
	public void setPosition(long value) {
		throw new NotImplementedException();
	}

	final int getChecksumValue() {
		// Without writeHeader no Crc32 exists, so callers get 0.
		if (checksum == null) {
			return 0;
		}

		return checksum.getValue();
	}

	/**
	 * Created on first use; writeHeader also selects the zlib header and Adler-32 (nowrap otherwise).
	 */
	private Deflater getDeflater() {
		if (deflater == null) {
			deflater = new Deflater();
			deflater.deflateInit2(level, !writeHeader);
		}

		return deflater;
	}

	private byte[] getBuffer() {
		if (buffer == null) {
			buffer = new byte[bufferSize];
		}

		return buffer;
	}

	@Override
	public void close() {
		if (output == null) {
			return;
		}

		try {
			finishStream();
		} finally {
			// getDeflater creates the deflater if none exists, so end is called even when nothing
			// was written.
			if (getDeflater() != null) {
				deflater.end();
			}

			if (!leaveOpen) {
				output.close();
			}

			// Clearing output makes any later close, for example from dispose, return at once.
			output = null;
		}
	}

	@Override
	public void flush() {
		output.flush();
	}

	@Override
	public int read(byte[] buffer, int offset, int count) {
		throw new NotImplementedException();
	}

	@Override
	public long seek(long offset, int origin) {
		throw new NotImplementedException();
	}

	@Override
	public void setLength(long value) {
		output.setLength(value);
	}

	@Override
	public void write(byte[] buffer, int offset, int count) {
		// The CRC is updated before the zero-count return, and a zero count adds nothing to it.
		if (checksum != null) {
			checksum.update(buffer, offset, count);
		}

		if (count == 0) {
			return;
		}

		getDeflater().nextIn = buffer;
		deflater.nextInOffset = offset;
		deflater.availIn = count;
		// Each pass hands the deflater the whole buffer. The loop repeats while input remains or
		// the buffer was filled completely, because a full buffer may mean more output is pending.
		// Return codes other than 0 and 1 throw.
		do {
			deflater.nextOut = getBuffer();
			deflater.nextOutOffset = 0;
			deflater.availOut = this.buffer.length;
			int error = deflater.deflate(false);

			if (error != 0 && error != 1) {
				throw new DecodeException("deflating error ");
			}

			output.write(this.buffer, 0, this.buffer.length - deflater.availOut);
		} while (!(deflater.availIn == 0 && deflater.availOut != 0));
	}

	@Override
	protected void dispose(boolean disposing) {
		// With disposing false, the stream is only marked finished and is never closed.
		if (!finished) {
			if (disposing && output != null) {
				close();
			}

			finished = true;
		}
	}

	private void finishStream() {
		if (deflater == null) {
			return;
		}

		do {
			deflater.nextOut = getBuffer();
			deflater.nextOutOffset = 0;
			deflater.availOut = buffer.length;

			// Deflating with the finish flag drains all remaining compressed output. The loop ends
			// once input is consumed and the buffer was not filled.
			int error = deflater.deflate(true);
			if (error != 1 && error != 0) {
				throw new DecodeException(StringHelper.format("deflating error."));
			}


			if ((buffer.length - deflater.availOut) > 0) {
				output.write(buffer, 0, buffer.length - deflater.availOut);
			}
		} while (!(deflater.availIn == 0 && deflater.availOut != 0));

		flush();

		// The trailer is the 4-byte CRC followed by the uncompressed length modulo 2^32, each in
		// ByteConverter.intToBytes byte order.
		if (writeHeader) {
			int value = checksum.getValue();

			output.write(ByteConverter.intToBytes(value), 0, 4);

			int totalLength = (int) (checksum.getTotalLength() & 0xFFFFFFFFL);
			output.write(ByteConverter.intToBytes(totalLength), 0, 4);
		}
	}
}
