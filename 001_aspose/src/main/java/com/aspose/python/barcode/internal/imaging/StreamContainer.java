/*
 * Treats a ByteStream as a window that begins at startOffset, so positions, lengths and seeks from
 * the beginning are shifted by that offset. The constructors wrap the source with BufferedStream,
 * resolving it first through StreamRegistry unless it is already a ValueSupplier. Most public
 * members call checkNotDisposed before touching the stream. Copy and save helpers move data in
 * chunks of BUFFER_SIZE by default. On disposal the stream is closed only when ownsStream is set,
 * with the beforeClose and afterClose hooks around the close.
 */
package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.errors.ImageException;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.io.ByteBuffer2;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.io.FileHelper;
import com.aspose.python.barcode.internal.io.FileStream;
import com.aspose.python.barcode.internal.pipeline.ValueSupplier;
import com.aspose.python.barcode.internal.stream.BufferedStream;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class StreamContainer extends DisposableBase implements ValueSupplier
{
	/**
	 * Every read, write and seek goes through this wrapped stream, whose positions are absolute;
	 * the getters and setters below convert them to positions relative to startOffset.
	 */
	private final ByteStream stream;
	/**
	 * Decides whether closeOwnedStream closes the stream when the container is disposed.
	 */
	private boolean ownsStream;
	/**
	 * Absolute position treated as position 0: with startOffset 100 and the stream at 150,
	 * getPosition returns 50.
	 */
	protected final long startOffset;
	/**
	 * Per-instance object that getValue passes to SharedStream.getSyncRootOr.
	 */
	private final Object syncRoot = new Object();
	/**
	 * This lock is static, so constructors of all instances run one at a time while they read the
	 * source and resolve it.
	 */
	private static Object sharedLock = new Object();
	/**
	 * Default chunk size for copyTo, saveAs, readRange and copyBytesTo.
	 */
	public static final int BUFFER_SIZE = 4096;

	/**
	 * Initializes a new instance of the {@link StreamContainer} class
	 * with ownsStream = false and useCache = false.
	 * 
	 * @param source - source {@link ByteStream}
	 */
	public StreamContainer(ByteStream source)
	{
		this(source, false);
	}

	/**
	 * Initializes a new instance of the {@link StreamContainer} class
	 * with useCache = false.
	 * 
	 * @param source
	 * @param owns
	 */
	public StreamContainer(ByteStream source, boolean owns)
	{
		this(source, owns, false);
	}

	/**
	 * Initializes a new instance of the {@link StreamContainer} class.
	 * The start offset is the current position of the source stream.
	 * 
	 * @param source - source {@link ByteStream}
	 * @param owns - "ownsStream" flag. If true and {@link StreamContainer} is disposed
	 *          source {@link ByteStream} will also be closed
	 * @param useCache
	 */
	protected StreamContainer(ByteStream source, boolean owns, boolean useCache)
	{
		if (source == null)
			throw new ArgumentNullException("stream");

		// The lock spans reading the source position and the registry resolve, so concurrent
		// constructions do not interleave them.
		synchronized (sharedLock)
		{

			ownsStream = owns;
			// Bytes before the source's current position fall outside the window.
			this.startOffset = source.getPosition();
			stream = BufferedStream.wrap(NumberUtil.isInstanceOf(source, ValueSupplier.class)
					? source : StreamRegistry.getInstance().resolve(source, useCache));
		}
	}

	/**
	 * Initializes a new instance of the {@link StreamContainer} class
	 * with useCache = false
	 */
	public StreamContainer(ByteStream source, long startPosition, boolean owns)
	{
		this(source, startPosition, owns, false);
	}

	/**
	 * Initializes a new instance of the {@link StreamContainer} class.
	 * 
	 * @param source - source {@link ByteStream}
	 * @param startPosition - index within the source stream, where to start
	 * @param owns - "ownsStream" flag. If true and {@link StreamContainer} is disposed
	 *          source {@link ByteStream} will also be closed
	 * @param useCache - "useCache" flag, passed to {@link StreamRegistry}
	 */
	StreamContainer(ByteStream source, long startPosition, boolean owns, boolean useCache)
	{
		if (source == null)
			throw new ArgumentNullException("stream");
		synchronized (sharedLock)
		{

			// Zero is accepted even for an empty source; any other start must lie below the
			// length. With length 10, starts 0 to 9 pass and 10 throws.
			if (startPosition < 0 || (startPosition != 0 && startPosition >= source.getLength()))
				throw new ArgumentOutOfRangeException("startPosition");
			ownsStream = owns;
			startOffset = startPosition;
			stream = BufferedStream.wrap(NumberUtil.isInstanceOf(source, ValueSupplier.class)
					? source : StreamRegistry.getInstance().resolve(source, useCache));
		}
	}

	@Override
	public Object getValue()
	{
		checkNotDisposed();
		// Implements ValueSupplier by returning an object to lock on, not any stream data.
		return SharedStream.getSyncRootOr(getBaseStream(), syncRoot);
	}

	public long getPosition()
	{
		checkNotDisposed();
		return stream.getPosition() - startOffset;
	}

	public void setPosition(long value)
	{
		checkNotDisposed();
		// Adds the offset back, so setPosition(0) moves the stream to startOffset.
		stream.setPosition(value + startOffset);
	}

	public ByteStream getBaseStream()
	{
		checkNotDisposed();
		return stream;
	}

	public boolean getOwnsStream()
	{
		checkNotDisposed();
		return ownsStream;
	}

	public long getLength()
	{
		checkNotDisposed();
		// Excludes the bytes before the window: an underlying length of 1000 with startOffset 100
		// gives 900.
		return stream.getLength() - startOffset;
	}

	public void setLength(long value)
	{
		checkNotDisposed();
		stream.setLength(value + startOffset);
	}

	public boolean canRead()
	{
		checkNotDisposed();
		return stream.canRead();
	}

	public boolean canSeek()
	{
		checkNotDisposed();
		return stream.canSeek();
	}

	public boolean canWrite()
	{
		checkNotDisposed();
		return stream.canWrite();
	}

	/**
	 * Extracts {@link ByteStream} from {@link StreamContainer} instance.
	 * Returns null if {@link StreamContainer} is null
	 * 
	 * @param container
	 * @return
	 */
	public static ByteStream unwrap(StreamContainer container)
	{
		// Reads the field directly without checkNotDisposed, so this also works on a disposed
		// container, and null in gives null out.
		ByteStream stream = null;
		if (container != null)
		{
			stream = container.stream;
		}
		return stream;
	}

	/**
	 * Hook run by closeOwnedStream after the close attempt, even when it throws or returns early;
	 * empty here.
	 */
	protected void afterClose()
	{
	}

	/**
	 * Hook run by closeOwnedStream just before it closes the stream; empty here.
	 */
	protected void beforeClose()
	{
	}

	public void flush()
	{
		checkNotDisposed();
		stream.flush();
	}

	public void writeAll(byte[] bytes)
	{
		checkNotDisposed();
		if (bytes == null)
			throw new ArgumentNullException("bytes");
		stream.write(bytes, 0, bytes.length);
	}

	public void writeByte(byte val)
	{
		checkNotDisposed();
		stream.writeByte(val);
	}

	public int readAll(byte[] bytes)
	{
		checkNotDisposed();
		if (bytes == null)
			throw new ArgumentNullException("bytes");
		return stream.read(bytes, 0, bytes.length);
	}

	public byte[] toByteArray()
	{
		checkNotDisposed();
		return NumberUtil.cast(stream, BufferedStream.class).readAll();
	}

	public byte[] readRange(long offset, long count)
	{
		checkNotDisposed();
		// The checks run in this order. With length 10, offset 8 and count 3, the first two pass
		// and 8 + 3 > 10 throws ArgumentException.
		if (offset >= getLength() || offset < 0)
		{
			throw new ArgumentOutOfRangeException("position", "The starting position is out of stream bounds."); //$NON-NLS-1$
		}
		else if (count > getLength())
		{
			throw new ArgumentOutOfRangeException("bytesCount", "The stream does not contain so many bytes."); //$NON-NLS-1$
		}
		else if (count + offset > getLength() && count > 0)
		{
			throw new ArgumentException("Reading so many bytes will cause passing the stream end."); //$NON-NLS-1$
		}

		// A seekable stream jumps to the relative offset. A stream that cannot seek is accepted
		// only when it already stands there.
		if (stream.canSeek())
		{
			setPosition(offset);
		}
		else if (getPosition() != offset)
		{
			throw new ImageException(
					"Cannot seek to the desired position. The stream does not support seeking."); //$NON-NLS-1$
		}

		// The whole result is allocated up front, and count is cast to int.
		byte[] resultStream = new byte[(int)count];
		long resultStreamOffset = 0;
		byte[] buffer = new byte[BUFFER_SIZE];

		while (count > 0)
		{
			// Reads at most 4096 bytes per pass, so a count of 5000 takes 4096 and then 904. A
			// short read throws instead of being retried.
			final int bytesToRead = (int)MathHelper.min(buffer.length, count);
			if (stream.read(buffer, 0, bytesToRead) != bytesToRead)
			{
				throw new ImageException(
						StringHelper.concat("Copy operation cannot complete. Cannot read ", DigitFormat.formatInt(bytesToRead), " bytes.")); //$NON-NLS-1$
			}

			System.arraycopy(buffer, 0, resultStream, (int)resultStreamOffset, bytesToRead);

			count -= bytesToRead;
			resultStreamOffset += bytesToRead;
		}

		return resultStream;
	}

	public int readInto(byte[] buffer, int offset, int count)
	{
		checkNotDisposed();
		return stream.read(buffer, offset, count);
	}

	public int readByte()
	{
		checkNotDisposed();
		return stream.readByte();
	}

	// origin: 0 - begin, 1 - current, 2 - end; only a seek from the begin is shifted by the start offset
	public long seek(long offset, int origin)
	{
		checkNotDisposed();
		switch (origin)
		{
			case 0:
				stream.seek(offset + startOffset, 0);
				break;
			case 1:
				stream.seek(offset, 1);
				break;
			case 2:
				stream.seek(offset, 2);
				break;
		}
		// Returns the relative position. An origin outside 0 to 2 matches no case, so the stream
		// stays put and the current position is returned.
		return getPosition();
	}

	/**
	 * Resets the target stream. Sets the target stream position to it's start offset.
	 */
	public void reset()
	{
		checkNotDisposed();

		// Has the same effect as setPosition(0): it moves to the absolute startOffset.
		stream.seek(startOffset, 0);
	}

	public void write(byte[] buffer, int offset, int count)
	{
		checkNotDisposed();
		// Writes at the stream's current position with no offset adjustment.
		stream.write(buffer, offset, count);
	}

	public void copyTo(ByteStream destinationStream)
	{
		// Copies getLength() bytes starting from the current position, not from the window start.
		copyToRange(destinationStream, BUFFER_SIZE, getLength());
	}

	public void copyToWithBuffer(ByteStream destinationStream, int bufferSize)
	{
		copyToRange(destinationStream, bufferSize, getLength());
	}

	public void copyToRange(ByteStream destinationStream, int bufferSize, long bytesCount)
	{
		checkNotDisposed();
		long maxCount = bytesCount;

		if (destinationStream == null)
		{
			throw new ArgumentNullException("destinationStream"); //$NON-NLS-1$
		}
		else if (destinationStream == stream)
		{
			// Compares against the wrapped stream held in the field.
			throw new ImageException("Saving to the same stream is not allowed."); //$NON-NLS-1$
		}
		else if (bufferSize <= 0)
		{
			throw new ArgumentOutOfRangeException("bufferSize", "The buffer must be positive."); //$NON-NLS-1$
		}

		// Subclass hook, called after validation and before any bytes move.
		onCopyStart(destinationStream);

		// The buffer is no larger than needed: with bufferSize 4096 and a count of 100, it holds
		// 100 bytes. A count of 0 skips the loop. A negative count gives a negative array size,
		// and Java then throws NegativeArraySizeException.
		final byte[] buffer = new byte[(int)MathHelper.min(bufferSize, maxCount)];

		while (maxCount > 0)
		{
			final int bytesRead = stream.read(buffer, 0,
					(int)MathHelper.min(buffer.length, maxCount));
			// Unlike readRange, short reads are accepted here. A read of 0 or less ends the copy
			// quietly, so fewer than bytesCount bytes may be written.
			if (bytesRead <= 0)
			{
				break;
			}

			destinationStream.write(buffer, 0, bytesRead);
			maxCount -= bytesRead;
		}
	}

	public void saveAs(String filePath)
	{
		saveAsRange(filePath, BUFFER_SIZE, getLength());
	}

	public void saveAsWithBuffer(String filePath, int bufferSize)
	{
		saveAsRange(filePath, bufferSize, getLength());
	}

	public void saveAsRange(String filePath, int bufferSize, long bytesCount)
	{
		checkNotDisposed();
		if (filePath == null)
		{
			throw new ArgumentNullException("filePath"); //$NON-NLS-1$
		}

		// Unlike copyTo, this rewinds to the window start before copying.
		setPosition(0);

		final FileStream fs = FileHelper.create(filePath);
		try
		{
			copyToRange(fs, bufferSize, bytesCount);
		}
		finally
		{
			// The file stream is closed even when the copy throws.
			if (fs != null)
			{
				fs.close();
			}
		}
	}

	public void copyRemainingTo(StreamContainer target)
	{
		// The count is length minus position: a length of 900 and a position of 300 give 600.
		copyBytesTo(target, getLength() - getPosition());
	}

	public void copyBytesTo(StreamContainer target, long bytesCount)
	{
		final byte[] buffer = new byte[BUFFER_SIZE];
		// Chunks come from a ByteBuffer2 built over the result of toByteArray, not from the
		// stream. A count larger than that array ends in ImageException at the first short read.
		final ByteBuffer2 cachedMemStream = new ByteBuffer2(this.toByteArray());
		try
		{
			while (bytesCount > 0)
			{
				final int bytesToRead = (int)MathHelper.min(buffer.length, bytesCount);
				if (cachedMemStream.read(buffer, 0, bytesToRead) != bytesToRead)
				{
					throw new ImageException(StringHelper.concat(
							"Copy operation cannot complete. Cannot read ", DigitFormat.formatInt(bytesToRead), " bytes.")); //$NON-NLS-1$
				}

				bytesCount -= bytesToRead;
				// Lands at target's current position, through its write.
				target.write(buffer, 0, bytesToRead);
			}
		}
		finally
		{
			if (cachedMemStream != null)
			{
				cachedMemStream.close();
			}
		}
	}

	/**
	 * There is no disposal check, so ownership can be handed over or taken back at any time.
	 */
	public void setOwnsStream(boolean value)
	{
		ownsStream = value;
	}

	protected void onCopyStart(ByteStream destinationStream)
	{
	}

	/**
	 * See {@link DisposableBase}
	 */
	@Override
	protected void releaseManagedResources()
	{
		try
		{
			closeOwnedStream();
		}
		finally
		{
			// The finally block ensures the base release runs even if closing the stream throws.
			super.releaseManagedResources();
		}
	}

	protected void closeOwnedStream()
	{
		if (ownsStream)
		{
			beforeClose();
			try
			{

				// A SharedStream that is already disposed is not closed again. The return sits
				// inside the try, so afterClose still runs.
				final SharedStream shared = NumberUtil.as(stream, SharedStream.class);
				if (shared != null && shared.isDisposed())
				{
					return;
				}

				stream.close();
			}
			finally
			{
				afterClose();
			}
		}
	}
}
