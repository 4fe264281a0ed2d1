package com.aspose.python.barcode.internal.tifftag;

import com.aspose.python.barcode.internal.tiffio.TiffDataStream;
import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.tiff4.LongRational;
import com.aspose.python.barcode.internal.tiff4.TiffEntry;
import com.aspose.python.barcode.internal.util3.NumberUtil;

/// <summary>
/// TiffRationalArray tag value storage.
/// Contains an array of <see cref="LongRational"/> values.
/// </summary>
/// <seealso cref="LongRational"/>
public final class RationalArrayTagValue extends TagValue {
	/// <summary>
	/// Storage for <see cref="LongRational"/> values.
	/// </summary>
	private LongRational[] value;
	/// <summary>
	/// Gets <see cref="LongRational"/> values specific to this RationalArrayTagValue.
	/// </summary>

	public final LongRational[] getRationalValues() {
		return this.value;
	}

	/// <summary>
	/// Sets <see cref="LongRational"/> values specific to this RationalArrayTagValue.
	/// </summary>
	/// <param name="value">
	/// The new <see cref="LongRational"/> values.
	/// </param>

	public final void setValue(LongRational[] value) {
		this.value = value;
	}

	/// <summary>
	/// Initializes a new instance of the <see cref="RationalArrayTagValue"/> class.
	/// </summary>
	/// <param name="tag">
	/// The tag value set from outside.
	/// </param>
	public RationalArrayTagValue(int tag) {
		// Keeps only the low 16 bits of the tag, so a sign-extended -1 becomes 65535.
		super(tag & 65535 /* (UShort.MaxValue) */); // sign filler
	}

	/// <summary>
	/// Gets the data.
	/// </summary>
	/// <value>
	/// An array of <see cref="LongRational"/> values.
	/// </value>

	@Override
	public SystemArray getStorage() {
		return SystemArray.wrap((Object) value);
	}

	/// <summary>
	/// Gets the size of a single element in the storage array.
	/// </summary>
	/// <value>
	/// The size of the element octets: 8.
	/// </value>

	@Override
	public long getElementSize() {
		// At 8 octets per element, even one rational exceeds the 4-byte field, so getRawValue is
		// at least 8 for any array with an element.
		return 8;
	}

	/// <summary>
	/// Gets the TIFF data type.
	/// </summary>
	/// <value>
	/// The TIFF data type of the value.
	/// </value>

	@Override
	public int getType() {
		return 5; // RATIONAL
	}

	/// <summary>
	/// Gets an array of the <see cref="LongRational"/> values specific to this RationalArrayTagValue.
	/// </summary>

	@Override
	public Object getValue() {
		return this.value;
	}

	/// <summary>
	/// Sets an array of the <see cref="LongRational"/> values specific to this
	/// <see cref="RationalArrayTagValue"/> class for storage of a value of the
	/// <see cref="TiffEntry"/> object.
	/// </summary>
	/// <param name="value">
	/// The new array of <see cref="LongRational"/> numbers.
	/// </param>
	/// <exception cref="ArgumentException">
	/// <paramref name="value"/> is not an array of <see cref="LongRational"/> or <c>null</c>.
	/// </exception>

	@Override
	public void setValue(Object value) {
		if ((value != null) && (!NumberUtil.isInstance(value, LongRational[].class)))
			throw new ArgumentException("Only TiffRational array is supported.");

		// Null passes the type check and clears the stored array.
		this.value = NumberUtil.cast(value, LongRational[].class);
	}

	/// <summary>
	/// Writes the value.
	/// </summary>
	/// <param name="dataStream">
	/// The image-owned stream to write value.
	/// </param>
	/// <returns>
	/// The number of written octets.
	/// </returns>

	@Override
	public long writeContent(
			TiffDataStream dataStream) {
		if (dataStream == null) {
			throw new ArgumentNullException("dataStream");
		}

		LongRational[] written = this.value;

		if (written == null || written.length == 0) {
			// A missing or empty array is written as a single default rational.
			written = new LongRational[]{ new LongRational() };
		}

		dataStream.writeRationals(written);
		// Returns the octets written: 2 rationals give 16, and a missing or empty array gives 8.
		return SystemArray.wrap((Object) written).longLength() * getElementSize();
	}

	/// <summary>
	/// Reads the Rational array from the data stream.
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
	protected void readValue(
			TiffDataStream dataStream,
			long position,
			long count) {
		// Rationals never fit the 4-byte field, so the value at position is always read as an
		// offset.
		final long offset = dataStream.readOffset(position) & 0xffffffffL;

		// Read only when offset + count * 8 stays in the stream, e.g. offset 64 and count 2 need a
		// length of at least 80; otherwise value is unchanged.
		if (offset + count*getElementSize() <= dataStream.length())
			this.value = dataStream.readRationals(offset, count);
	}

	/// <summary>
	/// Creates a new instance of the <see cref="RationalArrayTagValue"/> entry.
	/// </summary>
	/// <returns>
	/// The new entry with the same tag number.
	/// </returns>

	@Override
	protected TiffEntry createInstance() {
		return new RationalArrayTagValue(this.getTag());
	}

	/// <summary>
	/// Copies the fields unique to this instance to a new instance.
	/// </summary>
	/// <param name="clone">
	/// The copy instance to assign the values to.
	/// </param>

	@Override
	protected void copyFields(TiffEntry clone) {
		((RationalArrayTagValue) clone).value = copyArray(this.value);
		super.copyFields(clone);
	}

	/// <summary>
	/// Writes 4-bytes value for the tag.
	/// </summary>
	/// <exception cref="NotImplementedException">
	/// The tag value cannot fit 4 bytes.
	/// </exception>

	@Override
	protected void writeData(TiffDataStream dataStream) {
		// Reached only when getRawValue is 0 and storage is not null; any array with an element
		// has a raw value of at least 8.
		throw new NotImplementedException("The tag value cannot fit 4 bytes.");
	}

	private static LongRational[] copyArray(
			LongRational[] values) {
		LongRational[] copy = null;

		// A null array gives a null copy.
		if (values != null) {
			// The array is new, but its elements are the same LongRational references, so the
			// clone shares those instances with this entry.
			copy = new LongRational[values.length];
			for (long index = 0; (index & 0xffffffffL) < values.length; ++index)
				copy[(int)index] = values[(int)index];
		}

		return copy;
	}
}
