/*
 * Integer rectangle stored as x, y, width and height. It offers edge accessors, conversions from
 * float and AWT rectangles, and set operations such as intersection, union, containment and
 * inflation. Right and bottom are exclusive: right is x + width, and contains accepts x only up to
 * right minus one. Instances are mutable, so methods that must leave an input unchanged work on a
 * copy; copy, duplicate, clone and Clone each return a fresh instance holding the same four
 * fields.
 */
package com.aspose.python.pdf.internal.imaging5;

import com.aspose.python.pdf.internal.globalization.CultureInfo;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.graphics.Size2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.runtime.ObjectBase;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.Serializable2;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

@Serializable2
public class Rectangle2 extends ObjectBase<Rectangle2> {
    static final String TO_STRING_FORMAT = "{{X={0}, Y={1}, Width={2}, Height={3}}}";
    /**
     * empty() returns this same instance rather than a new one.
     */
    private static final Rectangle2 EMPTY = new Rectangle2();
    private int height;
    private int width;
    private int x;
    private int y;

    public Rectangle2() {
    }

    public Rectangle2(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public Rectangle2(Point2 location, Size2 size) {
        this.x = location.getX();
        this.y = location.getY();
        this.width = size.getWidth();
        this.height = size.getHeight();
    }

    public static Rectangle2 empty() {
        return EMPTY;
    }

    /**
     * A new empty rectangle, which the caller may change.
     */
    public static Rectangle2 getEmpty() {
        return new Rectangle2();
    }

    public Point2 getLocation() {
        return new Point2(getX(), getY());
    }

    public void setLocation(Point2 location) {
        setX(location.getX());
        setY(location.getY());
    }

    public Size2 getSize() {
        return new Size2(getWidth(), getHeight());
    }

    public void setSize(Size2 size) {
        setWidth(size.getWidth());
        setHeight(size.getHeight());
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

    public int getLeft() {
        return this.x;
    }

    public void setLeft(int left) {
        // Moving the left edge keeps the right edge fixed: with x=2 and width=8 (right 10),
        // setLeft(5) gives delta 3, so x=5 and width=5.
        int delta = left - this.x;
        this.x = left;
        this.width -= delta;
    }

    public int getTop() {
        return this.y;
    }

    public void setTop(int top) {
        // As with setLeft, the bottom edge stays where it was while the top moves.
        int delta = top - this.y;
        this.y = top;
        this.height -= delta;
    }

    public int getRight() {
        return getX() + getWidth();
    }

    public void setRight(int right) {
        // Only the width changes and x stays put: with x=2 and width=8, setRight(6) adds -4,
        // giving width 4.
        this.width += right - getRight();
    }

    public int getBottom() {
        return getY() + getHeight();
    }

    public void setBottom(int bottom) {
        this.height += bottom - getBottom();
    }

    /**
     * Only the all-zero rectangle counts as empty; a zero-size rectangle at any other position
     * does not, and hasArea is the test for size.
     */
    public boolean isEmpty() {
        return this.height == 0 && this.width == 0 && this.x == 0 && this.y == 0;
    }

    public static Rectangle2 fromPoints(Point2 first, Point2 second) {
        // Sorting each axis lets the points be any two opposite corners: fromPoints((1,5),(4,2))
        // gives x=1, y=2, width 3, height 3.
        int left = MathHelper.min(first.getX(), second.getX());
        int right = MathHelper.max(first.getX(), second.getX());
        return fromLTRB(left, MathHelper.min(first.getY(), second.getY()), right, MathHelper.max(first.getY(), second.getY()));
    }

    public static Rectangle2 ceilingFrom(RectangleF rect) {
        // Each of the four values is rounded up on its own, so the size is not taken from rounded
        // edges: x=1.2 and width=2.2 give x=2 and width=3, ending at 5, while the float right edge
        // is 3.4.
        return new Rectangle2((int) MathHelper.ceiling((double) rect.getX()), (int) MathHelper.ceiling((double) rect.getY()), (int) MathHelper.ceiling((double) rect.getWidth()), (int) MathHelper.ceiling((double) rect.getHeight()));
    }

    /**
     * The same rectangle with float coordinates.
     */
    public static RectangleF to_RectangleF(Rectangle2 rect) {
        return new RectangleF(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    public static Rectangle2 truncateFrom(RectangleF rect) {
        // The int cast drops the fraction toward zero, so -1.7 becomes -1 and not -2.
        return new Rectangle2((int) rect.getX(), (int) rect.getY(), (int) rect.getWidth(), (int) rect.getHeight());
    }

    public static Rectangle2 roundFrom(RectangleF rect) {
        // As in ceilingFrom, each field is rounded on its own, so the edges of the result need not
        // equal the rounded float edges.
        return new Rectangle2((int) MathHelper.round(rect.getX()), (int) MathHelper.round(rect.getY()), (int) MathHelper.round(rect.getWidth()), (int) MathHelper.round(rect.getHeight()));
    }

    public static Rectangle2 inflated(Rectangle2 rect, int dx, int dy) {
        // Inflation happens on a copy, so the argument rectangle is left unchanged.
        Rectangle2 copy = rect.copy();
        copy.inflate(dx, dy);
        return copy;
    }

    /**
     * Only a strictly negative overlap returns a new empty rectangle. Edges that just touch give a zero-size
     * result: [0,10) and [10,20) give x=10, width=0.
     */
    public static Rectangle2 intersect(Rectangle2 first, Rectangle2 second) {
        int left = MathHelper.max(first.getX(), second.getX());
        int right = MathHelper.min(first.getX() + first.getWidth(), second.getX() + second.getWidth());
        int top = MathHelper.max(first.getY(), second.getY());
        int bottom = MathHelper.min(first.getY() + first.getHeight(), second.getY() + second.getHeight());
        // Overlap example: [0,10) and [4,20) give left 4 and right 10, so x=4 and width=6.
        return (right < left || bottom < top) ? new Rectangle2() : new Rectangle2(left, top, right - left, bottom - top);
    }

    public static Rectangle2 union(Rectangle2 first, Rectangle2 second) {
        int left = MathHelper.min(first.getX(), second.getX());
        // The result is the bounding box of both, including any gap between them: [0,2) and [8,10)
        // give x=0, width=10.
        int right = MathHelper.max(first.getX() + first.getWidth(), second.getX() + second.getWidth());
        int top = MathHelper.min(first.getY(), second.getY());
        int bottom = MathHelper.max(first.getY() + first.getHeight(), second.getY() + second.getHeight());
        return new Rectangle2(left, top, right - left, bottom - top);
    }

    public static boolean areEqual(Rectangle2 first, Rectangle2 second) {
        // Compares field by field, so two zero-size rectangles at different positions are not
        // equal.
        return first.getX() == second.getX() && first.getY() == second.getY() && first.getWidth() == second.getWidth() && first.getHeight() == second.getHeight();
    }

    public static boolean areNotEqual(Rectangle2 first, Rectangle2 second) {
        return !areEqual(first, second);
    }

    public static boolean op_Equality(Rectangle2 first, Rectangle2 second) {
        return areEqual(first, second);
    }

    public static boolean op_Inequality(Rectangle2 first, Rectangle2 second) {
        return areNotEqual(first, second);
    }

    /**
     * The same rectangle as a java.awt.Rectangle.
     */
    public java.awt.Rectangle toAwtRectangle() {
        return new java.awt.Rectangle(getX(), getY(), getWidth(), getHeight());
    }

    public static java.awt.Rectangle toAwtRectangle(Rectangle2 rect) {
        return rect.toAwtRectangle();
    }

    public static Rectangle2 fromAwtRectangle(java.awt.Rectangle rect) {
        return new Rectangle2(rect.x, rect.y, rect.width, rect.height);
    }

    public static Rectangle2 fromLTRB(int left, int top, int right, int bottom) {
        return new Rectangle2(left, top, right - left, bottom - top);
    }

    public static Rectangle2 fromLeftTopRightBottom(int left, int top, int right, int bottom) {
        return fromLTRB(left, top, right, bottom);
    }

    public boolean contains(int x, int y) {
        // Right and bottom are exclusive: for x=0 and width=10, x=9 is inside and x=10 is not; a
        // zero or negative width contains no point.
        return getX() <= x && x < getX() + getWidth() && getY() <= y && y < getY() + getHeight();
    }

    public boolean containsPoint(Point2 point) {
        return contains(point.getX(), point.getY());
    }

    public boolean containsRect(Rectangle2 rect) {
        // Edges may coincide, so any rectangle contains itself.
        return getX() <= rect.getX() && rect.getX() + rect.getWidth() <= getX() + getWidth() && getY() <= rect.getY() && rect.getY() + rect.getHeight() <= getY() + getHeight();
    }

    public void inflate(int dx, int dy) {
        // Each side moves outward by dx or dy, so the size grows by twice that amount: x=5 and
        // width=10 inflated by 2 give x=3 and width=14; negative amounts shrink it.
        setX(getX() - dx);
        setY(getY() - dy);
        setWidth(getWidth() + (2 * dx));
        setHeight(getHeight() + (2 * dy));
    }

    public void inflate(Size2 size) {
        inflate(size.getWidth(), size.getHeight());
    }

    public void intersectWith(Rectangle2 rect) {
        // The intersection's four fields overwrite this instance; when there is no overlap it
        // becomes the all-zero rectangle.
        Rectangle2 copy = intersect(rect.copy(), copy()).copy();
        setX(copy.getX());
        setY(copy.getY());
        setWidth(copy.getWidth());
        setHeight(copy.getHeight());
    }

    public boolean intersectsWith(Rectangle2 rect) {
        // Unlike intersect, edges that only touch do not count: [0,10) and [10,20) give false
        // here.
        return rect.getX() < getX() + getWidth() && getX() < rect.getX() + rect.getWidth() && rect.getY() < getY() + getHeight() && getY() < rect.getY() + rect.getHeight();
    }

    public void offset(Point2 point) {
        offset(point.getX(), point.getY());
    }

    public void offset(int dx, int dy) {
        setX(getX() + dx);
        setY(getY() + dy);
    }

    public void normalize() {
        // A negative width means x is the right edge; moving x by the width and negating it gives
        // the same span with a positive size: x=10 and width=-4 become x=6 and width=4.
        if (this.width < 0) {
            this.x += this.width;
            this.width = -this.width;
        }
        if (this.height < 0) {
            this.y += this.height;
            this.height = -this.height;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Rectangle2)) {
            return false;
        }
        // Any Rectangle2 with the same four fields is equal, which matches hashCode, since it
        // mixes only those fields.
        Rectangle2 copy = ((Rectangle2) obj).copy();
        return copy.getX() == getX() && copy.getY() == getY() && copy.getWidth() == getWidth() && copy.getHeight() == getHeight();
    }

    @Override
    public int hashCode() {
        // Y, width and height are each shifted by a different amount before the XOR, so equal
        // values in different fields do not simply cancel out.
        return getX() ^ ((getY() << 13) | (getY() >> 19)) ^ ((getWidth() << 26) | (getWidth() >> 6)) ^ ((getHeight() << 7) | (getHeight() >> 25));
    }

    @Override
    public String toString() {
        // The invariant culture keeps the digits free of locale formatting, giving for example
        // {X=1, Y=2, Width=3, Height=4}.
        return StringHelper.format(CultureInfo.getInvariantCulture(), TO_STRING_FORMAT, new Object[]{Integer.valueOf(this.x), Integer.valueOf(this.y), Integer.valueOf(this.width), Integer.valueOf(this.height)});
    }

    public void copyTo(Rectangle2 target) {
        // Writes straight into the target's fields, so the target is overwritten and no new
        // instance is made.
        target.height = this.height;
        target.width = this.width;
        target.x = this.x;
        target.y = this.y;
    }

    public Rectangle2 copy() {
        Rectangle2 rect = new Rectangle2();
        copyTo(rect);
        return rect;
    }

    public Rectangle2 duplicate() {
        return copy();
    }

    /**
     * Whether the rectangle covers any pixels: width and height both positive.
     */
    public boolean hasArea() {
        return this.width > 0 && this.height > 0;
    }

    @Override
    public Object clone() {
        return copy();
    }

    public static boolean sameAs(Rectangle2 first, Rectangle2 second) {
        return first.equals(second);
    }

    @Override
    public Rectangle2 Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Rectangle2 obj) {
        copyTo(obj);
    }
}
