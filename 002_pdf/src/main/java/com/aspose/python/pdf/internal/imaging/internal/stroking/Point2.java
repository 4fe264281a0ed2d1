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
public class Point2 extends CloneableBase {
    /**
     * Mutable float point. Setters change this backing Point2D.Float in place.
     */
    private Point2D.Float point = new Point2D.Float(0f, 0f);

    /**
     * A <see cref="com.aspose.python.pdf.internal.imaging.internal.stroking.Point2" /> with <see cref="X" /> and <see cref="Y" /> values of 0.
     */
    public static Point2 ZERO = new Point2();

    static {
        // Registers a factory with TypeChecks whose newInstance returns a fresh (0, 0) point.
        TypeChecks.register(Point2.class, new Instantiator() {
			public Point2 create(){
				return new Point2();
			}
			@Override
			public Object newInstance() {
				return create();
			}
		});
    }

		/**
		 * Size3 ints widen to float and lose precision above 2^24, so 16777217 becomes 16777216.
		 */
		public static Point2 add(com.aspose.python.pdf.internal.imaging.internal.stroking.Point2 point, com.aspose.python.pdf.internal.imaging.internal.stroking.Size3 size)
        {
            return new com.aspose.python.pdf.internal.imaging.internal.stroking.Point2(point.getX() + size.getWidth(), point.getY() + size.getHeight());
        }
		
		public static Point2 addSizeF(Point2 point, SizeF size)
        {
            return new Point2(point.getX() + size.getWidth(), point.getY() + size.getHeight());
        }
		
		/**
		 * Float == makes NaN unequal to itself and treats 0.0 and -0.0 as equal.
		 */
		public static boolean areEqual(Point2 x, Point2 y)
        {
            return x.getX() == y.getX() && x.getY() == y.getY();
        }
		
		public static boolean areNotEqual(Point2 x, Point2 y)
        {
            return x.getX() != y.getX() || x.getY() != y.getY();
        }

		
		public static Point2 subtract(Point2 point, Size3 size)
        {
            return new Point2(point.getX() - size.getWidth(), point.getY() - size.getHeight());
        }
		
		public static Point2 subtractSizeF(Point2 point, SizeF size)
        {
            return new Point2(point.getX() - size.getWidth(), point.getY() - size.getHeight());
        }
    /**
     * Keeps the given Point2D.Float without copying it.
     */
    public Point2(Point2D.Float point) {
        this.point = point;
    }

    /**
     * Creates a new instance of the <see cref="com.aspose.python.pdf.internal.imaging.internal.stroking.Point2" /> class with both
     * coordinates set to 0.
     */
    public Point2() {
    }

    /**
     * Initializes a new instance of the <see cref="com.aspose.python.pdf.internal.imaging.internal.stroking.Point2" /> structure from the specified coordinates.
     * 
     * @param x
     *            The horizontal position of the point.
     * @param y
     *            The vertical position of the point.
     */
    public Point2(float x, float y) {
        this.point = new Point2D.Float(x, y);
    }

    /**
     * Gets a value indicating whether this <see cref="com.aspose.python.pdf.internal.imaging.internal.stroking.Point2" /> is empty.
     * 
     * @return true if both <see cref="X" /> and <see cref="Y" /> are 0 -- otherwise, false.
     */
    @TransientAttribute(value = false)
    public boolean isEmpty() {
        // -0.0 counts as zero, so (-0.0, 0) is empty.
        return getX() == 0 && getY() == 0;
    }

    /**
     * Gets or sets the x-coordinate of this <see cref="com.aspose.python.pdf.internal.imaging.internal.stroking.Point2" />.
     * 
     * @return The x-coordinate of this <see cref="com.aspose.python.pdf.internal.imaging.internal.stroking.Point2" />.
     */
    public float getX() {
        return this.point.x;
    }

    public void setX(float value) {
        this.point.x = value;
    }

    /**
     * Gets or sets the y-coordinate of this <see cref="com.aspose.python.pdf.internal.imaging.internal.stroking.Point2" />.
     * 
     * @return The y-coordinate of this <see cref="com.aspose.python.pdf.internal.imaging.internal.stroking.Point2" />.
     */
    public float getY() {
        return this.point.y;
    }

