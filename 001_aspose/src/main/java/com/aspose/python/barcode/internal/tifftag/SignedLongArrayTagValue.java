package com.aspose.python.barcode.internal.tifftag;

import com.aspose.python.barcode.internal.tiffio.TiffDataStream;
import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ArrayUtils;
import com.aspose.python.barcode.internal.tiff4.TiffEntry;
import com.aspose.python.barcode.internal.util3.NumberUtil;

/// <summary>
/// TiffSignedLongArray tag value storage.
/// Contains an array of 32-bit signed integer values.
/// </summary>
public final class SignedLongArrayTagValue extends TagValue {
	/// <summary>
	/// Storage for an array of 32-bit signed integer values.
	/// </summary>
	private int[] value;
	/// <summary>
	/// Gets 32-bit signed integer values specific to this SignedLongArrayTagValue.
	/// </summary>

	public final int[] getSignedLongValues() {
		return this.value;
	}
	/// <summary>
	/// Sets 32-bit signed integer values specific to this SignedLongArrayTagValue.
	/// </summary>
	/// <param name="value">
	/// The new 32-bit signed integer values.
	/// </param>

	public final void setValue(int[] value) {
		this.value = value;
	}

	/// <summary>
	/// Initializes a new instance of the <see cref="SignedLongArrayTagValue"/> class.
	/// </summary>
	/// <param name="tag">
	/// The tag value set from outside.
	/// </param>
	public SignedLongArrayTagValue(int tag) {
		// Keeps only the low 16 bits of the tag, so a sign-extended -1 becomes 65535.
		super(tag & 65535 /* (UShort.MaxValue) */); // sign filler
	}

	/// <summary>
	/// Gets the data.
	/// </summary>
	/// <value>
	/// An array of 32-bit signed integer values.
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
	/// Gets the data type.
	/// </summary>
	/// <value>
	/// The data type.
	/// </value>

	@Override
	public int getType() {
		return 9; // SLONG
	}

	/// <summary>
	/// Gets an array of the 32-bit signed integers specific to this SignedLongArrayTagValue.
	/// </summary>

	@Override
	public Object getValue() {
		return this.value;
	}

	/// <summary>
	/// Sets an array of the 32-bit signed integers specific to this SignedLongArrayTagValue.
	/// </summary>
	/// <param name="value">
	/// The new array of the 32-bit signed integers values.
	/// </param>
	/// <exception cref="ArgumentException">
	/// <paramref name="value"/> is not an array of integers or <c>null</c>.
	/// </exception>

	@Override
	public void setValue(Object value) {
		if ((value != null) && (!NumberUtil.isInstance(value, int[].class)))
			throw new ArgumentException("Only signed integer array is supported.");

		// Null passes the type check and clears the stored array.
		this.value = NumberUtil.cast(value, int[].class);
	}

	/// <summary>
	/// Writes the number.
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
		// A single 4-octet int fits the value field and is written by writeData, so only two or
		// more go here; 3 ints give 12.
		if (value != null && length > 1) {
			// One numeric element is written to Value field, no need to allocate additional memory
			dataStream.writeInts(this.value);
			writtenBytes = 4*length;
		}

		return writtenBytes;
	}

	/// <summary>
	/// Reads the SLong array from the data stream.
	/// </summary>
	/// <param name="dataStream">
	/// The data stream.
	/// </param>
	/// <param name="position">
	/// 32bit tag data position. Contains a pointer to the number.
	/// </param>
	/// <param name="count">
	/// Number of array elements.
	/// </param>

	@Override
	protected void readValue(TiffDataStream dataStream, long position, long count) {
		// With one element the value field holds the int itself; any other count means it holds an
		// offset.
		if (count == 1) {
			this.value = dataStream.readSignedInts(position, 1);
		} else {
			// Long array is stored outside
			final long offset = dataStream.readOffset(position) & 0xffffffffL;
			// Read only when offset + count * 4 fits the stream, e.g. offset 20 and count 4 need a
			// length of at least 36; otherwise value is unchanged.
			if (offset + count*4 <= dataStream.length())
				this.value = dataStream.readSignedInts(offset, count);
		}
	}

	/// <summary>
	/// Creates a new instance of the <see cref="SignedLongArrayTagValue"/> entry.
	/// </summary>
	/// <returns>
	/// The new entry with the same tag number.
	/// </returns>

	@Override
	protected TiffEntry createInstance() {
		return new SignedLongArrayTagValue(this.getTag());
	}

	/// <summary>
	/// Copies the fields unique to this instance to a new instance.
	/// </summary>
	/// <param name="clone">
	/// The copy instance to assign the values to.
	/// </param>

	@Override
	protected void copyFields(TiffEntry clone) {
		((SignedLongArrayTagValue) clone).value = ArrayUtils.copyArray(this.value);
		super.copyFields(clone);
	}

	/// <summary>
	/// Writes 4-bytes value for the tag.
	/// </summary>

	@Override
	protected void writeData(TiffDataStream dataStream) {
		dataStream.writeInts(this.value);
		// Pads the field to 4 bytes: one int needs no padding, and an empty array gets four zeros.
		dataStream.write(new byte[(int)(4 - 4 * SystemArray.wrap(value).longLength())]);
	}
}
