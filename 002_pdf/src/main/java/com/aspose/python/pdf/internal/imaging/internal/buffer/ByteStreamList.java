package com.aspose.python.pdf.internal.imaging.internal.buffer;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.arrays.ArrayBase;
import com.aspose.python.pdf.internal.imaging.internal.arrays.ArrayLike;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.functional.Actions;
import com.aspose.python.pdf.internal.imaging.internal.sync.SyncRootProvider;

/**
 * Single-byte buffer serializable to stream.
 */
public class ByteStreamList implements PixelBuffer, ArrayLike<Byte>
{
    /**
     * Byte i of the buffer is stored at baseOffset + i, one byte per element.
     */
    private final ByteStream stream;
    private final ByteStreamHelper helper;
    private final long baseOffset;
    private long count;

    /**
     * Initializes a new instance of the {@link ByteStreamList} class.
     *
     * @param count      The number of elements in the buffer.
     * @param dataStream Target stream.
     * @param offset     Offset to list data.
     */
    public ByteStreamList(long count, ByteStream dataStream, long offset)
    {
        this(dataStream, offset);
        if (count < 0)
        {
            throw new ArgumentOutOfRangeException("count", "count value must be positive");
        }

        this.count = count;
        long currentOffset = offset;
		int value = 0;
		// Zero-fills the region one byte at a time. Each byte is a separate positioned write under
		// the stream's sync root, if the stream has one.
		while (count-- > 0)
		{
			helper.writeByteAt((byte) value, dataStream, currentOffset++);
		}
	}

    /**
     * Initializes a new instance of the {@link ByteStreamList} class.
     *
     * @param collection Source collection.
     * @param startIndex Start index in source collection.
     * @param count      The number of bytes in the buffer.
     * @param dataStream Target stream.
     * @param offset     Offset to list data.
     */
	public ByteStreamList(PixelBuffer collection, long startIndex, long count, ByteStream dataStream, long offset) {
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
        // The target stream is positioned at offset first. The source's copyTo then writes count
        // bytes starting at startIndex into it.
        helper.copyRange(collection, startIndex, count, dataStream, offset);
	}

    /**
     * Initializes shared fields.
     *
     * @param dataStream Target stream.
     * @param offset     Offset to list data.
     */
    private ByteStreamList(ByteStream dataStream, long offset) {
        this.stream = dataStream;
        this.helper = new ByteStreamHelper();
        this.baseOffset = offset;
    }

    @Override
	public final int getLength()
	{
		return (int) this.count;
	}

    @Override
	public final long getLongLength()
	{
		return this.count;
	}

    @Override
	public final byte getByte(int sourceItem)
	{
		checkIndex(sourceItem);
		return helper.readByteAt(this.stream, this.baseOffset + sourceItem);
	}

    @Override
	public final byte getByteAt(long sourceItem)
	{
		checkIndex(sourceItem);
		return helper.readByteAt(this.stream, this.baseOffset + sourceItem);
	}

    public Byte readBoxed(int index) {
        return this.getByte(index);
    }

    @Override
    public void setItem(int index, Byte value) {
        // Unboxing a null Byte throws NullPointerException before any index check.
        this.setByte(index, (byte) value);
    }

    public Byte readBoxedAt(long index) {
        return this.getByteAt(index);
    }

    @Override
    public void setItem(long index, Byte value) {
        this.setByteAt(index, (byte) value);
    }

    @Override
    public boolean isFixedSize()
    {
        return false;
    }

    @Override
    public <ArrayType> ArrayType getArray()
    {
        return null;
    }

    @Override
    public ArrayBase getBackingBuffer()
    {
        return null;
    }

    @Override
    public final void setByte(int sourceItem, byte value)
	{
		checkIndex(sourceItem);
		helper.writeByteAt(value, this.stream, this.baseOffset + sourceItem);
	}

    @Override
    public final void setByteAt(long sourceItem, byte value)
	{
		checkIndex(sourceItem);
		helper.writeByteAt(value, this.stream, this.baseOffset + sourceItem);
	}

    @Override
	public final void copyTo(ByteStream destStream)
	{
		this.copyTo(destStream, 0, this.count);
	}

    @Override
	public final void copyTo(ByteStream dstStream, long offset, long count)
	{
		if (dstStream == null)
		{
			throw new ArgumentNullException("dstStream");
		}

		if (offset < 0)
		{
			throw new ArgumentOutOfRangeException("offset", "offset is negative.");
		}

		if (count < 0)
		{
			throw new ArgumentOutOfRangeException("numItems", "count is negative.");
		}

		// The requested range must lie inside the buffer. With count 10, offset 8 allows at most 2
		// items.
		if (offset + count > this.count)
		{
			throw new ArgumentOutOfRangeException("numItems", "The sum of offset and numItems is greater than the buffer length.");
		}

		// An empty copy returns before either stream position is touched.
		if (count == 0)
		{
			return;
		}

        // The destination is written from its own current position. Only this buffer's stream is
        // repositioned.
        ByteStreamHelper.withPosition(this.stream, this.baseOffset + offset, new Actions.Action0()
		{
			@Override
			public void invoke()
			{
				ByteStreamHelper.copyStream(stream, dstStream, count);
			}
		});
	}

