package com.aspose.python.barcode.internal.tifftag;

import com.aspose.python.barcode.internal.tiffio.TiffDataStream;
import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ArrayUtils;
import com.aspose.python.barcode.internal.tiff4.TiffEntry;
import com.aspose.python.barcode.internal.util3.NumberUtil;

/// <summary>
/// ULongArray tag value storage.
/// Contains an array of 32-bit unsigned elements.
/// </summary>
public final class LongArrayTagValue extends TagValue {
	/// <summary>
	/// Storage for <see cref="uint"/> elements.
	/// </summary>
	private long[] value;
	/// <summary>
	/// Gets 32-bit elements specific to this LongArrayTagValue.
	/// </summary>

	public final long[] getLongValues() {
		return this.value;
	}
	/// <summary>
	/// Sets 32-bit elements specific to this <see cref="LongArrayTagValue"/>.
	/// </summary>
	/// <param name="value">
	/// The new numbers.
	/// </param>

	public final void setValue(long[] value) {
		this.value = value;
	}

	/// <summary>
	/// Initializes a new instance of the <see cref="LongArrayTagValue"/> class.
	/// </summary>
	/// <param name="tag">
	/// The tag value set from outside.
	/// </param>
	public LongArrayTagValue(int tag) {
		// Keeps only the low 16 bits of the tag, so a sign-extended -1 becomes 65535.
		super(tag & 65535 /* (UShort.MaxValue) */); // sign filler
	}

	/// <summary>
	/// Gets the data.
	/// </summary>
	/// <value>
	/// An array of 32-bit unsigned numbers.
	/// </value>

	@Override
	public SystemArray getStorage() {
		return SystemArray.wrap(value);
	}

	/// <summary>
	/// Gets the size of a single element in the storage array.
	/// </summary>
	/// <value>
	/// The size of the element octets: 4.
	/// </value>

	@Override
	public long getElementSize() {
		return 4;
	}

	/// <summary>
	/// Gets the TIFF data type.
	/// </summary>
	/// <value>
	/// The TIFF data type of the value.
	/// </value>

	@Override
	public int getType() {
		return 4; // LONG
	}

	/// <summary>
	/// Gets an array of the 32-bit unsigned integers specific to this LongArrayTagValue.
	/// </summary>

	@Override
	public Object getValue() {
		return this.value;
	}

	/// <summary>
	/// Sets an array of the 32-bit unsigned integers specific to this LongArrayTagValue.
	/// </summary>
	/// <param name="value">
	/// The new array of the 32-bit unsigned integers values.
	/// </param>
	/// <exception cref="ArgumentException">
	/// <paramref name="value"/> is not an array of unsigned integers or <c>null</c>.
	/// </exception>

	@Override
	public void setValue(Object value) {
		if ((value != null) && (!NumberUtil.isInstance(value, long[].class)))
			throw new ArgumentException("Only uint array is supported.");

		// Null passes the type check and clears the stored array.
		this.value = NumberUtil.cast(value, long[].class);
	}

	/// <summary>
	/// Writes the unsigned integer array.
	/// </summary>
	/// <param name="dataStream">
	/// The image-owned stream to write value.
	/// </param>
	/// <returns>
	/// The number of written octets.
	/// </returns>

	@Override
	public long writeContent(TiffDataStream dataStream) {
		if (dataStream == null)
			throw new ArgumentNullException("dataStream");

		long writtenBytes = 0;

		final long length = value == null ? 0 : SystemArray.wrap(value).longLength();
		// Only arrays of two or more elements go to the data area; a single element fits the value
		// field. 4 elements give 16.
		if (value != null && length > 1) {
			// One numeric element is written to Value field, no need to allocate additional memory
			dataStream.write(this.value);
			writtenBytes = length * getElementSize();
		}

		return writtenBytes;
	}

	/// <summary>
	/// Reads the ULong array from the data stream.
	/// </summary>
	/// <param name="dataStream">
	/// The data stream.
	/// </param>
	/// <param name="position">
	/// 32bit tag data position. Contains a pointer to the values.
	/// </param>
	/// <param name="count">
	/// Number of array elements.
	/// </param>

	@Override
	protected void readValue(TiffDataStream dataStream, long position, long count) {
		// With one element the value field holds the number itself; any other count means the
		// field holds an offset.
		if (count == 1) {
			this.value = dataStream.readUInts(position, 1);
		} else {
			// Long array is stored outside
			final long offset = dataStream.readOffset(position) & 0xffffffffL;
			// Read only when offset + count * 4 fits the stream, e.g. offset 80 and count 3 need a
			// length of at least 92; otherwise value is unchanged.
			if (offset + count*getElementSize() <= dataStream.length())
				this.value = dataStream.readUInts(offset, count);
		}
	}

	/// <summary>
	/// Creates a new instance of the <see cref="LongArrayTagValue"/> entry.
	/// </summary>
	/// <returns>
	/// The new entry with the same tag number.
	/// </returns>

	@Override
	protected TiffEntry createInstance() {
		return new LongArrayTagValue(this.getTag());
	}

	/// <summary>
	/// Copies the fields unique to this instance to a new instance.
	/// </summary>
	/// <param name="clone">
	/// The copy instance to assign the values to.
	/// </param>

	@Override
	protected void copyFields(TiffEntry clone) {
		((LongArrayTagValue) clone).value = ArrayUtils.copyArray(this.value);
		super.copyFields(clone);
	}

	/// <summary>
	/// Writes 4-bytes value for the tag.
	/// </summary>

	@Override
	protected void writeData(TiffDataStream dataStream) {
		dataStream.write(value);
		// Pads the field to 4 bytes: one element needs no padding, and an empty array gets four
		// zeros.
		dataStream.write(new byte[4 - value.length * 4]);
	}
}
