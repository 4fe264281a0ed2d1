package com.aspose.python.barcode.internal.tifftag;

import com.aspose.python.barcode.internal.tiffio.TiffDataStream;
import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.tiff4.TiffEntry;

/// <summary>
/// Base storage for numeric array tags.
/// </summary>
public abstract class TagValue extends TiffEntry {
	/// <summary>
	/// Gets the size of a single element in the storage array.
	/// </summary>
	/// <value>
	/// The size of the element in octets.
	/// </value>

	public abstract long getElementSize();

	/// <summary>
	/// Gets the data.
	/// </summary>
	/// <value>
	/// The storage array.
	/// </value>

	public abstract SystemArray getStorage();

	/// <summary>
	/// Gets the number of elements in the storage.
	/// </summary>
	/// <value>
	/// The element count, or 0 when there is no storage.
	/// </value>

	@Override
	public final long getCount() {
		long result = 0;

		if (getStorage() != null)
			result = getStorage().longLength() & 0xffffffffL;

		return result;
	}

	/// <summary>
	/// Gets the raw numeric value
	/// </summary>
	/// <remarks>
	/// Returns 0 when the data fits into 4 bytes, otherwise the data size in octets.
	/// </remarks>

	@Override
	public final long getRawValue() {
		// Total data size in octets, truncated to 32 bits: 3 bytes give 3, 2 floats give 8, 1
		// double gives 8.
		long rawValue = ((getElementSize() & 0xffffffffL) * (getCount() & 0xffffffffL)) & 0xffffffffL;
		// Data of 4 octets or less fits the entry's value field, so 0 means the data is written
		// inline.
		if ((rawValue & 0xffffffffL) <= 4) {
			return 0;
		}
		return rawValue;
	}

	protected TagValue(int tag) {
		super(tag);
	}

	/// <summary>
	/// Writes this instance.
	/// </summary>
	/// <param name="dataStream">
	/// The data stream.
	/// </param>
	/// <param name="absoluteOffset">
	/// The absolute offset of the value
	/// </param>

	@Override
	protected final void writeValueBody(TiffDataStream dataStream, long absoluteOffset) {
		// A nonzero raw value means the data lives elsewhere and the field holds its offset. Null
		// storage writes four zero bytes. Otherwise the subclass writes at most 4 inline bytes,
		// padded.
		if ((getRawValue() & 0xffffffffL) > 0) {
			dataStream.writeUInt32(absoluteOffset & 4294967295L);
		} else if (getStorage() == null) {
			dataStream.writeInt(0);
		} else {
			this.writeData(dataStream);
		}
	}

	/// <summary>
	/// Writes 4 bytes of data.
	/// </summary>
	/// <param name="dataStream">
	/// The image-owned stream to write value.
	/// </param>

	protected abstract void writeData(TiffDataStream dataStream);
}
