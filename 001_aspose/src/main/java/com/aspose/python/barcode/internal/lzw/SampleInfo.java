package com.aspose.python.barcode.internal.lzw;

import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.util3.TypedBase;

// CHECKSTYLE IGNORE: MultipleStringLiteralsCheck FOR NEXT 2 LINE
/**
 * The structure to define image sample type and size.
 */
class SampleInfo extends TypedBase {
	public byte kind;
	public byte level;
	public int offset;
	public int size;

	public SampleInfo() {
	}

	/// <summary>
	/// Performs a copy of the current instance of the <see cref="SampleInfo"/> class to new object.
	/// </summary>
	/// <param name="originalObject">Instance of the <see cref="SampleInfo"/> class to copy to.</param>
	public void copyTo(SampleInfo originalObject) {
		final SampleInfo targetObject = originalObject == null ? new SampleInfo() : originalObject;
		targetObject.kind = kind;
		targetObject.level = level;
		targetObject.offset = offset;
		targetObject.size = size;
	}

	/// <summary>
	/// Performs a copy of the instance to the new object with the same values as base instance values.
	/// </summary>
	/// <returns>Copy of current instance.</returns>
	public SampleInfo copy() {
		final SampleInfo targetObject = new SampleInfo();
		copyTo(targetObject);
		return targetObject;
	}

	/**
	 * Returns a new instance built by copy, not by Object.clone.
	 */
	public Object clone() {
		return copy();
	}

	private boolean equalFields(SampleInfo otherObj) {
		return otherObj.kind == kind &&
				otherObj.level == level &&
				otherObj.offset == offset &&
				otherObj.size == size;
	}

	/**
	 * Equal by value over kind, level, offset and size; a subclass instance also passes the
	 * instanceof check.
	 */
	public boolean equals(Object other) {
		if (TypeHelper.isSameReference(null, other)) {
			return false;
		}

		if (TypeHelper.isSameReference(this, other)) {
			return true;
		}

		if ((other instanceof SampleInfo) == false) {
			return false;
		}

		return equalFields((SampleInfo) other);
	}

	/**
	 * source must not be null; a null other yields false.
	 */
	public static boolean equal(SampleInfo source, SampleInfo other) {
		return source.equals(other);
	}

	public Object Clone() {
		return copy();
	}

	/**
	 * Throws ClassCastException when lval is not a SampleInfo.
	 */
	public void CloneTo(Object lval) {
		copyTo((SampleInfo) lval);
	}
}