    public void setY(float value) {
        this.point.y = value;
    }

    /**
     * Computes a hash code for this <see cref="com.aspose.python.pdf.internal.imaging.internal.stroking.Point2" />.
     * 
     * @return A hash code for the current <see cref="com.aspose.python.pdf.internal.imaging.internal.stroking.Point2" />.
     */
    @Override
    public int hashCode() {
        // Casts truncate toward zero, so (0.3, 0.9) hashes like (0, 0). 0.0 and -0.0 both give 0,
        // which keeps the hash consistent with equals.
        return (int) getX() ^ (int) getY();
    }

    /**
     * Converts this <see cref="com.aspose.python.pdf.internal.imaging.internal.stroking.Point2" /> to a human readable string.
     * 
     * @return A string that represents this <see cref="com.aspose.python.pdf.internal.imaging.internal.stroking.Point2" />.
     */
    @Override
    public String toString() {
        // Uses the current culture, so the decimal separator follows the locale, unlike
        // ItemGroup.toString.
        return StringHelper.format("{{X={0}, Y={1}}}", new Object[]{FloatChecks.format(getX(), Culture.getCurrent()), FloatChecks.format(getY(), Culture.getCurrent())});
    }

    /**
     * Translates a <see cref="com.aspose.python.pdf.internal.imaging.internal.stroking.Point2" /> by a given <see cref="Size3" />.
     * 
     * @param pt
     *            The <see cref="com.aspose.python.pdf.internal.imaging.internal.stroking.Point2" /> to translate.
     * @param sz
     *            A <see cref="Size3" /> that specifies the pair of integers to add to the coordinates of <paramref name="pt" />.
     * @return The translated <see cref="com.aspose.python.pdf.internal.imaging.internal.stroking.Point2" />.
     */
    public static Point2 plus(Point2 pt, Size3 sz) {
        return new Point2(pt.getX() + sz.getWidth(), pt.getY() + sz.getHeight());
    }

    /**
     * Translates a <see cref="com.aspose.python.pdf.internal.imaging.internal.stroking.Point2" /> by a given <see cref="SizeF" />.
     * 
     * @param pt
     *            The <see cref="com.aspose.python.pdf.internal.imaging.internal.stroking.Point2" /> to translate.
     * @param sz
     *            A <see cref="SizeF" /> that specifies the pair of numbers to add to the coordinates of <paramref name="pt" />.
     * @return The translated <see cref="com.aspose.python.pdf.internal.imaging.internal.stroking.Point2" />.
     */
    public static Point2 plusSizeF(Point2 pt, SizeF sz) {
        return new Point2(pt.getX() + sz.getWidth(), pt.getY() + sz.getHeight());
    }

    /**
     * Translates a <see cref="com.aspose.python.pdf.internal.imaging.internal.stroking.Point2" /> by the negative of a given <see cref="Size3" />.
     * 
     * @param pt
     *            The <see cref="com.aspose.python.pdf.internal.imaging.internal.stroking.Point2" /> to translate.
     * @param sz
     *            A <see cref="Size3" /> that specifies the pair of integers to subtract from the coordinates of <paramref name="pt" />.
     * @return A new <see cref="com.aspose.python.pdf.internal.imaging.internal.stroking.Point2" /> that is translated by the negative of a given
     *         <see cref="Size3" />.
     */
    public static Point2 minus(Point2 pt, Size3 sz) {
        return new Point2(pt.getX() - sz.getWidth(), pt.getY() - sz.getHeight());
    }

