/*
 * A fixed-length list of T values stored back to back in a ByteStream, where element i occupies
 * getElementSize() bytes at baseOffset + i * getElementSize(). Every read and write goes through
 * the ElementSerializer that SerializerFactory returns for the element class, so elements are
 * never cached in memory. The constructors write the initial contents, either from a null source
 * or copied from another ArrayLike. Methods that would change the length throw
 * NotSupportedException. Iteration uses FixedSizeIterator, which loads one element per hasNext
 * call, and indexOf and contains are built on that iterator.
 */
package com.aspose.python.pdf.internal.imaging.internal.buffer;


import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.arrays.ArrayBase;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays.ArrayLike;
import com.aspose.python.pdf.internal.imaging.internal.defaults.DefaultValue;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.Enumerator;
import com.aspose.python.pdf.internal.ms.System.Disposable;

/**
 * Fixed-size list of objects serialized to a stream.
 */
public class FixedSizeStreamList<T> implements ArrayLike<T>
{
	private final ByteStream stream;
	private final ElementSerializer<T> serializer;
	private final long baseOffset;
	private static final String NOT_SUPPORTED_MESSAGE = "This operation is not supported in fixed-size collection.";
	/**
	 * Assigned only in the constructors; every index check and the length getters compare against
	 * it.
	 */
	private long count;

	public FixedSizeStreamList(Class<T> t, long count, T defaultValue, ByteStream dataStream, long listStartOffset)
	{
		this(t, dataStream, listStartOffset);
		if (count < 0)
		{
			throw new ArgumentOutOfRangeException("count", "count value must be positive");
		}

		this.count = count;
		// A null source asks the serializer to fill all count slots itself; FloatSerializer, for
		// example, writes four zero bytes per element.
		serializer.writeRange(null, 0, count, dataStream, listStartOffset);
	}

	public FixedSizeStreamList(Class<T> t, ArrayLike<T> collection, int startIndex, int count, ByteStream dataStream, long listStartOffset)
	{
		this(t, dataStream, listStartOffset);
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
		long currentOffset = listStartOffset;
		// A source that reports a fixed size is handed to writeRange as one array; any other
		// source is copied one element at a time through get, advancing by one element size per
		// item.
		if (collection.isFixedSize())
		{
			serializer.writeRange(collection.asArray(), startIndex, count, dataStream, currentOffset);
		}
		else
		{
			while (count-- > 0)
			{
				serializer.writeObject(collection.get(startIndex++), dataStream, currentOffset);
				currentOffset += serializer.getElementSize();
			}
		}
	}

	private FixedSizeStreamList(Class<T> elementType, ByteStream dataStream, long listStartOffset)
	{
		this.stream = dataStream;
		this.serializer = SerializerFactory.getSerializer(elementType);
		this.baseOffset = listStartOffset;
	}

	public final boolean isReadOnly()
    {
		// Read-only status follows the stream alone: the list is read-only exactly when the stream
		// cannot be written.
		return !this.stream.canWrite();
	}

	@Override
	public final int size()
	{
		return (int) count;
	}

	@Override
	public final long getLongLength()
	{
		return count;
	}

	@Override
	public boolean isFixedSize()
	{
		return false;
	}

	@Override
	public <ArrayType> ArrayType asArray()
	{
		// Returns the list itself cast to whatever type the caller asks for, so the cast is
		// unchecked until the caller uses the result.
		return (ArrayType) (Object) this;
	}

	@Override
	public ArrayBase getBackingBuffer()
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public final T get(int index)
	{
		checkIndex(index);
		// The index is widened to long before multiplying so the byte offset cannot overflow int.
		// For example, index 600,000,000 with 4-byte elements gives 2,400,000,000, which is past
		// Integer.MAX_VALUE.
		return serializer.readObject(stream, this.baseOffset + ((long) index * serializer.getElementSize()));
	}

	@Override
    public final void set(int index, T value)
    {
		checkIndex(index);
		serializer.writeObject(value, stream, this.baseOffset + ((long) index * serializer.getElementSize()));
	}

