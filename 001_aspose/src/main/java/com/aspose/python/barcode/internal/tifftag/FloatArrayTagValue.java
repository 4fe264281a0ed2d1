package com.aspose.python.barcode.internal.tifftag;

import com.aspose.python.barcode.internal.tiffio.TiffDataStream;
import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ArrayUtils;
import com.aspose.python.barcode.internal.tiff4.TiffEntry;
import com.aspose.python.barcode.internal.util3.NumberUtil;

/// <summary>
/// FloatArray tag value storage.
/// Contains an array of 32-bit <see cref="float"/> values.
/// </summary>
public final class FloatArrayTagValue extends TagValue {
	/// <summary>
	/// Storage for <see cref="float"/> values.
	/// </summary>
	private float[] value;
	/// <summary>
	/// Gets 32-bit <see cref="float"/> values specific to this FloatArrayTagValue.
	/// </summary>

	public final float[] getFloatValues() {
		return this.value;
	}
	/// <summary>
	/// Sets 32-bit <see cref="float"/> values specific to this FloatArrayTagValue.
	/// </summary>
	/// <param name="value">
	/// The new <see cref="float"/> values.
	/// </param>

	public final void setValue(float[] value) {
		this.value = value;
	}

	/// <summary>
	/// Initializes a new instance of the <see cref="FloatArrayTagValue"/> class.
	/// </summary>
	/// <param name="tag">
	/// The tag value set from outside.
	/// </param>
	public FloatArrayTagValue(int tag) {
		// Keeps only the low 16 bits of the tag, so a sign-extended -1 becomes 65535.
		super(tag & 65535 /* (UShort.MaxValue) */); // sign filler
	}

	/// <summary>
	/// Gets the size of a single <see cref="float"/> number.
	/// </summary>
	/// <value>
	/// The size of the <see cref="float"/>: 4.
	/// </value>

	@Override
	public long getElementSize() {
		return 4;
	}

	/// <summary>
	/// Gets the data.
	/// </summary>
	/// <value>
	/// An array of 32-bit <see cref="float"/> values.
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
		return 11; // FLOAT
	}

	/// <summary>
	/// Gets an array of the <see cref="float"/> values specific to this FloatArrayTagValue.
	/// </summary>

	@Override
	public Object getValue() {
		return this.value;
	}

	/// <summary>
	/// Sets an array of 32-bit floating point numbers specific to this <see cref="FloatArrayTagValue"/>.
	/// </summary>
	/// <param name="value">
	/// The new array of <see cref="float"/> values.
	/// </param>
	/// <exception cref="ArgumentException">
	/// <paramref name="value"/> is not an array of <see cref="float"/> or <c>null</c>.
	/// </exception>

	@Override
	public void setValue(Object value) {
		if ((value != null) && (!NumberUtil.isInstance(value, float[].class)))
			throw new ArgumentException("Only float array is supported.");

		// Null passes the type check and clears the stored array.
		this.value = NumberUtil.cast(value, float[].class);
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

		long writtenBytes = 0;

		final long length = value == null ? 0 : SystemArray.wrap(value).longLength();
		// One float is exactly 4 octets and goes in the value field through writeData, so only
		// arrays of two or more are written here; 3 floats give 12.
		if (value != null && length > 1) {
			// One numeric element is written to Value field, no need to allocate additional memory
			dataStream.write(this.value);
			writtenBytes = length * getElementSize();
		}

		return writtenBytes;
	}

	/// <summary>
	/// Reads the Float array from the data stream.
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
		// A single float is read straight from the value field; any other count reads the offset
		// stored there.
		if (count == 1) {
			this.value = dataStream.readFloats(position, 1);
		} else {
			// Float array is stored outside
			final long offset = dataStream.readOffset(position) & 0xffffffffL;
			
			// Read only when offset + count * 4 fits the stream, e.g. offset 200 and count 3 need
			// a length of at least 212; otherwise value is unchanged.
			if (offset + count*getElementSize() <= dataStream.length())
				this.value = dataStream.readFloats(offset, count);
		}
	}

	/// <summary>
	/// Creates a new instance of the <see cref="FloatArrayTagValue"/> entry.
	/// </summary>
	/// <returns>
	/// The new entry with the same tag number.
	/// </returns>

	@Override
	protected TiffEntry createInstance() {
		return new FloatArrayTagValue(this.getTag());
	}

	/// <summary>
	/// Copies the fields unique to this instance to a new instance.
	/// </summary>
	/// <param name="clone">
	/// The copy instance to assign the values to.
	/// </param>

	@Override
	protected void copyFields(TiffEntry clone) {
		((FloatArrayTagValue) clone).value = ArrayUtils.copyArray(this.value);
		super.copyFields(clone);
	}

	/// <summary>
	/// Writes 4-bytes value for the tag.
	/// </summary>

	@Override
	protected void writeData(TiffDataStream dataStream) {
		dataStream.write(value);
		// Pads the field to 4 bytes: one float needs no padding, and an empty array gets four
		// zeros.
		dataStream.write(new byte[4 - value.length * 4]);
	}
}
