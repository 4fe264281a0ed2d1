package com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

import com.aspose.python.barcode.internal.arrays.Immutable;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.calendar.Culture;
import com.aspose.python.barcode.internal.util3.TypedBase;

/**
 * Represents an ordered pair of floating point x- and y-coordinates that defines a point in a two-dimensional plane.
 * 
 */
@Immutable
public class PointF extends TypedBase {
	/**
	 * A PointF with both coordinates set to zero.
	 */
	private static final com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PointF Empty = new com.aspose.python
			.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PointF();

	/**
	 * Gets a PointF with both coordinates set to zero.
	 */
	public static com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PointF getEmpty() {
		// Returns the same shared instance on every call, so a change made through setX or setY on
		// it is seen by every later caller of getEmpty.
		return Empty;
	}

	/**
	 * Gets a value that indicates whether this PointF instance is empty.
	 * 
	 * @return The {@code boolean} value
	 */
	public boolean isEmpty() {
		// Exact float comparison: -0.0f also counts as zero, and a point with a NaN coordinate is
		// never empty.
		return (x == 0 && y == 0);
	}

	/**
	 * The point x-coordinate.
	 */
	private float x;

	/**
	 * {@link #getX} Gets the point x-coordinate.
	 * 
	 * @return The {@code float} value. The x-coordinate.
	 */
	public float getX() {
		return this.x;
	}

	/**
	 * {@link #getX} Sets the point x-coordinate.
	 */
	public void setX(float value) {
		x = value;
	}

	/**
	 * The point y-coordinate.
	 */
	private float y;

	/**
	 * {@link #getY} Gets the point y-coordinate.
	 * 
	 * @return The {@code float} value. The y-coordinate.
	 */
	public float getY() {
		return this.y;
	}

	/**
	 * {@link #getY} Sets the point y-coordinate.
	 */
	public void setY(float value) {
		y = value;
	}

	/**
	 * Creates a new PointF with both coordinates set to zero.
	 */
	public PointF() {
	}

	/**
	 * Creates a new PointF with the coordinates specified.
	 * 
	 * @param x
	 *            The float value. The horizontal position.
	 * @param y
	 *            The float value. The vertical position.
	 */
	public PointF(float x, float y) {
		this.x = x;
		this.y = y;
	}

	/**
	 * Returns a point that is the result of adding point second to point first.
	 * 
	 * @param first
	 *            A PointF to be added to second.
	 * @param second
	 *            A Point2 to be added to first.
	 * @return A {@link PointF} that is the sum of two points.
	 */
	public static com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PointF add(
			com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PointF first,
			com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.Point2 second) {
		// Delegates to add2 with first passed as a copy; the result is always a new PointF and
		// first is left unchanged.
		return PointF.add2(first.copy(), second.copy());
	}

	/**
	 * Returns a point that is the result of subtracting point second from point first.
	 * 
	 * @param first
	 *            A PointF from which second is subtracted.
	 * @param second
	 *            A Point2 to be subtracted from first.
	 * @return A {@link PointF} that is the difference between two points.
	 */
	public static com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PointF subtract(
			com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PointF first,
			com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.Point2 second) {
		return PointF.subtract2(first.copy(), second.copy());
	}

	/**
	 * Returns a point that is the result of adding point second to point first.
	 * 
	 * @param first
	 *            A PointF to be added to second.
	 * @param second
	 *            A {@link SizeF} to be added to first.
	 * @return A {@link PointF} that is the sum of two points.
	 */
	public static com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PointF add(
			com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PointF first,
			com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.SizeF second) {
		return PointF.add2(first.copy(), second.copy());
	}

	/**
	 * Returns a point that is the result of subtracting point second from point first.
	 * 
	 * @param first
	 *            A PointF from which the coordinates of second are subtracted.
	 * @param second
	 *            A {@link SizeF} to be subtracted from first.
	 * @return A {@link PointF} that is the difference between two points.
	 */
	public static com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PointF subtract(
			com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PointF first,
			com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.SizeF second) {
		return PointF.subtract2(first.copy(), second.copy());
	}

	/**
	 * Compares two PointF objects. The result specifies whether the values of the {@link #getX()} and {@link #getY()} properties of the two
	 * PointF objects are equal.
	 * 
	 * @param first
	 *            A {@link PointF} to compare with second.
	 * @param second
	 *            A {@link PointF} to compare with first.
	 * @return This method returns true if the first and second points are equal; otherwise, false.
	 */
	public static boolean areEqual(com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PointF first,
			com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PointF second) {
		// Exact float comparison: 0.0f equals -0.0f, and NaN never equals anything, so a point
		// with a NaN coordinate is unequal even to itself. A null argument throws
		// NullPointerException.
		return (first.getX() == second.getX()) && (first.getY() == second.getY());
	}

	/**
	 * Compares two PointF objects. The result specifies whether the values of the {@link #getX()} and {@link #getY()} properties of the two
	 * PointF objects are unequal.
	 * 
	 * @param first
	 *            A {@link PointF} to compare with second.
	 * @param second
	 *            A {@link PointF} to compare with first.
	 * @return This method returns false if the first and second points are equal; otherwise, true.
	 */
	public static boolean areNotEqual(com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PointF first,
			com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PointF second) {
		// Plain negation of areEqual, so points holding NaN always count as unequal.
		return !PointF.areEqual(first, second);
	}

