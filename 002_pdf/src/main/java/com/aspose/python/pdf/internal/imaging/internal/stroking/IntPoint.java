package com.aspose.python.pdf.internal.imaging.internal.stroking;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.annotations.TransientAttribute;
import com.aspose.python.pdf.internal.imaging.internal.globalization.Culture;
import com.aspose.python.pdf.internal.imaging.internal.common.CloneableBase;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

/**
 * Stores an ordered pair of integers, which specify a <see cref="X" /> and
 * <see cref="Y" /> coordinate in the two-dimensional plane.
 */
@MarkerAnnotation
public class IntPoint extends CloneableBase
{
    private java.awt.Point point = new java.awt.Point(0, 0);

    /**
     * Gets a member with the <see cref="X" /> and <see cref="Y" /> properties set to zero.
     */
    public static IntPoint ZERO = new IntPoint();

		/**
		 * Rounds each coordinate up, so (1.2, -1.7) gives (2, -1). The int cast clamps values
		 * beyond the int range.
		 */
		public static IntPoint ceiling(com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint structure)
        {
            int x = (int)Math.ceil(structure.getX());
            int y = (int)Math.ceil(structure.getY());
            return new IntPoint(x, y);
        }
		
		public static IntPoint round(com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint structure)
        {
            int x = (int)MathUtils.round(structure.getX());
            int y = (int)MathUtils.round(structure.getY());
            return new IntPoint(x, y);
        }
	
		/**
		 * The cast truncates toward zero, so (1.7, -1.7) gives (1, -1).
		 */
		public static IntPoint truncate(com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint structure)
        {
            int x = (int)(structure.getX());
            int y = (int)(structure.getY());
            return new IntPoint(x, y);
        }
		
		/**
		 * Int addition wraps on overflow with no error.
		 */
		public static IntPoint add(IntPoint point, com.aspose.python.pdf.internal.imaging.internal.stroking.FormSource size)
        {
            return new IntPoint(point.getX() + size.getWidth(), point.getY() + size.getHeight());
        }
		
		/**
		 * Null arguments throw NullPointerException.
		 */
		public static boolean areEqual(IntPoint x, IntPoint y)
        {
            return x.getX() == y.getX() && x.getY() == y.getY();
        }
		
		public static boolean areNotEqual(IntPoint x, IntPoint y)
        {
            return x.getX() != y.getX() || x.getY() != y.getY();
        }
		
		public static IntPoint subtract(IntPoint point, com.aspose.python.pdf.internal.imaging.internal.stroking.FormSource size)
        {
            return new IntPoint(point.getX() - size.getWidth(), point.getY() - size.getHeight());
        }
		
		public static com.aspose.python.pdf.internal.imaging.internal.stroking.FormSource toSize(IntPoint point)
        {
            return new com.aspose.python.pdf.internal.imaging.internal.stroking.FormSource(point.getX(), point.getY());
        }
		
		public static com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint toPointF(IntPoint point)
        {
            return new com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint(point.getX(), point.getY());
        }
	
        public static com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint toPointFFromAwt(java.awt.Point point) {
            return new com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint(point.x, point.y);
        }

    public IntPoint() {
    }

    /**
     * Keeps the given Point without copying it, so later changes through either reference show in
     * both.
     */
    private IntPoint(java.awt.Point point) {
        this.point = point;
    }

    /**
     * Initializes a new instance of the <see cref="Point" /> class with the specified coordinates.
     * 
     * @param dw
     *            A 32-bit integer that specifies the coordinates for the new <see cref="Point" />.
     */
    public IntPoint(int dw) {
        // The high half is shifted with sign and the low half is masked: 0x00030005 gives (3, 5),
        // 0xFFFF0001 gives (-1, 1), and 0x0001FFFF gives (1, 65535).
        this.point = new java.awt.Point(dw >> 16, dw & 0xffff);
    }

    /**
     * Initializes a new instance of the <see cref="Point" /> class from a <see cref="FormSource" />.
     * 
     * @param sz
     *            The <see cref="FormSource" /> specifying the coordinates for the new <see cref="Point" /> class.
     */
    public IntPoint(FormSource sz) {
        // Width becomes x and height becomes y.
        this.point = new java.awt.Point(sz.getWidth(), sz.getHeight());
    }

    /**
     * Initializes a new instance of the <see cref="Point" /> class with the specified coordinates.
     * 
     * @param x
     *            The horizontal position of the point.
     * @param y
     *            The vertical position of the point.
     */
    public IntPoint(int x, int y) {
        this.point = new java.awt.Point(x, y);
    }

    /**
     * Gets a value indicating whether this <see cref="Point" /> is empty.
     * 
     * @return true if both <see cref="X" /> and <see cref="Y" /> are 0; otherwise, false.
     */
    @TransientAttribute(value = false)
    public boolean isEmpty() {
        return getX() == 0 && getY() == 0;
    }

    /**
     * Gets or sets the x-coordinate of this <see cref="Point" />.
     * 
     * @return The x-coordinate of this <see cref="Point" />.
     */
    public int getX() {
        return this.point.x;
    }

    public void setX(int value) {
        this.point.x = value;
    }

    /**
     * Gets or sets the y-coordinate of this <see cref="Point" />.
     * 
     * @return The y-coordinate of this <see cref="Point" />.
     */
    public int getY() {
        return this.point.y;
    }

