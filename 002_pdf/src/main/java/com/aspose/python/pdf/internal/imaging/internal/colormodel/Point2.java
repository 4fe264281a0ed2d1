/*
 * Mutable integer point with value-style helpers: static methods build new points from sizes and
 * float points, while offset, setX and setY change the instance in place. Every copy goes through
 * copyTo, which duplicate, clone, Clone and CloneTo all use, and equality compares both
 * coordinates.
 */
package com.aspose.python.pdf.internal.imaging.internal.colormodel;

import com.aspose.python.pdf.internal.html.drawing.Size;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.globalization.Culture;
import com.aspose.python.pdf.internal.imaging.internal.common.CloneableBase;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

@MarkerAnnotation()
public class Point2 extends CloneableBase {
    /**
     * Doubled braces are written as literal braces around the text; toString fills it using the
     * invariant culture so the output does not vary with locale.
     */
    final static String FORMAT = "{{X={0}, Y={1}}}";
    /**
     * empty() returns a copy of this instance, so setX, setY or offset on its result does not change
     * any later empty().
     */
    private static final Point2 EMPTY = new Point2();
    private int x;
    private int y;

    public Point2() {
    }

    public Point2(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public Point2(Size sz) {
        x = sz.getWidth();
        y = sz.getHeight();
    }

    /**
     * Unpacks a 32-bit value: the low 16 bits become x and the high 16 bits y, each cast to short
     * so it is sign-extended. Example: 0x0002FFFF gives x = -1 and y = 2.
     */
    public Point2(int dw) {
        x = (short) lowWord(dw);
        y = (short) highWord(dw);
    }

    public static Point2 empty() {
        return EMPTY.duplicate();
    }

    public boolean isEmpty() {
        return x == 0 && y == 0;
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

    public static Point2 addSize(Point2 pt, Size sz) {
        return new Point2(pt.getX() + sz.getWidth(), pt.getY() + sz.getHeight());
    }

    public static Point2 subtractSize(Point2 pt, Size sz) {
        return new Point2(pt.getX() - sz.getWidth(), pt.getY() - sz.getHeight());
    }

    public static Point2 round(PointF value) {
        return new Point2((int) (MathUtils.round((double) value.getX())), (int) (MathUtils.round((double) value.getY())));
    }

    public static Point2 ceiling(PointF value) {
        return new Point2((int) (MathUtils.ceiling(value.getX())), (int) (MathUtils.ceiling(value.getY())));
    }

    /**
     * Casting rounds toward zero, so (-1.7, 2.9) becomes (-1, 2).
     */
    public static Point2 truncate(PointF value) {
        return new Point2((int) (value.getX()), (int) (value.getY()));
    }

    /**
     * Works on duplicates of both arguments, so neither input changes and the result is a new
     * point.
     */
    public static Point2 addSizeCopy(Point2 pt, Size sz) {
        return addSize(pt.duplicate(), sz.duplicate());
    }

    public static Point2 subtractSizeCopy(Point2 pt, Size sz) {
        return subtractSize(pt.duplicate(), sz.duplicate());
    }

    /**
     * Both arguments must be non-null, since their fields are read directly; areEqual goes through
     * equals instead.
     */
    public static boolean isEqual(Point2 left, Point2 right) {
        return left.x == right.x && left.y == right.y;
    }

    public static boolean isNotEqual(Point2 left, Point2 right) {
        return !isEqual(left, right);
    }

    public static Size toSize(Point2 p) {
        return new Size(p.getX(), p.getY());
    }

    public static PointF toPointF(Point2 p) {
        return new PointF(p.getX(), p.getY());
    }

    public void offsetBy(Point2 p) {
        offset(p.getX(), p.getY());
    }

    public void offset(int dx, int dy) {
        setX(getX() + dx);
        setY(getY() + dy);
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof is false for null, so equals(null) returns false.
        if (!(obj instanceof Point2)) {
            return false;
        }
        Point2 comp = (Point2) obj;
        return (comp.getX() == this.getX()) && (comp.getY() == this.getY());
    }

    @Override
    public int hashCode() {
        // XOR of the coordinates: equal points hash alike, and swapped points collide, e.g. (1, 2)
        // and (2, 1) both give 3.
        return x ^ y;
    }

    @Override
    public String toString() {
        return StringHelper.formatWithCulture(Culture.getInvariantCulture(), FORMAT, new Object[]{x, y});
    }

    private static int lowWord(int dw) {
        return dw & 0xFFFF;
    }

    private static int highWord(int dw) {
        // The arithmetic shift copies the sign bit downward, so the mask is needed to keep only
        // the original top 16 bits.
        return (dw >> (16)) & 0xFFFF;
    }

    public void copyTo(Point2 target) {
        target.x = this.x;
        target.y = this.y;
    }

    public Point2 duplicate() {
        Point2 clone = new Point2();
        this.copyTo(clone);
        return clone;
    }

    @Override
    public Object clone() {
        return this.duplicate();
    }

    public static boolean areEqual(Point2 lhs, Point2 rhs) {
        return lhs.equals(rhs);
    }

    @Override
    public Object Clone() {
        return this.duplicate();
    }

    /**
     * Casts the argument to Point2, so any other type raises ClassCastException.
     */
    @Override
    public void CloneTo(Object o) {
        this.copyTo((Point2) o);
    }

}