    /**
     * Translates a <see cref="com.aspose.python.pdf.internal.imaging.internal.stroking.Point2" /> by the negative of a given <see cref="SizeF" />.
     * 
     * @param pt
     *            The <see cref="com.aspose.python.pdf.internal.imaging.internal.stroking.Point2" /> to translate.
     * @param sz
     *            A <see cref="SizeF" /> that specifies the pair of numbers to subtract from the coordinates of <paramref name="pt" />.
     * @return A new <see cref="com.aspose.python.pdf.internal.imaging.internal.stroking.Point2" /> that is translated by the negative of a given
     *         <see cref="SizeF" />.
     */
    public static Point2 minusSizeF(Point2 pt, SizeF sz) {
        return new Point2(pt.getX() - sz.getWidth(), pt.getY() - sz.getHeight());
    }

    public void copyTo(Point2 dest) {
        dest.setX(getX());
        dest.setY(getY());
    }

    public Point2 copy() {
        Point2 v = new Point2();
        copyTo(v);
        return v;
    }

    @Override
    public Object clone() {
        return copy();
    }

    private boolean equalsCoords(Point2 obj) {
        // A NaN coordinate fails here, but equals still returns true for the same reference before
        // reaching this.
        return obj.getX() == this.getX() && obj.getY() == this.getY();
    }

    @Override
    public boolean equals(Object obj) {
        // With assertions enabled a null argument fails here; without them it returns false below.
        assert obj != null;
		if (ObjectHelper.referenceEquals(null, obj)) return false;
		if (ObjectHelper.referenceEquals(this, obj)) return true;
        if (!(obj instanceof Point2)) return false;

        return this.equalsCoords((Point2) obj);
    }

    public static boolean valueEquals(Point2 left, Point2 right) {
        return left.equals(right);
    }

    /**
     * Null gives a new (0, 0). Any other point is wrapped, not copied.
     */
    public static Point2 fromAwtPoint(Point2D.Float point) {
        if (point == null) {
            return new Point2(0.0f, 0.0f);
        }
        return new Point2(point);
    }

    /**
     * Returns the backing point itself, so changes through it show in this Point2.
     */
    public static Point2D.Float toAwtPoint(Point2 point) {
        if (point == null) {
            return null;
        }
        return point.point;
    }

    /**
     * Converts this <see cref="com.aspose.python.pdf.internal.imaging.internal.stroking.Point2" /> to a <see cref="Point" /> by truncating the values of the <see cref="com.aspose.python.pdf.internal.imaging.internal.stroking.Point2" />.
     * 
     * @return The <see cref="Point" /> this method converts to.
     */
    public ItemGroup toPoint() {
        // Truncates toward zero, so (-1.7, 2.9) gives (-1, 2). NaN becomes 0 and out-of-range
        // values clamp to the int bounds.
        return new ItemGroup((int) getX(), (int) getY());
    }

    /**
     * Converts this <see cref="com.aspose.python.pdf.internal.imaging.internal.stroking.Point2" /> to a <see cref="Point" /> by rounding the values of the <see cref="com.aspose.python.pdf.internal.imaging.internal.stroking.Point2" />
     * to the nearest integer values.
     * 
     * @return The <see cref="Point" /> this method converts to.
     */
    public ItemGroup toPointRounded() {
        // Math.round(float) rounds halves up, so 2.5 gives 3 and -2.5 gives -2.
        return new ItemGroup(Math.round(getX()), Math.round(getY()));
    }

    /**
     * Converts the specified <see cref="Point" /> to a <see cref="com.aspose.python.pdf.internal.imaging.internal.stroking.Point2" />.
     * 
     * @param value
     *            The <see cref="Point" /> to convert.
     * @return The <see cref="com.aspose.python.pdf.internal.imaging.internal.stroking.Point2" /> this method converts to.
     */
    public static Point2 fromPoint(ItemGroup value) {
        // Ints above 2^24 in magnitude lose precision as float.
        return new Point2(value.getX(), value.getY());
    }

    /**
     * Null gives null and empty gives a new empty array. A null element throws
     * NullPointerException.
     */
    public static Point2[] fromPointArray(ItemGroup[] points) {
        if (points == null) {
            return null;
        } else if (points.length == 0) {
            return new Point2[0];
        } else {
            Point2[] p = new Point2[points.length];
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
        // A recipient that is not a Point2 throws ClassCastException.
        copyTo((Point2)recipient);	
	}
}
