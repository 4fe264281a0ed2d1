/*
 * Integer pair printed as width and height, with static helpers for arithmetic, comparison, and
 * conversion to the float size type and the pixel point type. The static helpers build new
 * instances and leave their arguments unchanged; only the setters, copyTo and CloneTo mutate.
 * equals and hashCode compare both coordinates.
 */
package com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

import com.aspose.python.barcode.internal.arrays.Immutable;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.calendar.Culture;
import com.aspose.python.barcode.internal.util3.TypedBase;

@Immutable
public class Point2 extends TypedBase {
    /**
     * Uses the invariant culture, so (3, 4) prints as {Width=3, Height=4} in any locale.
     */
    static final String FORMAT = "{{Width={0}, Height={1}}}";
    /**
     * getEmpty returns this shared instance, and the setters can change it, so callers must not
     * modify it or every later getEmpty sees the change.
     */
    private static final Point2 EMPTY = new Point2();
    private int x;
    private int y;

    public Point2() {
    }

    public Point2(PixelSink point) {
        this.x = point.getX();
        this.y = point.getY();
    }

    public Point2(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public static Point2 getEmpty() {
        return EMPTY;
    }

    /**
     * A point is empty only when both coordinates are zero; (0, 5) is not empty.
     */
    public boolean isEmpty() {
        return this.x == 0 && this.y == 0;
    }

    public int getX() {
        return this.x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return this.y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public static SizeF toSizeF(final Point2 point) {
        return new SizeF(point.getX(), point.getY());
    }

    public static Point2 sum(final Point2 p1, final Point2 p2) {
        return add(p1.copy(), p2.copy());
    }

    public static Point2 difference(final Point2 p1, final Point2 p2) {
        return subtract(p1.copy(), p2.copy());
    }

    public static boolean areEqual(final Point2 p1, final Point2 p2) {
        return p1.getX() == p2.getX() && p1.getY() == p2.getY();
    }

    public static boolean areNotEqual(final Point2 p1, final Point2 p2) {
        return !areEqual(p1, p2);
    }

    public static PixelSink toPoint(final Point2 point) {
        return new PixelSink(point.getX(), point.getY());
    }

    /**
     * Rounds each axis up, so 2.1 x 3.0 becomes (3, 3).
     */
    public static Point2 ceilingOf(final SizeF size) {
        return new Point2((int) MathHelper.ceiling((double) size.getWidth()),
                (int) MathHelper.ceiling((double) size.getHeight()));
    }

    /**
     * The int cast drops the fraction toward zero, so 2.9 becomes 2 and -2.9 becomes -2.
     */
    public static Point2 truncateOf(final SizeF size) {
        return new Point2((int) size.getWidth(), (int) size.getHeight());
    }

    /**
     * Ties go to the even neighbor, so 2.5 becomes 2 and 3.5 becomes 4.
     */
    public static Point2 roundOf(final SizeF size) {
        return new Point2((int) MathHelper.roundHalfEven(size.getWidth()), (int) MathHelper.roundHalfEven(size.getHeight()));
    }

    public static Point2 add(final Point2 p1, final Point2 p2) {
        return new Point2(p1.getX() + p2.getX(), p1.getY() + p2.getY());
    }

    public static Point2 subtract(final Point2 p1, final Point2 p2) {
        return new Point2(p1.getX() - p2.getX(), p1.getY() - p2.getY());
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Point2)) {
            return false;
        } else {
            Point2 point1 = ((Point2) obj).copy();
            return point1.x == this.x && point1.y == this.y;
        }
    }

    @Override
    public int hashCode() {
        // Equal points always hash alike, but (1, 2) and (2, 1) also collide, since both give 3.
        return this.x ^ this.y;
    }

    @Override
    public String toString() {
        return StringHelper.formatWith(Culture.getInvariant(), FORMAT, new Object[]{this.x, this.y});
    }

    public void copyTo(Point2 point1) {
        point1.x = this.x;
        point1.y = this.y;
    }

    /**
     * Returns an independent instance, which the static helpers and equals use so their arguments
     * stay unchanged.
     */
    public Point2 copy() {
        Point2 point1 = new Point2();
        this.copyTo(point1);
        return point1;
    }

    @Override
    public Object clone() {
        return this.copy();
    }

    public static boolean equalsValue(Point2 p1, Point2 p2) {
        return p1.equals(p2);
    }

    @Override
    public Object Clone() {
        return this.copy();
    }

    /**
     * Throws ClassCastException when target is not a Point2.
     */
    @Override
    public void CloneTo(Object target) {
        this.copyTo((Point2) target);
    }
}