	@Override
	public final T getItem(long index)
	{
		checkIndex(index);
		return serializer.readObject(stream, this.baseOffset + (index * serializer.getElementSize()));
	}

	@Override
	public final void setItem(long index, T value)
	{
		checkIndex(index);
		serializer.writeObject(value, stream, this.baseOffset + (index * serializer.getElementSize()));
	}

	public final Enumerator<T> iterator()
	{
		return new FixedSizeIterator<T>(this);
	}

	/**
	 * Returns the position of the first element that ObjectHelper.areEqual matches, or -1 when
	 * none does. The finally block disposes the enumerator on both the early return and the normal
	 * return.
	 */
	public final int indexOf(T item)
	{
		int index = 0;
		Enumerator<T> enumerator = iterator();
		try
		{
			while (enumerator.hasNext())
			{
				if (ObjectHelper.areEqual(item, enumerator.next()))
				{
					return index;
				}

				index++;
			}

			return -1;
		}
		finally
		{
			if (TypeChecks.isInstanceOf(enumerator, Disposable.class))
			{
				((Disposable) enumerator).dispose();
			}
		}
	}

	public final boolean contains(T item)
	{
		return indexOf(item) >= 0;
	}

	public final void add(T item)
    {
		throw new NotSupportedException(NOT_SUPPORTED_MESSAGE);
	}

	public final void insert(int index, T item)
    {
		throw new NotSupportedException(NOT_SUPPORTED_MESSAGE);
	}

	public final void removeAt(int index)
    {
		throw new NotSupportedException(NOT_SUPPORTED_MESSAGE);
	}

	public final boolean remove(T item)
    {
		throw new NotSupportedException(NOT_SUPPORTED_MESSAGE);
	}

	public final void clear()
    {
		throw new NotSupportedException(NOT_SUPPORTED_MESSAGE);
	}

	public final void copyTo(T[] array, int arrayIndex)
	{
		if (array == null)
		{
			throw new ArgumentNullException("array", "destination array is null.");
		}

		if (arrayIndex < 0)
		{
			throw new ArgumentOutOfRangeException("arrayIndex", "array index is less than the lower bound of destination array.");
		}

		// count is a long, so the sum is computed as a long. With array length 10, arrayIndex 7
		// and count 4, the sum is 11 and the call throws before any element is copied.
		if (arrayIndex + count > array.length)
		{
			throw new ArgumentException("length", "length is greater than the number of elements from destination index to the end of destination array.");
		}

		for (int i = 0; i < count; i++)
		{
			array[arrayIndex++] = get(i);
		}
	}

	/**
	 * Valid indices run from 0 to count - 1, so an empty list rejects every index.
	 */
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

	/**
	 * Takes the size once at construction and starts at position -1. hasNext advances the position
	 * and loads the element, and next returns that cached value, so callers must call hasNext
	 * before each next.
	 */
	private static class FixedSizeIterator<T> implements Enumerator<T>
	{
		private final ArrayLike<T> source;
		private final int count;
		private T current;
		private int position;

		FixedSizeIterator(ArrayLike<T> collection)
		{
			source = collection;
			count = collection.size();
			position = -1;
		}

		@Override
		public final T next()
		{
			if (position < 0 || position >= count)
			{
				// Before the first hasNext call, or after the enumeration is exhausted, next
				// returns a default value instead of throwing.
				return DefaultValue.forType(((Class<T>) source.getClass()));
			}

			return current;
		}

		@Override
		public final boolean hasNext()
		{
			// With count 0 the limit is -1, so the initial position -1 already ends the
			// enumeration.
			if (position >= count - 1)
			{
				return false;
			}

			position++;
			current = source.get(position);
			return true;
		}

		@Override
		public final void reset()
		{
			// Moving back to -1 makes the following hasNext reload element 0.
			position = -1;
		}

		@Override
		public final void dispose()
		{
		}

		/**
		 * Removal is not supported by this enumerator.
		 */
		@Override
		public void remove()
		{
			throw new UnsupportedOperationException();
		}
	}
}
