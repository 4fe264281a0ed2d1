package com.aspose.python.barcode.internal.tifftag;

import com.aspose.python.barcode.internal.tiffio.TiffDataStream;
import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ArrayUtils;
import com.aspose.python.barcode.internal.tiff4.TiffEntry;
import com.aspose.python.barcode.internal.util3.NumberUtil;

/// <summary>
/// TiffByte tag value storage.
/// Contains a collection of 8-bit integer values.
/// </summary>
public final class ByteArrayTagValue extends TagValue {
	/// <summary>
	/// Storage for an array of values.
	/// </summary>
	private byte[] value;
	/// <summary>
	/// Gets 8-bit byte values specific to this ByteArrayTagValue.
	/// </summary>

	public final byte[] getByteValues() {
		return this.value;
	}
	/// <summary>
	/// Sets 8-bit byte values specific to this ByteArrayTagValue.
	/// </summary>
	/// <param name="value">
	/// The new 8-bit byte values.
	/// </param>

	public final void setValue(byte[] value) {
		this.value = value;
	}

	/// <summary>
	/// Initializes a new instance of the <see cref="ByteArrayTagValue"/> class.
	/// </summary>
	/// <param name="tag">
	/// The tag value set from outside.
	/// </param>
	public ByteArrayTagValue(int tag) {
		// Keeps only the low 16 bits, so a tag that arrived sign-extended from a 16-bit value,
		// such as -1, becomes 65535.
		super(tag & 65535 /* (UShort.MaxValue) */); // sign filler
	}

	/// <summary>
	/// Gets the data.
	/// </summary>
	/// <value>
	/// An array of 8-bit integers.
	/// </value>

	@Override
	public SystemArray getStorage() {
		return SystemArray.wrap(value);
	}

	/// <summary>
	/// Gets the size of a single element in the storage array.
	/// </summary>
	/// <value>
	/// The size of the element octets: 1.
	/// </value>

	@Override
	public long getElementSize() {
		return 1;
	}

	/// <summary>
	/// Gets the TIFF data type.
	/// </summary>
	/// <value>
	/// The TIFF data type of the value.
	/// </value>

	@Override
	public int getType() {
		return 1; // BYTE
	}

	/// <summary>
	/// Gets an array of the 8-bit integers specific to this ByteArrayTagValue.
	/// </summary>

	@Override
	public Object getValue() {
		return this.value;
	}

	/// <summary>
	/// Sets an array of the 8-bit integers specific to this ByteArrayTagValue.
	/// </summary>
	/// <param name="value">
	/// The new array of the 8-bit integers values.
	/// </param>
	/// <exception cref="ArgumentException">
	/// <paramref name="value"/> is not an array of Bytes or <c>null</c>.
	/// </exception>

	@Override
	public void setValue(Object value) {
		if ((value != null) && (!NumberUtil.isInstance(value, byte[].class)))
			throw new ArgumentException("Only byte array is supported.");

		// Null passes the type check and clears the stored array.
		this.value = NumberUtil.cast(value, byte[].class);
	}

	/// <summary>
	/// Writes the integer array.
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
		// Arrays of up to 4 bytes are stored inline by writeData, so nothing goes to the data area
		// and 0 is returned.
		if (value != null && length > 4) {
			dataStream.write(value);
			writtenBytes = length;
		}

		return writtenBytes;
	}

	/// <summary>
	/// Reads the Byte array from the data stream.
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
		// Up to 4 bytes are read directly from the entry's value field at position.
		if (count <= 4) {
			this.value = dataStream.readBytes(position, count);
		} else {
			// Byte array is stored outside
			final long offset = dataStream.readOffset(position) & 0xffffffffL;

			// The offset is taken as unsigned 32-bit. The array is read only when offset + count
			// stays within the stream, e.g. offset 100 and count 8 need a length of at least 108;
			// otherwise value is unchanged.
			if (offset + count <= dataStream.length()) {
				this.value = dataStream.readBytes(offset, count);
			}
		}
	}

	/// <summary>
	/// Creates a new instance of the <see cref="ByteArrayTagValue"/> entry.
	/// </summary>
	/// <returns>
	/// The new entry with the same tag number.
	/// </returns>

	@Override
	protected TiffEntry createInstance() {
		return new ByteArrayTagValue(this.getTag());
	}

	/// <summary>
	/// Copies the fields unique to this instance to a new instance.
	/// </summary>
	/// <param name="clone">
	/// The copy instance to assign the values to.
	/// </param>

	@Override
	protected void copyFields(TiffEntry clone) {
		((ByteArrayTagValue) clone).value = ArrayUtils.copyArray(this.value);
		super.copyFields(clone);
	}

	/// <summary>
	/// Writes 4-bytes value for the tag.
	/// </summary>

	@Override
	protected void writeData(TiffDataStream dataStream) {
		// Reached only for inline data of 0 to 4 bytes. The zero padding brings the field to
		// exactly 4 bytes, e.g. 3 bytes plus 1 zero.
		dataStream.write(value);
		dataStream.write(new byte[4 - value.length]);
	}
}