    @Override
	public final int readInto(ByteStream srcStream, long offset, long numItems)
	{
		if (srcStream == null)
		{
			throw new ArgumentNullException("srcStream");
		}

		if (offset < 0)
		{
			throw new ArgumentOutOfRangeException("offset", "offset is negative.");
		}

		if (numItems < 0)
		{
			throw new ArgumentOutOfRangeException("numItems", "count is negative.");
		}

		// The whole source range must fit inside this buffer before anything is read.
		if (offset + numItems > count)
		{
			throw new ArgumentOutOfRangeException("numItems", "The sum of offset and numItems is greater than the buffer length.");
		}

		if (numItems == 0)
		{
			return 0;
		}

		// Reads from the source stream's current position. The return value can be lower than
		// numItems if the source ends early.
		int[] result = new int[1];
		ByteStreamHelper.withPosition(stream, this.baseOffset + offset, new Actions.Action0()
		{
			@Override
			public void invoke()
			{
				result[0] = ByteStreamHelper.copyStream(srcStream, stream, numItems);
			}
		});
		return result[0];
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
    public Byte getItem(long index) {
        return readBoxedAt(index);
    }

    @Override
    public Byte getItem(int index) {
        return readBoxed(index);
    }

    private static class ByteStreamHelper
	{
		private final byte defaultValue;

		public ByteStreamHelper()
		{
			this.defaultValue = 0;
		}

        /**
         * Copies values from source collection to the stream.
         *
         * @param collection Source collection.
         * @param offset     Starting point in source collection.
         * @param count      Number of bytes to copy.
         * @param stream     Target stream.
         * @param position   Position in target stream.
         */
		public final void copyRange(final PixelBuffer collection, final long offset, final long count, final ByteStream stream, final long position)
		{
			withPosition(stream, position, new Actions.Action0()
			{
				@Override
				public void invoke()
				{
					collection.copyTo(stream, offset, count);
				}
			});
		}

        /**
         * Writes value to the stream.
         *
         * @param value    Written byte.
         * @param stream   Target stream.
         * @param position Position in target stream.
         */
		public final void writeByteAt(final byte value, final ByteStream stream, final long position)
		{
			withPosition(stream, position, new Actions.Action0()
			{
				@Override
				public void invoke()
				{
					stream.writeByte(value);
				}
			});
		}

        /**
         * Read single byte from stream.
         *
         * @param stream   Target stream.
         * @param position Position in target stream.
         *
         * @return Read byte.
         */
		public final byte readByteAt(ByteStream stream, long position)
		{
			// A one-element array lets the anonymous action hand the read value back, because it
			// cannot assign a local.
			int[] value = new int[1];
			withPosition(stream, position, new Actions.Action0()
			{
				@Override
				public void invoke()
				{
					value[0] = stream.readByte();
				}
			});

			// A negative result from readByte yields defaultValue (0). Any other result keeps its
			// low 8 bits.
			return value[0] < 0 ? this.defaultValue : (byte) value[0];
		}

        /**
         * Copies data from one stream to another.
         *
         * @param srcStream Source stream.
         * @param dstStream Destination stream.
         * @param count     Number of bytes.
         *
         * @return Number of copied bytes.
         */
		public static int copyStream(ByteStream srcStream, ByteStream dstStream, long count)
		{
			// The buffer holds at most 8192 bytes, so small copies allocate only what they need.
			// Copying 20000 bytes reads in chunks of 8192, 8192 and 3616.
			byte[] buffer = new byte[(int) MathUtils.min(count, 8192L)];
			int result = 0;
			while (count > 0)
			{
				int bytesRead = srcStream.read(buffer, 0, (int) MathUtils.min(count, 8192L));
				// Stops at the first read that returns nothing. The result then counts only the
				// bytes actually copied.
				if (bytesRead <= 0)
				{
					break;
				}

				dstStream.write(buffer, 0, bytesRead);
				result += bytesRead;
				count -= bytesRead;
			}

			return result;
		}

        /**
         * Performs given action with given position in stream.
         *
         * @param dataStream Target stream.
         * @param offset     Position in target stream.
         * @param action     Action to be performed.
         */
		private static void withPosition(ByteStream dataStream, long offset, Actions.Action0 action)
		{
			// When the stream exposes a sync root, the seek and the action run under that lock.
			// This keeps another user of the same stream from moving the position in between.
			// Other streams get no locking.
			if (dataStream instanceof SyncRootProvider)
			{
				synchronized (((SyncRootProvider) dataStream).getSyncRoot())
				{
					dataStream.setPosition(offset);
					action.invoke();
				}
			}
			else
			{
				dataStream.setPosition(offset);
				action.invoke();
			}
		}
	}
}