    public void setY(int value) {
        this.point.y = value;
    }

    /**
     * Returns the hash code for this <see cref="Point" />.
     * 
     * @return An integer value that specifies the hash code for this <see cref="Point" />.
     */
    @Override
    public int hashCode() {
        // (1, 2) and (2, 1) share a hash, and every (n, n) hashes to 0.
        return getX() ^ getY();
    }

    public void offset(int dx, int dy) {
        this.point.x = this.point.x + dx;
        this.point.y = this.point.y + dy;
    }

    /**
     * Converts this <see cref="Point" /> to a human readable string.
     * 
     * @return A string that represents this <see cref="Point" />.
     */
    @Override
    public String toString() {
        // The invariant culture keeps the text independent of the current locale, unlike
        // FloatPoint.toString.
        return StringHelper.format("{{X={0},Y={1}}}", new Object[]{IntFormatter.format(getX(), Culture.getInvariant()), IntFormatter.format(getY(), Culture.getInvariant())});
    }

    /**
     * Translates a <see cref="Point" /> by a given <see cref="FormSource" />.
     * 
     * @param pt
     *            The <see cref="Point" /> to translate.
     * @param sz
     *            A <see cref="FormSource" /> that specifies the pair of integers to add to the coordinates of <paramref name="pt" />.
     * @return The translated <see cref="Point" />.
     */
    public static IntPoint plus(IntPoint pt, FormSource sz) {
        return new IntPoint(pt.getX() + sz.getWidth(), pt.getY() + sz.getHeight());
    }

    public void offsetBy(IntPoint pos) {
        this.offset(pos.getX(), pos.getY());
    }

    /**
     * Translates a <see cref="Point" /> by the negative of a given <see cref="FormSource" />.
     * 
     * @param pt
     *            The <see cref="Point" /> to translate.
     * @param sz
     *            A <see cref="FormSource" /> that specifies the pair of integers to subtract from the coordinates of <paramref name="pt" />.
     * @return The translated <see cref="Point" />.
     */
    public static IntPoint minus(IntPoint pt, FormSource sz) {
        return new IntPoint(pt.getX() - sz.getWidth(), pt.getY() - sz.getHeight());
    }

    /**
     * Copies values into dest's own backing point. dest keeps its identity.
     */
    public void copyTo(IntPoint dest) {
        dest.setX(getX());
        dest.setY(getY());
    }

    /**
     * The result gets a fresh backing Point, unlike fromAwtPoint.
     */
    public IntPoint copy() {
        IntPoint v = new IntPoint();
        copyTo(v);
        return v;
    }

    @Override
    public Object clone() {
        return copy();
    }

    private boolean equalsPoint(IntPoint obj) {
        return obj.getX() == this.getX() && obj.getY() == this.getY();
    }

    @Override
    public boolean equals(Object obj) {
		if (ObjectHelper.referenceEquals(null, obj)) return false;
		if (ObjectHelper.referenceEquals(this, obj)) return true;
        if (!(obj instanceof IntPoint)) return false;

        return this.equalsPoint((IntPoint) obj);
    }

    public static boolean valueEquals(IntPoint left, IntPoint right) {
        return left.equals(right);
    }

    /**
     * Null gives a new (0, 0). Any other point is wrapped, not copied.
     */
    public static IntPoint fromAwtPoint(java.awt.Point point) {
        if (point == null) {
            return new IntPoint(0, 0);
        }
        return new IntPoint(point);
    }

    /**
     * Returns the backing point itself, so mutating it moves this IntPoint.
     */
    public static java.awt.Point toAwtPoint(IntPoint point) {
        if (point == null) {
            return null;
        }
        return point.point;
    }

    /**
     * Converts this <see cref="Point" /> to a <see cref="com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint" />.
     * 
     * @return The <see cref="com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint" /> this method converts to.
     */
    public FloatPoint toFloatPoint() {
        return FloatPoint.fromPoint(this);
    }

    /**
     * Converts the specified <see cref="com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint" /> to a <see cref="Point" />.
     * 
     * @param value
     *            The <see cref="com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint" /> to convert.
     * @return The <see cref="Point" /> this method converts to.
     */
    public static IntPoint toPoint(com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint value) {
        return value.toPoint();
    }

    /**
     * Converts the specified <see cref="com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint" /> to a <see cref="Point" /> by rounding the values of the <see cref="com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint" />
     * to the nearest integer values.
     * 
     * @param value
     *            The <see cref="com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint" /> to convert.
     * @return The <see cref="Point" /> this method converts to.
     */
    public static IntPoint toPointRounded(com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint value) {
        return value.toPointRounded();
    }

    /**
     * Null gives null and empty gives a new empty array. A null element throws
     * NullPointerException.
     */
    public static IntPoint[] toPointArray(com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint[] points) {
        if (points == null) {
            return null;
        } else if (points.length == 0) {
            return new IntPoint[0];
        } else {
            IntPoint[] p = new IntPoint[points.length];
            for (int i = 0; i < points.length; i++) {
                // Each element is truncated toward zero.
                p[i] = points[i].toPoint();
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
        // A recipient that is not an IntPoint throws ClassCastException.
        copyTo((IntPoint)recipient);	
	}
}
