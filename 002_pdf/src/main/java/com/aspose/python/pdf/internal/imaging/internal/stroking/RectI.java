/*
 * Holds a mutable integer rectangle as four fields, and works out its edges, corner, size, point
 * tests and conversions from them. The copy methods (copy, copyOf, toRect, clone, Clone and
 * CloneTo) all go through copyTo, so each gives an independent value. Equality compares all four
 * fields, and the hash mixes them by bit rotation.
 */
package com.aspose.python.pdf.internal.imaging.internal.stroking;

import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.common.CloneableBase;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

import java.awt.Rectangle;

/**
 * Stores the location and size of a rectangle in integers. Right = x + width and bottom = y +
 * height are exclusive edges.
 */
@MarkerAnnotation
public class RectI extends CloneableBase
{
    private int x;
    private int y;
    private int width;
    private int height;

    /**
     * A rectangle with all four values 0.
     */
    public static RectI EMPTY = new RectI();

    public RectI()
    {
    }

    /**
     * Width and height are stored as given, even when negative, in which case isEmpty reports
     * true.
     */
    public RectI(int x, int y, int width, int height)
    {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /**
     * Both arguments are read at once and no reference to them is kept, so a null argument throws
     * NullPointerException.
     */
    public RectI(IntPoint location, FormSource size)
    {
        this(location.getX(), location.getY(), size.getWidth(), size.getHeight());
    }

    public int getX()
    {
        return x;
    }

    public void setX(int value)
    {
        x = value;
    }

    public int getY()
    {
        return y;
    }

    public void setY(int value)
    {
        y = value;
    }

    public int getWidth()
    {
        return width;
    }

    public void setWidth(int value)
    {
        width = value;
    }

    public int getHeight()
    {
        return height;
    }

    public void setHeight(int value)
    {
        height = value;
    }

    public int getLeft()
    {
        return x;
    }

    public int getTop()
    {
        return y;
    }

    /**
     * Int addition wraps on overflow, so x = Integer.MAX_VALUE with width 1 gives
     * Integer.MIN_VALUE.
     */
    public int getRight()
    {
        return x + width;
    }

    public int getBottom()
    {
        return y + height;
    }

    /**
     * Each call returns a new IntPoint, so changing it leaves this rectangle unchanged.
     */
    public IntPoint getLocation()
    {
        return new IntPoint(x, y);
    }

    public FormSource getSize()
    {
        return new FormSource(width, height);
    }

    /**
     * True when the width or the height is not positive.
     */
    public boolean isEmpty()
    {
        return width <= 0 || height <= 0;
    }

    /**
     * The left and top edges are inside and the right and bottom are not. For (0, 0, 10, 5), (0,
     * 0) is inside and (10, 0) is not. A rectangle with a width or height of 0 or less contains no
     * point.
     */
    public boolean contains(int px, int py)
    {
        return x <= px && px < x + width && y <= py && py < y + height;
    }

    /**
     * The rectangle from the corner (left, top) to the corner (right, bottom).
     */
    public static RectI create(int left, int top, int right, int bottom)
    {
        // (2, 3, 7, 9) gives x 2, y 3, width 5, height 6. A right less than left gives a negative
        // width.
        return new RectI(left, top, right - left, bottom - top);
    }

    /**
     * Each value is truncated toward zero, so a width of 2.7 gives 2.
     */
    public static RectI fromRectF(RectangleF rect)
    {
        return new RectI((int)rect.getX(), (int)rect.getY(), (int)rect.getWidth(), (int)rect.getHeight());
    }

    public Rectangle toRectangle()
    {
        return new Rectangle(x, y, width, height);
    }

    /**
     * A copy of this rectangle (the value is copied, as for copy and copyOf).
     */
    public RectI toRect()
    {
        return copy();
    }

    public RectI copyOf()
    {
        return copy();
    }

    public void copyTo(RectI target)
    {
        target.x = x;
        target.y = y;
        target.width = width;
        target.height = height;
    }

    public RectI copy()
    {
        RectI clone = new RectI();
        copyTo(clone);
        return clone;
    }

    @Override
    public Object clone()
    {
        return copy();
    }

    @Override
    public Object Clone()
    {
        return copy();
    }

    @Override
    public void CloneTo(Object o)
    {
        // A recipient that is not a RectI throws ClassCastException.
        copyTo((RectI)o);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (!(obj instanceof RectI))
            return false;
        RectI r = (RectI)obj;
        return r.x == x && r.y == y && r.width == width && r.height == height;
    }

    @Override
    public int hashCode()
    {
        // y, width and height are rotated by 13, 26 and 7 bits before the xor, so swapped values
        // hash differently. (1, 2, 0, 0) gives 1 ^ 16384 = 16385, while (2, 1, 0, 0) gives 2 ^
        // 8192 = 8194.
        return x ^ ((y << 13) | (y >>> 19)) ^ ((width << 26) | (width >>> 6)) ^ ((height << 7) | (height >>> 25));
    }

    @Override
    public String toString()
    {
        return StringHelper.format("{{X={0},Y={1},Width={2},Height={3}}}", x, y, width, height);
    }
}