	/**
	 * Returns a point that is the result of adding point second to point first.
	 * 
	 * @param first
	 *            A PointF to be added to second.
	 * @param second
	 *            A {@link Point2} to be added to first.
	 * @return A {@link PointF} that is the sum of two points.
	 */
	public static com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PointF add2(
			com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PointF first,
			com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.Point2 second) {
		// Always allocates a new PointF; neither argument is modified.
		return new com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PointF(first.getX() + second.getX(),
				first.getY() + second.getY());
	}

	/**
	 * Returns a point that is the result of subtracting point second from point first.
	 * 
	 * @param first
	 *            A PointF from which second is subtracted.
	 * @param second
	 *            A {@link Point2} to be subtracted from first.
	 * @return A {@link PointF} that is the difference between two points.
	 */
	public static com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PointF subtract2(
			com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PointF first,
			com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.Point2 second) {
		return new com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PointF(first.getX() - second.getX(),
				first.getY() - second.getY());
	}

	/**
	 * Returns a point that is the result of adding point second to point first.
	 * 
	 * @param first
	 *            A PointF to be added to second.
	 * @param second
	 *            A {@link SizeF} to be added to first.
	 * @return A {@link PointF} that is the sum of two points.
	 */
	public static com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PointF add2(
			com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PointF first,
			com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.SizeF second) {
		return new com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PointF(first.getX() + second.getWidth(),
				first.getY() + second.getHeight());
	}

	/**
	 * Returns a point that is the result of subtracting point second from point first.
	 * 
	 * @param first
	 *            A PointF from which the coordinates of second are subtracted.
	 * @param second
	 *            A {@link SizeF} to be subtracted from first.
	 * @return A {@link PointF} that is the difference between two points.
	 */
	public static com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PointF subtract2(
			com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PointF first,
			com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.SizeF second) {
		return new com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PointF(first.getX() - second.getWidth(),
				first.getY() - second.getHeight());
	}

	/**
	 * Specifies whether this PointF is equal to another object, that is both objects are PointF instances of the same type with the same
	 * values.
	 * 
	 * @param value
	 *            A {@link Object} with which this PointF will be compared.
	 * @return The {@code boolean} value.This method returns true if obj is an object with values equal to the values of this PointF; otherwise, false.
	 */
	@Override
	public boolean equals(Object value) {
		// Also covers null, since instanceof is false for null, so equals(null) returns false.
		if (!(value instanceof com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PointF)) {
			return false;
		} else {
			com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PointF point = ((com.aspose.python.barcode
					.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PointF) value).copy();
			// Besides equal coordinates, the runtime types must match, so a subclass instance with
			// the same x and y is not equal to a plain PointF.
			return (point.getX() == this.getX()) && (point.getY() == this.getY())
					&& TypeHelper.typeOf(point).isSameType(TypeHelper.typeOf(this));
		}
	}

	/**
	 * Gets the hash code for this PointF instance.
	 * 
	 * @return A hash code for the current PointF.
	 */
	@Override
	public int hashCode() {
		// Each coordinate is truncated toward zero and cut to 16 bits, with x in the high half and
		// y in the low half. The mask stops a negative y from sign-extending over x. Example:
		// x=1.7, y=-2.3 gives (1 << 16) | 0xFFFE = 0x0001FFFE = 131070. Points that differ only in
		// fractions share a hash, which agrees with equals.
		return ((((short) x) << 16) | (((short) y) & 0xffff));
	}

	/**
	 * Returns the string representation of this PointF instance.
	 * 
	 * @return The string representation of X and Y.
	 */
	@Override
	public String toString() {
		// Doubled braces produce literal braces, giving the form {X=..., Y=...}. The numbers
		// follow the culture returned by getFormatCulture.
		return com.aspose.python.barcode.internal.arrays.StringHelper.formatWith(com.aspose.python.barcode.internal.calendar.Culture.getFormatCulture(),
				"{{X={0}, Y={1}}}", new Object[] { getX(), getY() });
	}

	/**
	 * Writes the fields directly rather than through the setters. target must not be null.
	 */
	public void copyTo(com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PointF target) {
		target.x = this.x;
		target.y = this.y;
	}

	/**
	 * Returns a new, independent PointF, so later setX or setY calls on either one do not affect
	 * the other.
	 */
	public com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PointF copy() {
		com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PointF clonedObj = new com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PointF();
		this.copyTo(clonedObj);
		return clonedObj;
	}

	/**
	 * Builds the result through copy() rather than super.clone(), so CloneNotSupportedException is
	 * never thrown.
	 */
	public Object clone() {
		return copy();
	}

	/**
	 * Perform deep comparison of two PointF structures.
	 * 
	 * @param first
	 *            The first point.
	 * @param second
	 *            The second point.
	 * @return Result of comparison
	 */
	public static boolean isEqualTo(
			com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PointF first,
			com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PointF second) {
		// Unlike areEqual, this goes through equals, so the runtime types must match and a null
		// second gives false. A null first still throws.
		return first.equals(second);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Object Clone() {
		return copy();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void CloneTo(Object clonedInstance) {
		// A clonedInstance that is not a PointF throws ClassCastException, and null throws
		// NullPointerException.
		copyTo((com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PointF) clonedInstance);
	}
}
