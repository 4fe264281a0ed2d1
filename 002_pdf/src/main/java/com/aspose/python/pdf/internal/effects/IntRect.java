/*
 * Mutable integer rectangle holding x, y, width and height, used for filter and primitive regions
 * in pixels. Because instances change in place, callers pass copy() results and use copyTo to
 * overwrite an existing rectangle, as applyFilter does with the result of transformBounds.
 * intersect, fromBounds and translate build new rectangles. toRectangle and getOffset split a
 * negative origin into a clamped rectangle and the offset that was clamped away.
 */
package com.aspose.python.pdf.internal.effects;

import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.geometry2.UnitConverter;
import com.aspose.python.pdf.internal.runtime.ObjectBase;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

public class IntRect extends ObjectBase {
    private int x;
    private int y;
    private int width;
    private int height;

    public IntRect() {
    }

    public IntRect(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /**
     * x and y are floored while width and height are ceiled, each on its own, so (1.7, 2.2, 3.1,
     * 4.0) becomes (1, 2, 4, 4).
     */
    public IntRect(RectangleF rect) {
        this(TypeHelper.castToInt(Double.valueOf(MathHelper.floor(rect.getX())), 14), TypeHelper.castToInt(Double.valueOf(MathHelper.floor(rect.getY())), 14), TypeHelper.castToInt(Double.valueOf(MathHelper.ceiling((double)rect.getWidth())), 14), TypeHelper.castToInt(Double.valueOf(MathHelper.ceiling((double)rect.getHeight())), 14));
    }

    /**
     * For a at (0, 0, 10, 10) and b at (5, 5, 10, 10) the result is (5, 5, 5, 5). Rectangles that
     * only touch give a zero-sized one on the shared edge, and disjoint ones give (0, 0, 0, 0).
     */
    public static IntRect intersect(IntRect a, IntRect b) {
        int x = MathHelper.max(a.getX(), b.getX());
        int right = MathHelper.min(a.getX() + a.getWidth(), b.getX() + b.getWidth());
        int y = MathHelper.max(a.getY(), b.getY());
        int bottom = MathHelper.min(a.getY() + a.getHeight(), b.getY() + b.getHeight());

        return right >= x && bottom >= y ? new IntRect(x, y, right - x, bottom - y) : new IntRect(0, 0, 0, 0);
    }

    /**
     * Takes edges rather than a size, so a right smaller than left produces a negative width.
     */
    public static IntRect fromBounds(int left, int top, int right, int bottom) {
        return new IntRect(left, top, right - left, bottom - top);
    }

    public static boolean sameBounds(IntRect a, IntRect b) {
        return a.equals(b);
    }

    public int getRight() {
        return this.x + this.width;
    }

    public int getBottom() {
        return this.y + this.height;
    }

    public int getX() {
        return this.x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getLeft() {
        return this.getX();
    }

    public int getTop() {
        return this.getY();
    }

    public int getY() {
        return this.y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getWidth() {
        return this.width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return this.height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Only a zero side counts as empty; a negative width or height does not.
     */
    public boolean isEmpty() {
        return this.getWidth() == 0 || this.getHeight() == 0;
    }

    /**
     * A negative x or y is clamped to 0 while width and height are kept. getOffset returns the
     * part clamped away, so x = -5, y = 3 gives a rectangle at (0, 3) and an offset of (-5, 0).
     */
    public com.aspose.python.pdf.internal.imaging5.Rectangle2 toRectangle() {
        return new com.aspose.python.pdf.internal.imaging5.Rectangle2(this.getX() < 0 ? 0 : this.getX(), this.getY() < 0 ? 0 : this.getY(), this.getWidth(), this.getHeight());
    }

    public Point2 getOffset() {
        return new Point2(this.getX() < 0 ? this.getX() : 0, this.getY() < 0 ? this.getY() : 0);
    }

    /**
     * toFloatBounds passes every field through UnitConverter.convert and toScaledBounds through
     * convertBack, each casting the result back to int.
     */
    public IntRect toFloatBounds() {
        return new IntRect(TypeHelper.castToInt(Float.valueOf(UnitConverter.convert(this.getX())), 13), TypeHelper.castToInt(Float.valueOf(UnitConverter.convert(this.getY())), 13), TypeHelper.castToInt(Float.valueOf(UnitConverter.convert(this.getWidth())), 13), TypeHelper.castToInt(Float.valueOf(UnitConverter.convert(this.getHeight())), 13));
    }

    public IntRect toScaledBounds() {
        return new IntRect(TypeHelper.castToInt(Float.valueOf(UnitConverter.convertBack(this.getX())), 13), TypeHelper.castToInt(Float.valueOf(UnitConverter.convertBack(this.getY())), 13), TypeHelper.castToInt(Float.valueOf(UnitConverter.convertBack(this.getWidth())), 13), TypeHelper.castToInt(Float.valueOf(UnitConverter.convertBack(this.getHeight())), 13));
    }

    /**
     * Returns a new rectangle and leaves this one unchanged.
     */
    public IntRect transformBounds(Matrix2 matrix) {
        // All four corners are mapped, so the min/max result bounds the rectangle under rotation
        // and skew too, and the width stays non-negative under a flip.
        Point2[] points = new Point2[]{new Point2(this.getX(), this.getY()), new Point2(this.getRight(), this.getY()), new Point2(this.getRight(), this.getBottom()), new Point2(this.getX(), this.getBottom())};
        matrix.transformPoints(points);
        return fromBounds(MathHelper.min(MathHelper.min(points[0].getX(), points[1].getX()), MathHelper.min(points[2].getX(), points[3].getX())), MathHelper.min(MathHelper.min(points[0].getY(), points[1].getY()), MathHelper.min(points[2].getY(), points[3].getY())), MathHelper.max(MathHelper.max(points[0].getX(), points[1].getX()), MathHelper.max(points[2].getX(), points[3].getX())), MathHelper.max(MathHelper.max(points[0].getY(), points[1].getY()), MathHelper.max(points[2].getY(), points[3].getY())));
    }

    /**
     * Writes straight into the fields of other, so other must be non-null and keeps its identity;
     * this lets callers update a rectangle they share by reference.
     */
    public void copyTo(IntRect other) {
        other.x = this.x;
        other.y = this.y;
        other.width = this.width;
        other.height = this.height;
    }

    public IntRect translate(int dx, int dy) {
        return new IntRect(this.getX() + dx, this.getY() + dy, this.getWidth(), this.getHeight());
    }

    public IntRect copy() {
        IntRect result = new IntRect();

        this.copyTo(result);

        return result;
    }

    @Override
    public String toString() {
        return StringHelper.format("X={0}; Y={1}; Widht={2}; Height={3}", new Object[]{this.getX(), this.getY(), this.getWidth(), this.getHeight()});
    }

    @Override
    public Object clone() {
        return this.copy();
    }

    private boolean sameAs(IntRect other) {
        return other.x == this.x && other.y == this.y && other.width == this.width && other.height == this.height;
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectHelper.referenceEquals(this, obj)) {
            return true;
        }

        if (!(obj instanceof IntRect)) {
            return false;
        }

        return this.sameAs((IntRect)obj);
    }

    @Override
    public Object Clone() {
        return copy();
    }

    /**
     * Throws ClassCastException when o is not an IntRect.
     */
    @Override
    public void CloneTo(Object o) {
        this.copyTo((IntRect) o);
    }
}
