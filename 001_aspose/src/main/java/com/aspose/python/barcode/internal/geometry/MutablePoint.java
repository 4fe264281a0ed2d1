/*
 * Holds a point as two public short fields that callers can change in place, with conversion to
 * and from IntPoint and FloatPoint. Copying, equality and hashing work only on the two
 * coordinates.
 */
package com.aspose.python.barcode.internal.geometry;

import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.util3.TypedBase;

public class MutablePoint extends TypedBase {
	public short x;
	public short y;

	public MutablePoint() {
	}

	public MutablePoint(short x, short y) {
		this();
		this.x = x;
		this.y = y;
	}

	/**
	 * Casting to short keeps the low 16 bits, so of(40000, 0) gives x = -25536.
	 */
	public static MutablePoint of(int x, int y) {
		return new MutablePoint((short) x, (short) y);
	}

	public static MutablePoint fromShortPoint(IntPoint point) {
		return new MutablePoint((short) point.getX(), (short) point.getY());
	}

	public IntPoint toShortPoint() {
		return new IntPoint(x, y);
	}

	public FloatPoint toFloatPoint() {
		return new FloatPoint(x, y);
	}

	public void copyTo(MutablePoint other) {
		other.x = x;
		other.y = y;
	}

	public MutablePoint copy() {
		return new MutablePoint(x, y);
	}

	@Override
	public Object clone() {
		return copy();
	}

	private boolean sameAs(MutablePoint other) {
		return other.x == x && other.y == y;
	}

	@Override
	public boolean equals(Object obj) {
		if (TypeHelper.isSameReference(null, obj))

			return false;
		if (TypeHelper.isSameReference(this, obj))

			return true;
		if (!(obj instanceof MutablePoint))

			return false;
		return sameAs((MutablePoint) obj);
	}

	@Override
	public int hashCode() {
		// XOR of the coordinates, so (1, 2) and (2, 1) share the hash 3, while equals still tells
		// them apart.
		return x ^ y;
	}

	@Override
	public Object Clone() {
		return copy();
	}

	/**
	 * Throws ClassCastException when dst is not a MutablePoint.
	 */
	@Override
	public void CloneTo(Object dst) {
		copyTo((MutablePoint)dst);
	}

}
