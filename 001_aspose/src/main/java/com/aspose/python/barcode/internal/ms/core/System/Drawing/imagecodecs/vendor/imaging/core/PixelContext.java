/*
 * Represents an integer rectangle as four mutable int fields and gives it value behaviour:
 * equality, hashing and copies all compare or transfer those four fields, and the copy-style
 * methods all go through copyTo. Right and bottom are derived on each call rather than stored, so
 * they follow any setter or offset at once. Intersection and containment are computed from these
 * derived edges, with right and bottom treated as exclusive.
 */
package com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

import com.aspose.python.barcode.internal.arrays.DeepCloneable;
import com.aspose.python.barcode.internal.arrays.Immutable;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.util3.TypedBase;

/**
 * The integer rectangle of the imaging core: a location (PixelSink) and a size (Point2), with
 * value semantics. Right and bottom are exclusive: right = x + width. Several accessors stand under
 * the names the decoders use for them (origin, start column, first row...).
 */
@Immutable
public class PixelContext extends TypedBase implements DeepCloneable {
    /**
     * These four fields are the whole state, and every copy, comparison and hash reads exactly
     * these four, so a new field would also have to be added to copyTo, areEqual and hashCode.
     */
    private int x;
    private int y;
    private int width;
    private int height;

    public PixelContext() {
    }

    public PixelContext(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public PixelContext(PixelSink location, Point2 size) {
        this(location.getX(), location.getY(), size.getX(), size.getY());
    }

    /**
     * Each call returns a fresh 0 x 0 rectangle at (0, 0), so a caller may mutate the result
     * without affecting others; getDefault does the same.
     */
    public static PixelContext getEmpty() {
        return new PixelContext();
    }

    public static PixelContext getDefault() {
        return new PixelContext();
    }

    public static PixelContext of(int x, int y, int width, int height) {
        return new PixelContext(x, y, width, height);
    }

    /**
     * Width and height are the differences, so fromLTRB(2, 3, 7, 9) gives x 2, y 3, width 5,
     * height 6; a right smaller than left gives a negative width without any check.
     */
    public static PixelContext fromLTRB(int left, int top, int right, int bottom) {
        return new PixelContext(left, top, right - left, bottom - top);
    }

    public static PixelContext fromLeftTopRightBottom(int left, int top, int right, int bottom) {
        return fromLTRB(left, top, right, bottom);
    }

    /**
     * The overlap of a and b, or an empty rectangle when they do not overlap.
     */
    public static PixelContext intersect(PixelContext a, PixelContext b) {
        int left = Math.max(a.getLeft(), b.getLeft());
        int right = Math.min(a.getRight(), b.getRight());
        int top = Math.max(a.getTop(), b.getTop());
        int bottom = Math.min(a.getBottom(), b.getBottom());
        // The >= lets rectangles that only touch still produce a result: (0,0,10,10) and
        // (10,0,5,5) give left 10, right 10, top 0, bottom 5, so a 0-wide rectangle at (10, 0)
        // comes back, and isEmpty does not report it as empty.
        if (right >= left && bottom >= top)
            return fromLTRB(left, top, right, bottom);
        return getEmpty();
    }

    public static boolean areEqual(PixelContext a, PixelContext b) {
        // Reads the fields directly, so a null a or b throws NullPointerException; equals only
        // guards its argument through instanceof.
        return a.x == b.x && a.y == b.y && a.width == b.width && a.height == b.height;
    }

    public static boolean sameLayout(PixelContext a, PixelContext b) {
        return areEqual(a, b);
    }

    public boolean contains(int px, int py) {
        // Left and top are inclusive, right and bottom exclusive: for (2, 3, 4, 5), px runs from 2
        // to 5 and py from 3 to 7.
        return x <= px && px < x + width && y <= py && py < y + height;
    }

    /**
     * Moves this rectangle in place.
     */
    /**
     * Whether the whole of rect lies within this rectangle.
     */
    public boolean contains(PixelContext rect) {
        // Shared edges count as inside, so a rectangle contains itself.
        return x <= rect.x && rect.x + rect.width <= x + width && y <= rect.y && rect.y + rect.height <= y + height;
    }

    public void offset(int dx, int dy) {
        x += dx;
        y += dy;
    }

    /**
     * Only 0 x 0 at (0, 0) counts as empty.
     */
    public boolean isEmpty() {
        return x == 0 && y == 0 && width == 0 && height == 0;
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

    public int getWidth() {
        return width;
    }

    public void setWidth(int value) {
        width = value;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int value) {
        height = value;
    }

    public int getLeft() {
        return x;
    }

    public int getTop() {
        return y;
    }

    public int getRight() {
        return x + width;
    }

    public int getBottom() {
        return y + height;
    }

    public int getOriginX() { return getLeft(); }
    public int getOriginY() { return getTop(); }
    public int getStartColumn() { return getLeft(); }
    public int getEndColumn() { return getRight(); }
    public int getFirstRow() { return getTop(); }
    public int getEndRow() { return getBottom(); }

    public PixelSink getLocation() {
        return new PixelSink(x, y);
    }

    public PixelSink getOrigin() {
        return getLocation();
    }

    public Point2 getSize() {
        return new Point2(width, height);
    }

    public PixelContext getRect() {
        return copy();
    }

    /**
     * The same rectangle as a graphics IntRect.
     */
    public IntRect toRectangle() {
        return new IntRect(x, y, width, height);
    }

    public int hashCode() {
        // Rotates y by 13 bits, width by 26 and height by 7 before XOR-ing with x, so swapped
        // values land in different bits; equal rectangles always hash alike because only the four
        // fields are read.
        return x ^ ((y << 13) | (y >>> 19)) ^ ((width << 26) | (width >>> 6)) ^ ((height << 7) | (height >>> 25));
    }

    public String toString() {
        return StringHelper.format("{{X={0},Y={1},Width={2},Height={3}}}", x, y, width, height);
    }

    public boolean equals(Object obj) {
        return obj instanceof PixelContext && areEqual(this, (PixelContext) obj);
    }

    /**
     * Overwrites all four fields of target; copy, the clone methods, copyFrom, copyInto and
     * CloneTo all end up here.
     */
    public void copyTo(PixelContext target) {
        target.x = x;
        target.y = y;
        target.width = width;
        target.height = height;
    }

    /**
     * Same as copyTo: this rectangle is written into target.
     */
    public void copyFrom(PixelContext target) {
        copyTo(target);
    }

    public void copyInto(PixelContext target) {
        copyTo(target);
    }

    public PixelContext copy() {
        PixelContext r = new PixelContext();
        copyTo(r);
        return r;
    }

    public Object deepClone() {
        return copy();
    }

    public Object clone() {
        return copy();
    }

    public Object Clone() {
        return copy();
    }

    public void CloneTo(Object target) {
        // The cast throws ClassCastException when target is not a PixelContext.
        copyTo((PixelContext) target);
    }
}
