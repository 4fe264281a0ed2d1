package com.aspose.python.pdf.internal.imaging.internal.stroking;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.FloatChecks;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.annotations.TransientAttribute;
import com.aspose.python.pdf.internal.imaging.internal.globalization.Culture;
import com.aspose.python.pdf.internal.imaging.internal.common.CloneableBase;
import com.aspose.python.pdf.internal.imaging.internal.runtime.Instantiator;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

import java.awt.geom.Point2D;

/**
 * Represents an ordered pair of floating-point x- and y-coordinates that defines a point in a two-dimensional
 * plane.
 */
@MarkerAnnotation
public class FloatPoint extends CloneableBase {
    /**
     * Mutable float point. Setters change this backing Point2D.Float in place.
     */
    private Point2D.Float point = new Point2D.Float(0f, 0f);

    /**
     * A <see cref="com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint" /> with <see cref="X" /> and <see cref="Y" /> values of 0.
     */
    public static FloatPoint ZERO = new FloatPoint();

    static {
        // Registers a factory with TypeChecks whose newInstance returns a fresh (0, 0) point.
        TypeChecks.register(FloatPoint.class, new Instantiator() {
			public FloatPoint create(){
				return new FloatPoint();
			}
			@Override
			public Object newInstance() {
				return create();
			}
		});
    }

		/**
		 * FormSource ints widen to float and lose precision above 2^24, so 16777217 becomes 16777216.
		 */
		public static FloatPoint add(com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint point, com.aspose.python.pdf.internal.imaging.internal.stroking.FormSource size)
        {
            return new com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint(point.getX() + size.getWidth(), point.getY() + size.getHeight());
        }
		
		public static FloatPoint addSizeF(FloatPoint point, SizeF size)
        {
            return new FloatPoint(point.getX() + size.getWidth(), point.getY() + size.getHeight());
        }
		
		/**
		 * Float == makes NaN unequal to itself and treats 0.0 and -0.0 as equal.
		 */
		public static boolean areEqual(FloatPoint x, FloatPoint y)
        {
            return x.getX() == y.getX() && x.getY() == y.getY();
        }
		
		public static boolean areNotEqual(FloatPoint x, FloatPoint y)
        {
            return x.getX() != y.getX() || x.getY() != y.getY();
        }

		
		public static FloatPoint subtract(FloatPoint point, FormSource size)
        {
            return new FloatPoint(point.getX() - size.getWidth(), point.getY() - size.getHeight());
        }
		
		public static FloatPoint subtractSizeF(FloatPoint point, SizeF size)
        {
            return new FloatPoint(point.getX() - size.getWidth(), point.getY() - size.getHeight());
        }
    /**
     * Keeps the given Point2D.Float without copying it.
     */
    public FloatPoint(Point2D.Float point) {
        this.point = point;
    }

    /**
     * Creates a new instance of the <see cref="com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint" /> class with both
     * coordinates set to 0.
     */
    public FloatPoint() {
    }

    /**
     * Initializes a new instance of the <see cref="com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint" /> structure from the specified coordinates.
     * 
     * @param x
     *            The horizontal position of the point.
     * @param y
     *            The vertical position of the point.
     */
    public FloatPoint(float x, float y) {
        this.point = new Point2D.Float(x, y);
    }

    /**
     * Gets a value indicating whether this <see cref="com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint" /> is empty.
     * 
     * @return true if both <see cref="X" /> and <see cref="Y" /> are 0 -- otherwise, false.
     */
    @TransientAttribute(value = false)
    public boolean isEmpty() {
        // -0.0 counts as zero, so (-0.0, 0) is empty.
        return getX() == 0 && getY() == 0;
    }

    /**
     * Gets or sets the x-coordinate of this <see cref="com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint" />.
     * 
     * @return The x-coordinate of this <see cref="com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint" />.
     */
    public float getX() {
        return this.point.x;
    }

    public void setX(float value) {
        this.point.x = value;
    }

    /**
     * Gets or sets the y-coordinate of this <see cref="com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint" />.
     * 
     * @return The y-coordinate of this <see cref="com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint" />.
     */
    public float getY() {
        return this.point.y;
    }

    public void setY(float value) {
        this.point.y = value;
    }

    /**
     * Computes a hash code for this <see cref="com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint" />.
     * 
     * @return A hash code for the current <see cref="com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint" />.
     */
    @Override
    public int hashCode() {
        // Casts truncate toward zero, so (0.3, 0.9) hashes like (0, 0). 0.0 and -0.0 both give 0,
        // which keeps the hash consistent with equals.
        return (int) getX() ^ (int) getY();
    }

    /**
     * Converts this <see cref="com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint" /> to a human readable string.
     * 
     * @return A string that represents this <see cref="com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint" />.
     */
    @Override
    public String toString() {
        // Uses the current culture, so the decimal separator follows the locale, unlike
        // IntPoint.toString.
        return StringHelper.format("{{X={0}, Y={1}}}", new Object[]{FloatChecks.format(getX(), Culture.getCurrent()), FloatChecks.format(getY(), Culture.getCurrent())});
    }

    /**
     * Translates a <see cref="com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint" /> by a given <see cref="FormSource" />.
     * 
     * @param pt
     *            The <see cref="com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint" /> to translate.
     * @param sz
     *            A <see cref="FormSource" /> that specifies the pair of integers to add to the coordinates of <paramref name="pt" />.
     * @return The translated <see cref="com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint" />.
     */
    public static FloatPoint plus(FloatPoint pt, FormSource sz) {
        return new FloatPoint(pt.getX() + sz.getWidth(), pt.getY() + sz.getHeight());
    }

