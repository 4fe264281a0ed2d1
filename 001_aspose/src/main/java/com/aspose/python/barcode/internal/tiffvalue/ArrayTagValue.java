/*
 * Base for array-backed tag values: subclasses supply the element size and the backing array, and
 * this class derives the element count, the out-of-line byte size and whether the entry holds an
 * offset or the bytes themselves.
 */
package com.aspose.python.barcode.internal.tiffvalue;

import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.tiffio.TiffDataStream;
import com.aspose.python.barcode.internal.tiff2.TiffDataType;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public abstract class ArrayTagValue extends TiffDataType {
	public abstract long getElementSize();

	public abstract SystemArray getStream();

	@Override
	public final long count() {
		long num = 0;

		if (getStream() != null) {
			num = NumberUtil.toLong(getStream().length(), 9);
		}

		return num;
	}

	@Override
	public final long getRawValue() {
		// Byte size is element size times count, e.g. 3 four-byte values give 12; any total of 4
		// or less becomes 0, which writeData treats as inline.
		long num = NumberUtil.toLong(NumberUtil.toLong(getElementSize(), 10)
				* NumberUtil.toLong(count(), 10), 10);

		// Values of up to four bytes are stored inline.
		if (NumberUtil.toLong(num, 10) <= 4L) {
			num = 0;
		}

		return num;
	}

	protected ArrayTagValue(int tagCode) {
		super(tagCode);
	}

	@Override
	protected final void writeData(TiffDataStream dataStream, long offset) {
		// A non-zero raw value means the data is stored elsewhere, so only its 32-bit offset goes
		// into the entry; otherwise the four-byte field holds the bytes themselves, or zero when
		// there is no array.
		if (NumberUtil.toLong(getRawValue(), 10) > 0L) {
			dataStream.writeUInt32(offset);
		} else {
			if (getStream() == null) {
				dataStream.writeInt(0);
			} else {
				writeInline(dataStream);
			}
		}
	}

	protected abstract void writeInline(TiffDataStream dataStream);
}
