/*
 * Holds a TIFF BYTE (type 1) field as an array of one-byte elements. ArrayTagValue uses
 * getElementSize and getStream to choose inline or offset storage: up to four bytes sit in the
 * entry itself, while longer arrays are written by readValue at a separate position and read back
 * by readData from the stored offset.
 */
package com.aspose.python.barcode.internal.tiffvalue;

import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ArrayUtils;
import com.aspose.python.barcode.internal.tiffio.TiffDataStream;
import com.aspose.python.barcode.internal.tiff2.TiffDataType;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public final class ByteTagValue extends ArrayTagValue {

	private byte[] data;

	public ByteTagValue(int tagCode) {
		super(tagCode);
	}

	public byte[] getData() {
		return this.data;
	}

	public void setData(byte[] value) {
		this.data = value;
	}

	@Override
	public SystemArray getStream() {
		return SystemArray.wrap(this.data);
	}

	@Override
	public long getElementSize() {
		return 1L;
	}

	@Override
	public int getType() {
		return 1;
	}

	@Override
	public Object getValue() {
		return this.data;
	}

	@Override
	public void setValue(Object value) {
		// null is accepted and clears the array; any other type throws.
		if (value != null && !NumberUtil.isInstanceOf(value, byte[].class)) {
			throw new ArgumentException("Only byte array is supported.");
		}
		this.data = NumberUtil.castTo(value, byte[].class);
	}

	@Override
	public long readValue(TiffDataStream dataStream) {
		if (dataStream == null) {
			throw new ArgumentNullException("dataStream");
		}

		long count = 0L;

		// Only arrays over four bytes are written here, returning their length, e.g. 6 bytes
		// returns 6; shorter arrays return 0 because writeInline places them in the entry.
		if ((this.data != null) && (this.data.length > 4)) {
			dataStream.write(this.data);
			count = NumberUtil.toLong(this.data.length, 9);
		}

		return count;
	}

	@Override
	protected void readData(TiffDataStream dataStream, long count) {
		// Short fields are read in place, exactly count bytes; longer ones first read a 32-bit
		// offset, seek there, then read count bytes.
		if (NumberUtil.toLong(count, 10) <= 4L) {
			this.data = new byte[(int) NumberUtil.toLong(count, 10)];
			dataStream.read(this.data);
		} else {
			dataStream.seek(dataStream.readUInt32(), 0);
			this.data = dataStream.readBytes(count);
		}
	}

	@Override
	protected TiffDataType createCopy() {
		return new ByteTagValue(getTagCode());
	}

	@Override
	protected void copyTo(TiffDataType tve) {
		((ByteTagValue) tve).data = ArrayUtils.copyArray(this.data);
		super.copyTo(tve);
	}

	@Override
	protected void writeInline(TiffDataStream dataStream) {
		dataStream.write(this.data);
		// Reached only when the byte total is at most 4, so the padding length stays between 0 and
		// 4, e.g. 3 bytes get 1 zero byte.
		byte zeros[] = new byte[4 - this.data.length];
		dataStream.write(zeros);
	}
}