    /**
     * Translates a <see cref="com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint" /> by a given <see cref="SizeF" />.
     * 
     * @param pt
     *            The <see cref="com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint" /> to translate.
     * @param sz
     *            A <see cref="SizeF" /> that specifies the pair of numbers to add to the coordinates of <paramref name="pt" />.
     * @return The translated <see cref="com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint" />.
     */
    public static FloatPoint plusSizeF(FloatPoint pt, SizeF sz) {
        return new FloatPoint(pt.getX() + sz.getWidth(), pt.getY() + sz.getHeight());
    }

    /**
     * Translates a <see cref="com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint" /> by the negative of a given <see cref="FormSource" />.
     * 
     * @param pt
     *            The <see cref="com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint" /> to translate.
     * @param sz
     *            A <see cref="FormSource" /> that specifies the pair of integers to subtract from the coordinates of <paramref name="pt" />.
     * @return A new <see cref="com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint" /> that is translated by the negative of a given
     *         <see cref="FormSource" />.
     */
    public static FloatPoint minus(FloatPoint pt, FormSource sz) {
        return new FloatPoint(pt.getX() - sz.getWidth(), pt.getY() - sz.getHeight());
    }

    /**
     * Translates a <see cref="com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint" /> by the negative of a given <see cref="SizeF" />.
     * 
     * @param pt
     *            The <see cref="com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint" /> to translate.
     * @param sz
     *            A <see cref="SizeF" /> that specifies the pair of numbers to subtract from the coordinates of <paramref name="pt" />.
     * @return A new <see cref="com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint" /> that is translated by the negative of a given
     *         <see cref="SizeF" />.
     */
    public static FloatPoint minusSizeF(FloatPoint pt, SizeF sz) {
        return new FloatPoint(pt.getX() - sz.getWidth(), pt.getY() - sz.getHeight());
    }

    public void copyTo(FloatPoint dest) {
        dest.setX(getX());
        dest.setY(getY());
    }

    public FloatPoint copy() {
        FloatPoint v = new FloatPoint();
        copyTo(v);
        return v;
    }

    @Override
    public Object clone() {
        return copy();
    }

    private boolean equalsCoords(FloatPoint obj) {
        // A NaN coordinate fails here, but equals still returns true for the same reference before
        // reaching this.
        return obj.getX() == this.getX() && obj.getY() == this.getY();
    }

    @Override
    public boolean equals(Object obj) {
		if (ObjectHelper.referenceEquals(null, obj)) return false;
		if (ObjectHelper.referenceEquals(this, obj)) return true;
        if (!(obj instanceof FloatPoint)) return false;

        return this.equalsCoords((FloatPoint) obj);
    }

    public static boolean valueEquals(FloatPoint left, FloatPoint right) {
        return left.equals(right);
    }

    /**
     * Null gives a new (0, 0). Any other point is wrapped, not copied.
     */
    public static FloatPoint fromAwtPoint(Point2D.Float point) {
        if (point == null) {
            return new FloatPoint(0.0f, 0.0f);
        }
        return new FloatPoint(point);
    }

    /**
     * Returns the backing point itself, so changes through it show in this FloatPoint.
     */
    public static Point2D.Float toAwtPoint(FloatPoint point) {
        if (point == null) {
            return null;
        }
        return point.point;
    }

    /**
     * Converts this <see cref="com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint" /> to a <see cref="Point" /> by truncating the values of the <see cref="com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint" />.
     * 
     * @return The <see cref="Point" /> this method converts to.
     */
    public IntPoint toPoint() {
        // Truncates toward zero, so (-1.7, 2.9) gives (-1, 2). NaN becomes 0 and out-of-range
        // values clamp to the int bounds.
        return new IntPoint((int) getX(), (int) getY());
    }

    /**
     * Converts this <see cref="com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint" /> to a <see cref="Point" /> by rounding the values of the <see cref="com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint" />
     * to the nearest integer values.
     * 
     * @return The <see cref="Point" /> this method converts to.
     */
    public IntPoint toPointRounded() {
        // Math.round(float) rounds halves up, so 2.5 gives 3 and -2.5 gives -2.
        return new IntPoint(Math.round(getX()), Math.round(getY()));
    }

    /**
     * Converts the specified <see cref="Point" /> to a <see cref="com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint" />.
     * 
     * @param value
     *            The <see cref="Point" /> to convert.
     * @return The <see cref="com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint" /> this method converts to.
     */
    public static FloatPoint fromPoint(IntPoint value) {
        // Ints above 2^24 in magnitude lose precision as float.
        return new FloatPoint(value.getX(), value.getY());
    }

    /**
     * Null gives null and empty gives a new empty array. A null element throws
     * NullPointerException.
     */
    public static FloatPoint[] fromPointArray(IntPoint[] points) {
        if (points == null) {
            return null;
        } else if (points.length == 0) {
            return new FloatPoint[0];
        } else {
            FloatPoint[] p = new FloatPoint[points.length];
            for (int i = 0; i < points.length; i++) {
                p[i] = fromPoint(points[i]);
            }
            return p;
        }
    }

    @Override
    public Object Clone() {
        return copy();
    }

	@Override
	public void CloneTo(Object recipient) {
        // A recipient that is not a FloatPoint throws ClassCastException.
        copyTo((FloatPoint)recipient);	
	}
}
