/*
 * Mutable integer point that converts to and from Size2 and PointF. It has static arithmetic and
 * comparison helpers named after operators, plus setters and offset, which change the point in
 * place. The static helpers always build new points, so an instance that other code may hold must
 * be cloned before it is altered. getEmpty does this for the shared zero point.
 */
package com.aspose.python.pdf.internal.graphics;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.common.CloneableBase;
import com.aspose.python.pdf.internal.imaging.internal.globalization.Culture;
import com.aspose.python.pdf.internal.imaging.internal.rounding.CoordinateRounding;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

/**
 * Represents an ordered pair of integer x- and y-coordinates that defines a point in a two-dimensional
 * plane.
 */
@MarkerAnnotation
public class Point2 extends CloneableBase<Point2> {private int x;
    private int y;

    static final String toStringFormat = "{{X={0}, Y={1}}}";

    /**
     * Shared zero point. It is only handed out as a clone through getEmpty, so no caller can alter
     * it.
     */
    private static final Point2 empty = new Point2();

    public Point2() {
    }

    public Point2(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public Point2(Size2 size) {
        this.x = size.getWidth();
        this.y = size.getHeight();
    }

    /**
     * Unpacks a 32-bit value: the low 16 bits become x and the high 16 bits become y, each
     * sign-extended by the short cast. For example, 0xFFFF0001 gives x = 1 and y = -1.
     */
    public Point2(int packedValue) {
        this.x = (short) lowWord(packedValue);
        this.y = (short) highWord(packedValue);
    }

    public static Point2 getEmpty() {
        return Point2.empty.Clone();
    }

    public boolean isEmpty() {
        return x == 0 && y == 0;
    }

    private static int lowWord(int dword) {
        return dword & 0xFFFF;
    }

    private static int highWord(int dword) {
        return (dword >> 16) & 0xFFFF;
    }

    public int getX() {
        return x;
    }

    public void setX(int value) {
        x = value;
    }

    public int getY() {
        return y;
    }

    public void setY(int value) {
        y = value;
    }

    /**
     * Plain int arithmetic, so a sum past Integer.MAX_VALUE wraps to a negative value. The input
     * point is left unchanged.
     */
    public static Point2 add(Point2 point, Size2 size) {
        return new Point2(point.x + size.getWidth(), point.y + size.getHeight());
    }

    public static Point2 subtract(Point2 point, Size2 size) {
        return new Point2(point.x - size.getWidth(), point.y - size.getHeight());
    }

    public static Point2 ceiling(PointF value) {
        return new Point2((int) MathUtils.ceiling(value.getX()), (int) MathUtils.ceiling(value.getY()));
    }

    public static Point2 round(PointF value) {
        return new Point2(CoordinateRounding.round(value.getX()), CoordinateRounding.round(value.getY()));
    }

    /**
     * The Java cast drops the fraction toward zero, so (2.9, -1.7) gives (2, -1). NaN becomes 0,
     * and values out of range clamp to the int limits.
     */
    public static Point2 truncate(PointF value) {
        return new Point2((int) value.getX(), (int) value.getY());
    }

    public static Point2 op_Addition(Point2 point, Size2 size) {
        return Point2.add(point, size);
    }

    public static Point2 op_Subtraction(Point2 point, Size2 size) {
        return Point2.subtract(point, size);
    }

    /**
     * Reads the fields directly, so a null argument raises NullPointerException. Use isEquals when
     * either side may be null.
     */
    public static boolean op_Equality(Point2 left, Point2 right) {
        return left.x == right.x && left.y == right.y;
    }

    public static boolean op_Inequality(Point2 left, Point2 right) {
        return !Point2.op_Equality(left, right);
    }

    public static Size2 to_Size(Point2 point) {
        return new Size2(point.x, point.y);
    }

    public static PointF to_PointF(Point2 p) {
        return new PointF(p.x, p.y);
    }

    /**
     * Converts element by element into a new array of the same length. An empty input yields an
     * empty array, and a null element raises NullPointerException.
     */
    public static PointF[] to_PointF(Point2[] points) {
        PointF[] result = new PointF[points.length];
        for (int i = 0; i < points.length; i++) {
            result[i] = to_PointF(points[i]);
        }
        return result;
    }

    public void offset(Point2 point) {
        this.offset(point.getX(), point.getY());
    }

    /**
     * Changes this point in place, unlike add, which returns a new point.
     */
    public void offset(int dx, int dy) {
        this.x += dx;
        this.y += dy;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        // Because the check uses instanceof, a subclass instance equals a Point2 with the same
        // coordinates.
        if (!(obj instanceof Point2)) {
            return false;
        }

        final Point2 other = (Point2) obj;
        return (other.x == this.x) && (other.y == this.y);
    }

    @Override
    public int hashCode() {
        // XOR of the two coordinates, so (1, 2) and (2, 1) both hash to 3.
        return this.x ^ this.y;
    }

    @Override
    public String toString() {
        return StringHelper.format(Culture.getInvariant(), toStringFormat, new Object[]{(Integer) x, (Integer) y});
    }

    @Override
    public void CloneTo(Point2 clone) {

        clone.x = x;
        clone.y = y;
    }

    @Override
    public Point2 Clone() {
        Point2 clone = new Point2();
        CloneTo(clone);
        return clone;

    }

    public Point2 copy() {
        return Clone();
    }

    public Point2 duplicate() {
        return Clone();
    }

    /**
     * Two nulls or the same reference give true, and a null first argument otherwise gives false.
     * A null second argument reaches equals, where the instanceof check returns false.
     */
    public static boolean isEquals(Point2 value1, Point2 value2) {
        if (value1 == value2) {
            return true;
        }

        if (value1 == null) {
            return false;
        }

        return value1.equals(value2);
    }
}
