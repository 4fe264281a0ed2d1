/*
 * A long that may be absent: hasValue says whether value holds a set number, and the no-argument
 * constructor creates an absent one. getValue throws when the value is absent, while
 * getValueOrDefault returns its argument instead. copy, Clone and CloneTo all go through copyTo.
 */
package com.aspose.python.pdf.internal.imaging.internal.zip;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.HexFormat;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.common.CloneableBase;

public class NullableLong extends CloneableBase {
	private boolean hasValue;
	long value;

	public NullableLong() {
	}

	public NullableLong(long value) {
		this.value = value;
		this.hasValue = true;
	}

	public boolean hasValue() {
		return hasValue;
	}

	public long getValue() {
		if (!hasValue()) {
			throw new InvalidOperationException("NullableInt64 doesn't have a value.");
		}
		return value;
	}

	/**
	 * Returns value without checking hasValue, so an absent instance yields whatever value holds,
	 * which is 0 if it was never set.
	 */
	public long getRawValue() {
		return value;
	}

	public long getValueOrDefault(long defaultValue) {
		if (!hasValue()) {
			return defaultValue;
		}
		return value;
	}

	@Override
	public boolean equals(Object obj) {
		// An absent value equals only null; a present value leaves the comparison to HexFormat.
		if (!hasValue()) {
			return obj == null;
		}
		if (obj == null) {
			return false;
		}
		return HexFormat.equalsValue(value, obj);
	}

	@Override
	public int hashCode() {
		if (!hasValue()) {
			return 0;
		}
		return HexFormat.hashOf(this.value);
	}

	@Override
	public String toString() {
		if (!hasValue()) {
			return StringHelper.NULL_STRING;
		}
		return HexFormat.format(this.value);
	}

	public void copyTo(NullableLong another) {
		another.hasValue = this.hasValue;
		another.value = this.value;
	}

	public NullableLong copy() {
		NullableLong result = new NullableLong();
		this.copyTo(result);
		return result;
	}

	/**
	 * Throws NullPointerException when a is null, because a.equals is called directly.
	 */
	public static boolean areEqual(NullableLong a, NullableLong b) {
		return a.equals(b);
	}

	@Override
	public Object Clone() {
		return copy();
	}

	@Override
	public void CloneTo(Object another) {
		// The cast throws ClassCastException for any argument that is not a NullableLong.
		copyTo((NullableLong) another);
	}
}
