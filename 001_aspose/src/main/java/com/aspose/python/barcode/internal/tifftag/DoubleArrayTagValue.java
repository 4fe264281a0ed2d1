package com.aspose.python.barcode.internal.tifftag;

import com.aspose.python.barcode.internal.tiffio.TiffDataStream;
import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ArrayUtils;
import com.aspose.python.barcode.internal.tiff4.TiffEntry;
import com.aspose.python.barcode.internal.util3.NumberUtil;

/// <summary>
/// DoubleArray tag value storage.
/// Contains an array of 64-bit <see cref="double"/> values.
/// </summary>
public final class DoubleArrayTagValue extends TagValue {
	/// <summary>
	/// Storage for <see cref="double"/> values.
	/// </summary>
	private double[] value;
	/// <summary>
	/// Gets 64-bit <see cref="double"/> values specific to this DoubleArrayTagValue.
	/// </summary>

	public final double[] getDoubleValues() {
		return this.value;
	}
	/// <summary>
	/// Sets 64-bit <see cref="double"/> values specific to this DoubleArrayTagValue.
	/// </summary>
	/// <param name="value">
	/// The new <see cref="double"/> values.
	/// </param>

	public final void setValue(double[] value) {
		this.value = value;
	}

	/// <summary>
	/// Initializes a new instance of the <see cref="DoubleArrayTagValue"/> class.
	/// </summary>
	/// <param name="tag">
	/// The tag value set from outside.
	/// </param>
	public DoubleArrayTagValue(int tag) {
		// Keeps only the low 16 bits of the tag, so a sign-extended -1 becomes 65535.
		super(tag & 65535 /* (UShort.MaxValue) */); // sign filler
	}

	/// <summary>
	/// Gets the data.
	/// </summary>
	/// <value>
	/// An array of 64-bit <see cref="double"/> values.
	/// </value>

	@Override
	public SystemArray getStorage() {
		return SystemArray.wrap(value);
	}

	/// <summary>
	/// Gets the TIFF data type.
	/// </summary>
	/// <value>
	/// The TIFF data type of the value.
	/// </value>

	@Override
	public int getType() {
		return 12; // DOUBLE
	}

	/// <summary>
	/// Gets the size of a single <see cref="double"/> number.
	/// </summary>
	/// <value>
	/// The size of the <see cref="double"/>: 8.
	/// </value>

	@Override
	public long getElementSize() {
		// At 8 octets per element, even one value exceeds the 4-byte field, so getRawValue is at
		// least 8 for any array with an element.
		return 8;
	}

	/// <summary>
	/// Gets an array of the <see cref="double"/> values specific to this DoubleArrayTagValue.
	/// </summary>

	@Override
	public Object getValue() {
		return this.value;
	}

	/// <summary>
	/// Sets an array of 64-bit floating point numbers specific to this <see cref="DoubleArrayTagValue"/>.
	/// </summary>
	/// <param name="value">
	/// The new array of <see cref="double"/> values.
	/// </param>
	/// <exception cref="ArgumentException">
	/// <paramref name="value"/> is not an array of <see cref="double"/> or <c>null</c>.
	/// </exception>

	@Override
	public void setValue(Object value) {
		if ((value != null) && (!NumberUtil.isInstance(value, double[].class)))
			throw new ArgumentException("Only double array is supported.");

		// Null passes the type check and clears the stored array.
		this.value = NumberUtil.cast(value, double[].class);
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
	public long writeContent(TiffDataStream dataStream) {
		if (dataStream == null)
			throw new ArgumentNullException("dataStream");

		double[] written = this.value;

		if (written == null || written.length == 0)
			// A missing or empty array is written as a single zero element.
			written = new double[]{ 0 };

		// Returns the octets written: 3 doubles give 24, and a missing or empty array gives 8.
		dataStream.write(written);
		return SystemArray.wrap(written).longLength() * getElementSize();
	}

	/// <summary>
	/// Reads the Double array from the data stream.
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
		// Double array is always stored outside
		final long offset = dataStream.readOffset(position) & 0xffffffffL;
		// Read only when offset + count * 8 stays in the stream, e.g. offset 100 and count 2 need
		// a length of at least 116; otherwise value is unchanged.
		if (offset + count*getElementSize() <= dataStream.length())
			this.value = dataStream.readDoubles(offset, count);
	}

	/// <summary>
	/// Creates a new instance of the <see cref="DoubleArrayTagValue"/> entry.
	/// </summary>
	/// <returns>
	/// The new entry with the same tag number.
	/// </returns>

	@Override
	protected TiffEntry createInstance() {
		return new DoubleArrayTagValue(this.getTag());
	}

	/// <summary>
	/// Copies the fields unique to this instance to a new instance.
	/// </summary>
	/// <param name="clone">
	/// The copy instance to assign the values to.
	/// </param>

	@Override
	protected void copyFields(TiffEntry clone) {
		((DoubleArrayTagValue) clone).value = ArrayUtils.copyArray(this.value);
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
}
