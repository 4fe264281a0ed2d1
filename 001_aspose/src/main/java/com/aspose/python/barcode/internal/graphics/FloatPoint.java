/*
 * A mutable pair of float coordinates with conversions to and from IntPoint, exact equality,
 * hashing and a compact text form whose number formatting RectF also uses. Copies are made field
 * by field, so a copy never shares state with its source.
 */
package com.aspose.python.barcode.internal.graphics;

import com.aspose.python.barcode.internal.arrays.Immutable;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.util3.TypedBase;

/**
 * Single-precision point with value semantics: copy() and copyTo() give independent points.
 */
@Immutable
public class FloatPoint extends TypedBase {
	private float x;
	private float y;

	/**
	 * Shared instances at (0, 0). Calling their setters changes them for every user.
	 */
	public static FloatPoint origin = new FloatPoint();
	/**
	 * EMPTY, ORIGIN and origin are one object.
	 */
	public static FloatPoint EMPTY = origin;
	public static FloatPoint ORIGIN = origin;

	public FloatPoint() {
	}

	public FloatPoint(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public static FloatPoint from(IntPoint point) {
		return new FloatPoint(point.getX(), point.getY());
	}

	public static FloatPoint[] from(IntPoint[] points) {
		FloatPoint[] result = new FloatPoint[points.length];
		for (int i = 0; i < points.length; i++)
			result[i] = from(points[i]);
		return result;
	}

	public static FloatPoint[] fromIntPoints(IntPoint[] points) {
		return from(points);
	}

	/**
	 * Truncates toward zero, so 2.9 becomes 2 and -2.9 becomes -2.
	 */
	public IntPoint toIntPoint() {
		return new IntPoint((int) x, (int) y);
	}

	public static boolean equalPoints(FloatPoint left, FloatPoint right) {
		// Uses ==, so -0f equals 0f and a NaN coordinate never matches.
		return left.getX() == right.getX() && left.getY() == right.getY();
	}

	/**
	 * Exact comparison with (0, 0).
	 */
	public boolean isEmpty() {
		return x == 0f && y == 0f;
	}

	public float getX() {
		return x;
	}

	public void setX(float value) {
		x = value;
	}

	public float getY() {
		return y;
	}

	public void setY(float value) {
		y = value;
	}

	public int hashCode() {
		// -0f is mapped to 0f first because equals treats the two as equal while floatToIntBits
		// gives them different bits.
		return Float.floatToIntBits(x == 0f ? 0f : x) ^ Float.floatToIntBits(y == 0f ? 0f : y);
	}

	/**
	 * A whole value prints without decimals: 2.0f prints as 2.
	 */
	static String formatFloat(float value) {
		// NaN and values outside the long range fail this test and go through Float.toString.
		if (value == (long) value)
			return Long.toString((long) value);
		return Float.toString(value);
	}

	public String toString() {
		return StringHelper.format("{{X={0}, Y={1}}}", formatFloat(x),
				formatFloat(y));
	}

	/**
	 * Overwrites other in place, including any shared instance passed in.
	 */
	public void copyTo(FloatPoint other) {
		other.x = x;
		other.y = y;
	}

	public FloatPoint copy() {
		FloatPoint p = new FloatPoint();
		copyTo(p);
		return p;
	}

	public Object clone() {
		return copy();
	}

	private boolean samePointAs(FloatPoint other) {
		return other.x == x && other.y == y;
	}

	public boolean equals(Object obj) {
		if (obj == null)
			return false;
		// With NaN coordinates, this identity check is the only way a point equals itself.
		if (this == obj)
			return true;
		if (!(obj instanceof FloatPoint))
			return false;
		return samePointAs((FloatPoint) obj);
	}

	public Object Clone() {
		return copy();
	}

	public void CloneTo(Object target) {
		copyTo((FloatPoint) target);
	}
}
