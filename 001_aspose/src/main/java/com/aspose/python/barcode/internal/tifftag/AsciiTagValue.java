package com.aspose.python.barcode.internal.tifftag;

import com.aspose.python.barcode.internal.tiffio.TiffDataStream;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.ms.System.Text.Encoding;
import com.aspose.python.barcode.internal.tiff4.TiffEntry;
import com.aspose.python.barcode.internal.util3.NumberUtil;

/// <summary>
/// TiffAscii tag value storage.
/// Contains Latin1-encoded string.
/// </summary>
public final class AsciiTagValue extends TiffEntry {
	/// <summary>
	/// Storage for string value.
	/// </summary>
	private String value;
	/// <summary>
	/// Gets string value specific to this AsciiTagValue.
	/// </summary>

	public final String getStringValue() {
		// Returns the stored string as given; getCount and the writers work from this same field.
		return this.value;
	}
	/// <summary>
	/// Sets string value specific to this AsciiTagValue.
	/// </summary>
	/// <param name="value">
	/// The new string value.
	/// </param>

	public final void setValue(String value) {
		this.value = value;
	}

	/// <summary>
	/// Initializes a new instance of the <see cref="AsciiTagValue"/> class.
	/// </summary>
	/// <param name="tag">
	/// The tag value set from outside.
	/// </param>
	public AsciiTagValue(int tag) {
		super(tag);
	}

	/// <summary>
	/// Gets the number of octets of the string including the null terminator.
	/// </summary>
	/// <value>
	/// The Latin1 byte count of the string plus one.
	/// </value>

	@Override
	public long getCount() {
		// Starts at 1 so that a null or empty string still counts its null terminator; "AB" gives
		// 3.
		long result = 1; // Length with the terminator

		// Latin1 is a single-byte encoding, so this count matches the bytes writeString emits
		// before the terminator.
		if (this.value != null)
			result += Encoding.getEncoding("Latin1").getByteCount(this.value);

		return result;
	}

	/// <summary>
	/// Gets the TIFF data type.
	/// </summary>
	/// <value>
	/// The TIFF data type of the value.
	/// </value>

	@Override
	public int getType() {
		return 2; // ASCII
	}

	/// <summary>
	/// Gets the raw numeric value
	/// </summary>
	/// <remarks>
	/// Returns 0 when the string fits into 4 bytes.
	/// </remarks>

	@Override
	public long getRawValue() {
		long rawValue = getCount();
		// A count of 4 or less fits the entry's 4-byte value field, so 0 marks the string as
		// inline; "ABC" gives count 4 and raw 0, while "ABCD" gives 5.
		if (rawValue <= 4)
			return 0;

		return rawValue;
	}

	/// <summary>
	/// Gets a string value specific to this AsciiTagValue.
	/// </summary>

	@Override
	public Object getValue() {
		return this.value;
	}

	/// <summary>
	/// Sets a string value specific to this AsciiTagValue.
	/// </summary>
	/// <param name="value">
	/// The new string value.
	/// </param>
	/// <exception cref="ArgumentException">
	/// <paramref name="value"/> is not string or <c>null</c>.
	/// </exception>

	@Override
	public void setValue(Object value) {
		if ((value != null) && (!NumberUtil.isInstance(value, String.class)))
			throw new ArgumentException("Only string is supported.");

		// Null passes the type check and clears the stored string.
		this.value = NumberUtil.cast(value, String.class);
	}

	/// <summary>
	/// Writes the content of the ascii tag value.
	/// </summary>
	/// <param name="dataStream">
	/// The data stream to write value.
	/// </param>
	/// <returns>
	/// The number of written octets.
	/// </returns>

	@Override
	public long writeContent(TiffDataStream dataStream) {
		if (dataStream == null)
			throw new ArgumentNullException("dataStream");

		long writtenBytes = 0;

		final long length = getCount();
		// Only strings longer than the value field go to the data area. Shorter ones are written
		// by writeValueBody, so this returns 0 for them.
		if (length > 4)
			writtenBytes = this.writeString(dataStream);

		return writtenBytes;
	}

	/// <summary>
	/// Reads the ascii tag value from the data stream.
	/// </summary>
	/// <param name="dataStream">
	/// The data stream.
	/// </param>
	/// <param name="position">
	/// 32bit tag data position. Contains a pointer to a stored value.
	/// </param>
	/// <param name="count">
	/// Number of array elements.
	/// </param>

	@Override
	protected void readValue(TiffDataStream dataStream, long position, long count) {
		byte[] stringBytes = null;

		// Count is the stored byte count including the terminator. Up to 4 bytes live in the
		// entry's value field itself.
		if (count > 4) {
			// String is stored outside
			final long offset = dataStream.readOffset(position);
			// The string is read only when it lies wholly within the stream; otherwise value keeps
			// its previous content.
			if (offset + count <= dataStream.length())
				stringBytes = dataStream.readBytes(offset, count);
		} else {
			// short string
			stringBytes = dataStream.readBytes(position, 4);
		}

		if (stringBytes != null) {
			// The count includes the terminator, so one byte less is decoded. A count of 0 gives
			// -1 and leaves value unchanged.
			final int stringLength = (int) count - 1; // Cut-off null terminator
			if (stringLength >= 0)
				this.value = Encoding.getEncoding("Latin1").getString(stringBytes, 0, stringLength);
		}
	}

	/// <summary>
	/// Writes 4-bytes value for the tag: the offset of the string, or the string itself when it fits.
	/// </summary>

	@Override
	protected void writeValueBody(TiffDataStream dataStream, long absoluteOffset) {
		// Uses the same count > 4 test as getRawValue and writeContent, so the offset is written
		// exactly when the content goes to the data area.
		if (this.getCount() > 4)
			// Write the absolute offset
			dataStream.writeUInt32(absoluteOffset);
		else
			this.writeString(dataStream);
	}

	/// <summary>
	/// Creates a new instance of the <see cref="AsciiTagValue"/> entry.
	/// </summary>
	/// <returns>
	/// The new entry with the same tag number.
	/// </returns>

	@Override
	protected TiffEntry createInstance() {
		return new AsciiTagValue(this.getTag());
	}

	/// <summary>
	/// Copies the fields unique to this instance to a new instance.
	/// </summary>
	/// <param name="clone">
	/// The copy instance to assign the values to.
	/// </param>

	@Override
	protected void copyFields(TiffEntry clone) {
		((AsciiTagValue) clone).value = this.value;
		super.copyFields(clone);
	}

	/// <summary>
	/// Writes a string.
	/// </summary>
	/// <param name="dataStream">
	/// The image-owned stream to write value.
	/// </param>

	private long writeString(TiffDataStream dataStream) {
		long writtenBytes = 0;

		final String stringValue = this.value;
		if (stringValue != null) {
			final byte[] encodedBytes = Encoding.getEncoding("Latin1").getBytes(stringValue);
			dataStream.write(encodedBytes);

			// terminator+padding, 1-4 bytes
			final int terminatorLength = MathHelper.max(1, 4 - encodedBytes.length);
			// Pads short strings to fill the 4-byte field and always adds at least one terminator:
			// 2 bytes get 2 zeros (total 4), 4 bytes get 1 zero (total 5), an empty string gets 4.
			dataStream.write(new byte[terminatorLength]);

			writtenBytes = encodedBytes.length + terminatorLength;
		} else {
			// terminator
			dataStream.write(new byte[4]);
			// A null string fills the value field with four zero bytes, in line with getCount
			// returning 1.
			writtenBytes = 4;
		}

		return writtenBytes;
	}
}
