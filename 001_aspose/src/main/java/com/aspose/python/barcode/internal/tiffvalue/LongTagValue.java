/*
 * Holds a TIFF LONG (type 4) field in a Java long array while counting each element as 4 bytes for
 * layout. A single value fits the entry field and is handled in place. Two or more values are
 * written by readValue at a separate position, referenced by an offset in writeData, and read back
 * from that offset in readData.
 */
package com.aspose.python.barcode.internal.tiffvalue;

import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ArrayUtils;
import com.aspose.python.barcode.internal.tiffio.TiffDataStream;
import com.aspose.python.barcode.internal.tiff2.TiffDataType;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public final class LongTagValue extends ArrayTagValue {
	private long values[];

	public LongTagValue(int tagCode) {
		super(tagCode);
	}

	public long[] getValues() {
		return this.values;
	}

	public void setValues(long[] value) {
		this.values = value;
	}

	@Override
	public SystemArray getStream() {
		return SystemArray.wrap(this.values);
	}

	@Override
	public long getElementSize() {
		// 4, not 8: layout uses the 32-bit TIFF LONG width, independent of the 64-bit Java long
		// holding each value.
		return 4L;
	}

	@Override
	public int getType() {
		return 4;
	}

	@Override
	public Object getValue() {
		return this.values;
	}

	@Override
	public void setValue(Object value) {
		if (value != null && !NumberUtil.isInstanceOf(value, long[].class)) {
			throw new ArgumentException("Only uint array is supported.");
		}
		this.values = NumberUtil.castTo(value, long[].class);
	}

	@Override
	public long readValue(TiffDataStream dataStream) {
		if (dataStream == null) {
			throw new ArgumentNullException("dataStream");
		}

		long count = 0L;

		// Only two or more values go out of line; the return is length times 4, e.g. 3 values give
		// 12.
		if ((this.values != null) && (this.values.length > 1)) {
			dataStream.write(this.values);
			count = NumberUtil.toLong(NumberUtil.toLong(NumberUtil.toLong(this.values.length, 9), 10) * 4L, 10);
		}

		return count;
	}

	@Override
	protected void readData(TiffDataStream dataStream, long count) {
		// A single value fits inline.
		if (NumberUtil.toLong(Long.valueOf(count), 10) == 1L) {
			this.values = dataStream.readLongs(1);
		} else {
			dataStream.seek(dataStream.readUInt32(), 0);
			// Any count other than 1 first reads a 32-bit offset and seeks there.
			this.values = dataStream.readLongs(count);
		}
	}

	@Override
	protected TiffDataType createCopy() {
		return new LongTagValue(getTagCode());
	}

	@Override
	protected void copyTo(TiffDataType tve) {
		((LongTagValue) tve).values = ArrayUtils.copyArray(this.values);
		super.copyTo(tve);
	}

	@Override
	protected void writeInline(TiffDataStream dataStream) {
		dataStream.write(this.values);
		// With one value the padding is 4 - 4 = 0 bytes; an empty non-null array gets 4 zero
		// bytes.
		byte zeros[] = new byte[4 - this.values.length * 4];
		dataStream.write(zeros);
	}
}
