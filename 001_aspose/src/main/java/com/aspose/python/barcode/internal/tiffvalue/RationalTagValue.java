/*
 * Holds a TIFF RATIONAL (type 5) field as an array of Rational objects, 8 bytes each. As in
 * DoubleTagValue, any element makes the data too large for the entry field, so readData always
 * follows an offset, readValue writes the values and returns their size, and writeInline throws.
 * Copies get a new array that shares the same Rational instances.
 */
package com.aspose.python.barcode.internal.tiffvalue;

import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.tiffio.TiffDataStream;
import com.aspose.python.barcode.internal.tiff2.Rational;
import com.aspose.python.barcode.internal.tiff2.TiffDataType;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public final class RationalTagValue extends ArrayTagValue {

	private Rational values[];

	public RationalTagValue(int tagCode) {
		super(tagCode);
	}

	public Rational[] getValues() {
		return this.values;
	}

	public void setValues(Rational[] value) {
		this.values = value;
	}

	@Override
	public SystemArray getStream() {
		// The cast to Object makes the call resolve to wrap's Object-accepting overload for this
		// reference array.
		return SystemArray.wrap((Object) this.values);
	}

	@Override
	public long getElementSize() {
		return 8L;
	}

	@Override
	public int getType() {
		return 5;
	}

	@Override
	public Object getValue() {
		return this.values;
	}

	@Override
	public void setValue(Object value) {
		if (value != null && !NumberUtil.isInstanceOf(value, Rational[].class)) {
			throw new ArgumentException("Only TiffRational array is supported.");
		}
		this.values = NumberUtil.castTo(value, Rational[].class);
	}

	@Override
	public long readValue(TiffDataStream dataStream) {
		if (dataStream == null) {
			throw new ArgumentNullException("dataStream");
		}

		Rational values[] = this.values;
		// Null or empty is written as one default Rational(), so the return is 8, not 0.
		if (this.values == null || this.values.length == 0) {
			values = (new Rational[] { new Rational() });
		}
		dataStream.write(values);
		// Size is length times 8, e.g. 2 rationals give 16 bytes.
		return NumberUtil.toLong(NumberUtil.toLong(NumberUtil.toLong(values.length, 9), 10) * 8L, 10);
	}

	@Override
	protected void readData(TiffDataStream dataStream, long count) {
		// There is no inline branch: a single rational already needs 8 bytes.
		dataStream.seek(dataStream.readUInt32(), 0);
		this.values = dataStream.readRationals(count);
	}

	@Override
	protected TiffDataType createCopy() {
		return new RationalTagValue(getTagCode());
	}

	@Override
	protected void copyTo(TiffDataType tve) {
		((RationalTagValue) tve).values = cloneArray(this.values);
		super.copyTo(tve);
	}

	@Override
	protected void writeInline(TiffDataStream dataStream) {
		// Reached only when getStream is non-null and empty, since any element makes the byte
		// total at least 8.
		throw new NotImplementedException("The tag value cannot fit 4 bytes.");
	}

	/**
	 * Returns a new array of the same length holding the same Rational references, or null for
	 * null input; the elements themselves are not duplicated.
	 */
	private static Rational[] cloneArray(Rational values[]) {
		Rational[] cloned = null;

		if (values != null) {
			cloned = new Rational[values.length];
			for (long i = 0L; NumberUtil.toLong(i, 10) < values.length; i += 1L) {
				cloned[((int) i)] = values[((int) i)];
			}
		}
		return cloned;
	}
}
