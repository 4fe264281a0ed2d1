package com.aspose.python.barcode.internal.graphics;

import com.aspose.python.barcode.internal.arrays.Immutable;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.util3.TypedBase;

import java.awt.Point;

/**
 * Integer point with value semantics: copy() and copyTo() give independent points.
 */
@Immutable
public class IntPoint extends TypedBase {
	private Point point;

	/**
	 * Shared instances at (0, 0). Calling their setters changes them for every user.
	 */
	public static IntPoint origin = new IntPoint();
	public static IntPoint EMPTY = origin;
	public static IntPoint ORIGIN = origin;

	public IntPoint() {
		point = new Point(0, 0);
	}

	public IntPoint(int x, int y) {
		point = new Point(x, y);
	}

	/**
	 * Wraps the given Point itself, so later changes to either object show in the other.
	 */
	private IntPoint(Point point) {
		this.point = point;
	}

	public static IntPoint wrapAwt(Point point) {
		if (point == null)
			return new IntPoint();
		return new IntPoint(point);
	}

	/**
	 * Returns the backing Point, so changing it changes this point.
	 */
	public static Point toAwt(IntPoint point) {
		if (point == null)
			return null;
		return point.point;
	}

	public static Point toPoint(IntPoint point) {
		return toAwt(point);
	}

	/**
	 * Ties go to the even neighbour, so 2.5 becomes 2 and 3.5 becomes 4.
	 */
	public static IntPoint fromFloatRound(FloatPoint value) {
		return new IntPoint((int) MathHelper.roundHalfEven(value.getX()), (int) MathHelper.roundHalfEven(value.getY()));
	}

	public static IntPoint fromFloatRound(IntPoint value) {
		return value.copy();
	}

	public static FloatPoint toFloatPoint(IntPoint point) {
		return new FloatPoint(point.getX(), point.getY());
	}

	public FloatPoint toFloatPoint() {
		return toFloatPoint(this);
	}

	public static boolean equalPoints(IntPoint left, IntPoint right) {
		return left.getX() == right.getX() && left.getY() == right.getY();
	}

	public static boolean notEqualPoints(IntPoint left, IntPoint right) {
		return !equalPoints(left, right);
	}

	public static boolean notEquals(IntPoint left, IntPoint right) {
		return notEqualPoints(left, right);
	}

	/**
	 * Only (0, 0) counts as empty.
	 */
	public boolean isEmpty() {
		return getX() == 0 && getY() == 0;
	}

	public int getX() {
		return point.x;
	}

	public void setX(int value) {
		point.x = value;
	}

	public int getY() {
		return point.y;
	}

	public void setY(int value) {
		point.y = value;
	}

	public int x() {
		return getX();
	}

	public int y() {
		return getY();
	}

	/**
	 * Moves this point in place.
	 */
	public void offset(int dx, int dy) {
		setX(getX() + dx);
		setY(getY() + dy);
	}

	/**
	 * Moves this point in place by the coordinates of other.
	 */
	public void add(IntPoint other) {
		offset(other.getX(), other.getY());
	}

	public void offsetBy(IntPoint other) {
		offset(other.getX(), other.getY());
	}

	public int hashCode() {
		return getX() ^ getY();
	}

	public String toString() {
		return StringHelper.format("{{X={0},Y={1}}}", getX(), getY());
	}

	public void copyTo(IntPoint other) {
		other.setX(getX());
		other.setY(getY());
	}

	public IntPoint copy() {
		IntPoint p = new IntPoint();
		copyTo(p);
		return p;
	}

	public Object clone() {
		return copy();
	}

	private boolean samePointAs(IntPoint other) {
		return other.getX() == getX() && other.getY() == getY();
	}

	public boolean equals(Object obj) {
		if (obj == null)
			return false;
		if (this == obj)
			return true;
		if (!(obj instanceof IntPoint))
			return false;
		return samePointAs((IntPoint) obj);
	}

	public Object Clone() {
		return copy();
	}

	public void CloneTo(Object target) {
		copyTo((IntPoint) target);
	}
}
