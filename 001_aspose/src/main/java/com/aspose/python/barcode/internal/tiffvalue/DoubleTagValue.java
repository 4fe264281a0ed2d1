/*
 * Holds a TIFF DOUBLE (type 12) field as a double array. At 8 bytes per element any non-empty
 * array exceeds the four-byte entry field, so readData always follows an offset and writeData
 * writes one whenever there are values; writeInline throws instead of writing. readValue writes
 * the array bytes and returns their size.
 */
package com.aspose.python.barcode.internal.tiffvalue;

import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ArrayUtils;
import com.aspose.python.barcode.internal.tiffio.TiffDataStream;
import com.aspose.python.barcode.internal.tiff2.TiffDataType;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public final class DoubleTagValue extends ArrayTagValue {

	private double values[];

	public DoubleTagValue(int tagCode) {
		super(tagCode);
	}

	public double[] getValues() {
		return this.values;
	}

	public void setValues(double[] value) {
		this.values = value;
	}

	@Override
	public SystemArray getStream() {
		return SystemArray.wrap(this.values);
	}

	@Override
	public int getType() {
		return 12;
	}

	@Override
	public long getElementSize() {
		return 8L;
	}

	@Override
	public Object getValue() {
		return this.values;
	}

	@Override
	public void setValue(Object value) {
		if (value != null && !NumberUtil.isInstanceOf(value, double[].class)) {
			throw new ArgumentException("Only double array is supported.");
		}
		this.values = NumberUtil.castTo(value, double[].class);
	}

	@Override
	public long readValue(TiffDataStream dataStream) {
		if (dataStream == null) {
			throw new ArgumentNullException("dataStream");
		}

		double values[] = this.values;
		// An absent or empty array is written as a single 0.0, so 8 bytes are reported rather than
		// 0.
		if (this.values == null || this.values.length == 0) {
			values = (new double[] { 0.0D });
		}
		dataStream.write(values);
		// Size is length times 8, e.g. 3 doubles give 24.
		return NumberUtil.toLong(NumberUtil.toLong(NumberUtil.toLong(values.length, 9), 10) * 8L, 10);
	}

	@Override
	protected void readData(TiffDataStream dataStream, long count) {
		// There is no inline branch: even count 1 means 8 bytes, more than the entry field holds.
		dataStream.seek(dataStream.readUInt32(), 0);
		this.values = dataStream.readDoubles(count);
	}

	@Override
	protected TiffDataType createCopy() {
		return new DoubleTagValue(getTagCode());
	}

	@Override
	protected void copyTo(TiffDataType tve) {
		((DoubleTagValue) tve).values = ArrayUtils.copyArray(this.values);
		super.copyTo(tve);
	}

	@Override
	protected void writeInline(TiffDataStream dataStream) {
		// Reached only when getStream is non-null and has no elements, since any element makes the
		// byte total at least 8.
		throw new NotImplementedException("The tag value cannot fit 4 bytes.");
	}
}
