/*
 * Stores floats in a ByteStream as 4-byte values, where element i lives at baseOffset + i * 4.
 * Reads and writes go through FloatStreamHelper, which converts with ByteConverter. The boxed
 * accessors delegate to the raw ones, and the raw ones bounds-check the index before touching the
 * stream. The count-only constructor records the length without writing anything. The copying
 * constructor writes each source float in turn, using the source's getRawFloatAt.
 */
package com.aspose.python.pdf.internal.imaging.internal.buffer;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.arrays.ArrayBase;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.sync.SyncRootProvider;

/// <summary>
/// Float buffer serializable to stream.
/// </summary>
public class FloatStreamList implements FloatArrayAccess
{
	private final ByteStream stream;
	private final FloatStreamHelper helper;
	private final long baseOffset;
	private long count;

	/**
	 * Initializes a new instance of the {@link FloatStreamList} class.
	 *
	 * @param count      The number of elements in the buffer.
	 * @param dataStream Target stream.
	 * @param offset     Offset to list data.
	 */
	public FloatStreamList(long count, ByteStream dataStream, long offset)
	{
		this(dataStream, offset);
		if (count < 0)
		{
			throw new ArgumentOutOfRangeException("count", "count value must be positive");
		}

		this.count = count;
	}

	/**
	 * Initializes a new instance of the {@link FloatStreamList} class.
	 *
	 * @param collection Source collection.
	 * @param startIndex Start index in source collection.
	 * @param count      The number of elements in the buffer.
	 * @param dataStream Target stream.
	 * @param offset     Offset to list data.
	 */
	public FloatStreamList(FloatArrayAccess collection, long startIndex, long count, ByteStream dataStream, long offset)
	{
		this(dataStream, offset);
		if (collection == null)
		{
			throw new ArgumentNullException("collection", "source collection is null.");
		}

		if (startIndex < 0)
		{
			throw new ArgumentOutOfRangeException("offset", "offset is less than the lower bound of specified collection.");
		}

		if (count < 0)
		{
			throw new ArgumentOutOfRangeException("count", "count is less than zero.");
		}

		this.count = count;
		long currentOffset = offset;
		// Each source float goes to the next 4-byte slot. For example, offset 100 and count 3
		// produce writes at 100, 104 and 108 from source items startIndex through startIndex + 2.
		while (count-- > 0)
		{
			helper.writeFloatAt(collection.getRawFloatAt(startIndex++), dataStream, currentOffset);
			currentOffset += helper.getByteCount();
		}
	}

	/**
	 * Initializes shared fields.
	 *
	 * @param dataStream Target stream.
	 * @param offset     Offset to list data.
	 */
	private FloatStreamList(ByteStream dataStream, long offset)
	{
		this.stream = dataStream;
		this.helper = new FloatStreamHelper();
		this.baseOffset = offset;
	}

	@Override
	public final int size()
	{
		return (int) this.count;
	}

	@Override
	public final long getLongLength()
	{
		return this.count;
	}

	public Float getFloat(int index)
	{
		return this.getRawFloat(index);
	}

	@Override
	public void setFloat(int index, Float value)
	{
		this.setRawFloat(index, value);
	}

	public Float getFloatAt(long index)
	{
		return this.getRawFloatAt(index);
	}

	@Override
	public void setFloatAt(long index, Float value)
	{
		this.setRawFloatAt(index, value);
	}

	@Override
	public boolean isFixedSize()
	{
		return false;
	}

	@Override
	public <ArrayType> ArrayType asArray()
	{
		return null;
	}

	@Override
	public ArrayBase getBackingBuffer()
	{
		return null;
	}

	@Override
	public final float getRawFloat(int sourceItem)
	{
		checkIndex(sourceItem);
		// The long cast keeps sourceItem * 4 from overflowing int for indices above about 536
		// million.
		return this.helper.readFloatAt(this.stream, this.baseOffset + (long) sourceItem * this.helper.getByteCount());
	}

	@Override
	public final void setRawFloat(int sourceItem, float value)
	{
		checkIndex(sourceItem);
		this.helper.writeFloatAt(value, this.stream, this.baseOffset + (long) sourceItem * this.helper.getByteCount());
	}

	@Override
	public final float getRawFloatAt(long sourceItem)
	{
		checkIndex(sourceItem);
		return this.helper.readFloatAt(this.stream, this.baseOffset + sourceItem * this.helper.getByteCount());
	}

	@Override
	public final void setRawFloatAt(long sourceItem, float value)
	{
		checkIndex(sourceItem);
		this.helper.writeFloatAt(value, this.stream, this.baseOffset + sourceItem * this.helper.getByteCount());
	}

	private void checkIndex(long index)
	{
		if (index < 0)
		{
			throw new ArgumentOutOfRangeException("index", "specified index is less than the lower bound of this collection.");
		}

		if (index >= count)
		{
			throw new ArgumentOutOfRangeException("index", "specified index is greater than the higher bound of this collection.");
		}
	}

	@Override
	public Float getItem(long index) {
		return getFloatAt(index);
	}

	@Override
	public Float getItem(int index) {
		return getFloat(index);
	}

	/**
	 * Holds the single 4-byte scratch array used for every conversion. Its methods lock that array
	 * first and then the stream's sync root when one exists, in the same order for reads and
	 * writes.
	 */
	private static class FloatStreamHelper
	{
		private final int byteCount;
		private final byte[] buffer;
		private final float defaultValue;

		public FloatStreamHelper()
		{
			this.byteCount = 4;
			this.buffer = new byte[byteCount];
			this.defaultValue = 0;
		}

		public final int getByteCount()
		{
			return this.byteCount;
		}

		public final void writeFloatAt(float value, ByteStream stream, long position)
		{
			synchronized (this.buffer)
			{
				ByteConverter.putFloat(value, this.buffer, 0);
				// Without a sync root, seeking and writing are protected only by the buffer lock
				// of this helper, not against other users of the same stream.
				if (TypeChecks.isOfType(stream, SyncRootProvider.class))
				{
					synchronized (((SyncRootProvider) stream).getSyncRoot())
					{
						writeBuffer(stream, position);
					}
				}
				else
				{
					writeBuffer(stream, position);
				}
			}
		}

		public final float readFloatAt(ByteStream stream, long position)
		{
			synchronized (this.buffer)
			{
				boolean success;
				if (TypeChecks.isOfType(stream, SyncRootProvider.class))
				{
					synchronized (((SyncRootProvider) stream).getSyncRoot())
					{
						success = readBuffer(stream, position);
					}
				}
				else
				{
					success = readBuffer(stream, position);
				}

				// A short read, meaning fewer than four bytes were available, yields 0 instead of
				// a partly filled value.
				if (!success)
				{
					return this.defaultValue;
				}

				return ByteConverter.readFloat(this.buffer, 0);
			}
		}

		private void writeBuffer(ByteStream stream, long position)
		{
			// The seek is skipped when the stream is already positioned there, so consecutive
			// writes such as those in the copying constructor run without repositioning.
			if (stream.getPosition() != position)
			{
				stream.setPosition(position);
			}

			stream.write(this.buffer, 0, byteCount);
		}

		private boolean readBuffer(ByteStream stream, long position)
		{
			if (stream.getPosition() != position)
			{
				stream.setPosition(position);
			}

			// Success means exactly byteCount bytes came back from a single read call.
			return stream.read(this.buffer, 0, byteCount) == byteCount;
		}
	}
}
