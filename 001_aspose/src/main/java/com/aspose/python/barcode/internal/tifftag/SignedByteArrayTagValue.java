package com.aspose.python.barcode.internal.tifftag;

import com.aspose.python.barcode.internal.tiffio.TiffDataStream;
import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ArrayUtils;
import com.aspose.python.barcode.internal.tiff4.TiffEntry;
import com.aspose.python.barcode.internal.util3.NumberUtil;

/// <summary>
/// TiffSignedByte array tag value storage.
/// Contains an array of signed 8-bit values.
/// </summary>
public final class SignedByteArrayTagValue extends TagValue {
	/// <summary>
	/// Storage for a collection of signed 8-bit values.
	/// </summary>
	private byte[] value;
	/// <summary>
	/// Gets an array of signed 8-bit values specific to this SignedByteArrayTagValue.
	/// </summary>

	public final byte[] getSignedByteValues() {
		return this.value;
	}
	/// <summary>
	/// Sets an array of signed 8-bit values specific to this SignedByteArrayTagValue.
	/// </summary>
	/// <param name="value">
	/// The new numbers.
	/// </param>

	public final void setValue(byte[] value) {
		this.value = value;
	}

	/// <summary>
	/// Initializes a new instance of the <see cref="SignedByteArrayTagValue"/> class.
	/// </summary>
	/// <param name="tag">
	/// The tag value set from outside.
	/// </param>
	public SignedByteArrayTagValue(int tag) {
		// Keeps only the low 16 bits of the tag, so a sign-extended -1 becomes 65535.
		super(tag & 65535 /* (UShort.MaxValue) */); // sign filler
	}

	/// <summary>
	/// Gets the data.
	/// </summary>
	/// <value>
	/// An array of signed 8-bit values.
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
		return 6; // SBYTE
	}

	/// <summary>
	/// Gets an array of the signed 8-bit integers specific to this SignedByteArrayTagValue.
	/// </summary>

	@Override
	public Object getValue() {
		return this.value;
	}

	/// <summary>
	/// Sets an array of the signed 8-bit integers specific to this SignedByteArrayTagValue.
	/// </summary>
	/// <param name="value">
	/// The new array of the signed 8-bit integers values.
	/// </param>
	/// <exception cref="ArgumentException">
	/// <paramref name="value"/> is not an array of signed bytes or <c>null</c>.
	/// </exception>

	@Override
	public void setValue(Object value) {
		if ((value != null) && (!NumberUtil.isInstance(value, byte[].class)))
			throw new ArgumentException("Only signed byte array is supported.");

		// Null passes the type check and clears the stored array.
		this.value = NumberUtil.cast(value, byte[].class);
	}

	/// <summary>
	/// Writes the signed value array.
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
		// Up to 4 signed bytes fit the value field and are written by writeData, so only longer
		// arrays go here; 6 bytes give 6.
		if (value != null && length > 4) {
			dataStream.writeSBytes(this.value);
			writtenBytes = length;
		}

		return writtenBytes;
	}

	/// <summary>
	/// Reads the SByte array from the data stream.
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
		// Up to 4 signed bytes are read directly from the entry's value field at position.
		if (count <= 4) {
			this.value = dataStream.readSignedBytes(position, count);
		} else {
			// Byte array is stored outside
			final long offset = dataStream.readOffset(position) & 0xffffffffL;

			// The offset is unsigned 32-bit. The array is read only when offset + count fits the
			// stream, e.g. offset 50 and count 10 need a length of at least 60; otherwise value is
			// unchanged.
			if (offset + count <= dataStream.length()) {
				this.value = dataStream.readSignedBytes(offset, count);
			}

		}
	}

	/// <summary>
	/// Creates a new instance of the <see cref="SignedByteArrayTagValue"/> entry.
	/// </summary>
	/// <returns>
	/// The new entry with the same tag number.
	/// </returns>

	@Override
	protected TiffEntry createInstance() {
		return new SignedByteArrayTagValue(this.getTag());
	}

	/// <summary>
	/// Copies the fields unique to this instance to a new instance.
	/// </summary>
	/// <param name="clone">
	/// The copy instance to assign the values to.
	/// </param>

	@Override
	protected void copyFields(TiffEntry clone) {
		((SignedByteArrayTagValue) clone).value = ArrayUtils.copyArray(this.value);
		super.copyFields(clone);
	}

	/// <summary>
	/// Writes 4-bytes value for the tag.
	/// </summary>

	@Override
	protected void writeData(TiffDataStream dataStream) {
		dataStream.writeSBytes(this.value);
		// Pads the inline bytes with zeros to exactly 4, e.g. 1 byte plus 3 zeros.
		dataStream.write(new byte[4 - value.length]);
	}
}
