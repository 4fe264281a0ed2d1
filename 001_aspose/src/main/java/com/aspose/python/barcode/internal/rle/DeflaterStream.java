/*
 * Compresses bytes written to it and passes the compressed output to out. The Deflater is created
 * on the first non-empty write with the level and nowrap given to the constructor. Each write
 * feeds its data as input and drains output through one shared buffer of bufferSize bytes. Closing
 * drains the rest with a final flush, ends the Deflater and closes out unless leaveOpen is set.
 * Reading and seeking are not supported.
 */
package com.aspose.python.barcode.internal.rle;

import com.aspose.python.barcode.internal.io.ByteStream;

public class DeflaterStream extends ByteStream{

	protected ByteStream out;

	protected int bufferSize = 8192;
	protected byte[] buffer;

	private Crc32 checksum;
	private boolean finished;
	private final boolean leaveOpen;
	private Deflater deflater;

	private final int level;
	private final boolean nowrap;

	public DeflaterStream(ByteStream out, int level, boolean nowrap, boolean leaveOpen)
	{
		this.out = out;
		this.leaveOpen = leaveOpen;
		this.level = level;
		this.nowrap = nowrap;
	}

	@Override
	public boolean canRead() { return false; }

	@Override
	public boolean canWrite() { return out.canWrite(); }

	@Override
	public boolean canSeek() { return false; }

	@Override
	public long getLength() { return out.getLength(); }

	@Override
	public long getPosition() { throw new com.aspose.python.barcode.internal.exceptions.NotImplementedException(); }

	@Override
	public void setPosition(long value) { throw new com.aspose.python.barcode.internal.exceptions.NotImplementedException(); }

	@Override
	public void flush() { out.flush(); }

	@Override
	public void close() {
		// out is set to null by the first close, so later calls return at once.
		if (out == null)
			return;
		try {
			finishStream();
		} finally {
			if (getDeflater() != null)
				deflater.end();
			if (!leaveOpen)
				out.close();
			out = null;
		}
	}

	int getChecksumValue() {
		return checksum == null ? 0 : checksum.getValue();
	}

	/**
	 * Creating the Deflater on first use means a stream that never gets data has none, and
	 * finishStream then writes nothing.
	 */
	private Deflater getDeflater()
	{
		if (deflater == null)
		{
			deflater = new Deflater();
			deflater.strategy = 0;
			deflater.deflateInit2(this.level, this.nowrap);
		}
		return deflater;
	}

	private byte[] getBuffer() {
		if (buffer == null)
			buffer = new byte[bufferSize];
		return buffer;
	}

	@Override
	public void setLength(long value) {
		out.setLength(value);
	}

	@Override
	public long seek(long offset, int origin)
	{
		throw new com.aspose.python.barcode.internal.exceptions.NotImplementedException();
	}

	@Override
	public int read(byte[] array, int offset, int count) {
		throw new com.aspose.python.barcode.internal.exceptions.NotImplementedException();
	}

	@Override
	public void write(byte[] data, int index, int count)
	{
		int res = 0;
		if (checksum != null)
			checksum.update(data, index, count);

		// An empty write returns before any Deflater is created.
		if (count == 0)
		{
			return;
		}

		// getDeflater runs here, so the deflater field is set before the next lines use it
		// directly.
		getDeflater().nextIn = data;
		deflater.nextInOffset = index;
		deflater.availIn = count;
		// Repeats until all input is consumed and the last pass left room in the buffer; a full
		// buffer means more output may still be pending.
		do
		{
			deflater.nextOut = getBuffer();
			deflater.nextOutOffset = 0;
			deflater.availOut = buffer.length;
			// Result codes 0 and 1 are accepted; any other aborts the write.
			if ((res = deflater.deflate(false)) != 0 && res != 1)
			{
				throw new com.aspose.python.barcode.internal.exceptions.InvalidOperationException(com.aspose.python.barcode.internal.arrays.StringHelper.format(
						"CompressorException: deflating error.", new Object[0]));
			}
			// Only the bytes produced are written: the buffer length minus the space left.
			out.write(buffer, 0, buffer.length - deflater.availOut);
		}
		while (!(deflater.availIn == 0 && deflater.availOut != 0));
	}

	@Override
	protected void dispose(boolean disposing)
	{
		// finished makes dispose act once; it closes only when disposing and out is still set.
		if (!finished)
		{
			if (disposing)
			{
				if (out != null) { this.close(); }
			}

			finished = true;
		}
	}

	private void finishStream()
	{
		int result = 0;
		// No Deflater means nothing was written, so there is nothing to finish.
		if (deflater == null) { return; }
		do
		{
			deflater.nextOut = getBuffer();
			deflater.nextOutOffset = 0;
			deflater.availOut = buffer.length;
			// deflate(true) asks for all remaining output, looping while the buffer fills.
			if ((result = deflater.deflate(true)) != 1 && result != 0)
			{
				throw new com.aspose.python.barcode.internal.exceptions.InvalidOperationException(com.aspose.python.barcode.internal.arrays.StringHelper.format(
						"CompressorException: deflating error.", new Object[0]));
			}
			// Empty passes write nothing to out.
			if (buffer.length - deflater.availOut > 0)
			{
				out.write(buffer, 0, buffer.length - deflater.availOut);
			}
		}
		while (!(deflater.availIn == 0 && deflater.availOut != 0));
		// Flushes out after the final compressed bytes.
		this.flush();
	}
}
