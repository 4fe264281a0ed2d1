package com.aspose.python.pdf.internal.imaging.internal.stroking;

import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.common.CloneableBase;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

import java.awt.geom.Rectangle2D;

/**
 * Stores the location and size of a rectangle in floating-point numbers. Right = x + width and
 * bottom = y + height; width and height are not checked and may be negative.
 */
@MarkerAnnotation
public class RectangleF extends CloneableBase
{
    private float x;
    private float y;
    private float width;
    private float height;

    /**
     * A rectangle with all four values 0.
     */
    public static RectangleF EMPTY = new RectangleF();

    public static final RectangleF EMPTY_RECT = EMPTY;

    public RectangleF()
    {
    }

    public RectangleF(float x, float y, float width, float height)
    {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public RectangleF(FloatPoint location, SizeF size)
    {
        this(location.getX(), location.getY(), size.getWidth(), size.getHeight());
    }

    public RectangleF(Rectangle2D rect)
    {
        this((float)rect.getX(), (float)rect.getY(), (float)rect.getWidth(), (float)rect.getHeight());
    }

    public float getX()
    {
        return x;
    }

    public void setX(float value)
    {
        x = value;
    }

    public float getY()
    {
        return y;
    }

    public void setY(float value)
    {
        y = value;
    }

    public float getWidth()
    {
        return width;
    }

    public void setWidth(float value)
    {
        width = value;
    }

    public float getHeight()
    {
        return height;
    }

    public void setHeight(float value)
    {
        height = value;
    }

    /**
     * Moves the left edge; the right edge stays where it is.
     */
    public void setLeft(float value)
    {
        width += x - value;
        x = value;
    }

    /**
     * Moves the top edge; the bottom edge stays where it is.
     */
    public void setTop(float value)
    {
        height += y - value;
        y = value;
    }

    public void setSize(float width, float height)
    {
        this.width = width;
        this.height = height;
    }

    public float getLeft()
    {
        return x;
    }

    public float getTop()
    {
        return y;
    }

    public float getRight()
    {
        return x + width;
    }

    public float getBottom()
    {
        return y + height;
    }

    public FloatPoint getLocation()
    {
        return new FloatPoint(x, y);
    }

    public FloatPoint getTopLeft()
    {
        return getLocation();
    }

    public SizeF getSize()
    {
        return new SizeF(width, height);
    }

    /**
     * A new rectangle with the same edges and a width and height of 0 or more: a negative width
     * or height moves x or y to the other edge. (10, 10, -4, 5) gives (6, 10, 4, 5).
     */
    public RectangleF normalize()
    {
        return new RectangleF(Math.min(x, x + width), Math.min(y, y + height), Math.abs(width), Math.abs(height));
    }

    /**
     * True when the width or the height is not positive.
     */
    public boolean isEmpty()
    {
        return width <= 0 || height <= 0;
    }

    /**
     * True when rect lies entirely inside this rectangle (shared edges count as inside).
     */
    public boolean contains(RectangleF rect)
    {
        return x <= rect.x && rect.x + rect.width <= x + width
            && y <= rect.y && rect.y + rect.height <= y + height;
    }

    public boolean contains(float px, float py)
    {
        return x <= px && px < x + width && y <= py && py < y + height;
    }

    /**
     * The overlap of a and b, or EMPTY when they do not overlap.
     */
    public static RectangleF intersect(RectangleF a, RectangleF b)
    {
        float left = Math.max(a.x, b.x);
        float right = Math.min(a.x + a.width, b.x + b.width);
        float top = Math.max(a.y, b.y);
        float bottom = Math.min(a.y + a.height, b.y + b.height);
        if (right >= left && bottom >= top)
            return new RectangleF(left, top, right - left, bottom - top);
        return EMPTY.copy();
    }

    /** Makes this rectangle its overlap with rect (EMPTY when they do not overlap). */
    public void intersect(RectangleF rect)
    {
        copyFrom(intersect(this, rect));
    }

    /** Whether the two rectangles overlap in an area (touching edges do not count). */
    public boolean intersectsWith(RectangleF rect)
    {
        return rect.x < x + width && x < rect.x + rect.width && rect.y < y + height && y < rect.y + rect.height;
    }

    /** Moves the rectangle by dx, dy. */
    public void offset(float dx, float dy)
    {
        x += dx;
        y += dy;
    }

    /**
     * The smallest rectangle holding both a and b.
     */
    public static RectangleF union(RectangleF a, RectangleF b)
    {
        float left = Math.min(a.x, b.x);
        float top = Math.min(a.y, b.y);
        float right = Math.max(a.x + a.width, b.x + b.width);
        float bottom = Math.max(a.y + a.height, b.y + b.height);
        return new RectangleF(left, top, right - left, bottom - top);
    }

    /**
     * A new rectangle with all four values 0.
     */
    public static RectangleF getEmpty()
    {
        return new RectangleF();
    }

    public static boolean op_Equality(RectangleF a, RectangleF b)
    {
        return a == null ? b == null : a.equals(b);
    }

    public static RectangleF fromRectangle2D(Rectangle2D rect)
    {
        return new RectangleF(rect);
    }

    /**
     * The float rectangle of an integer rectangle (the implicit Rectangle to RectangleF conversion).
     */
    public static RectangleF to_RectangleF(com.aspose.python.pdf.internal.imaging5.Rectangle2 rect)
    {
        return new RectangleF(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    public static RectangleF fromLTRB(float left, float top, float right, float bottom)
    {
        return new RectangleF(left, top, right - left, bottom - top);
    }

    public static RectangleF fromRectI(RectI rect)
    {
        return new RectangleF(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    /**
     * The integer rectangle as floats.
     */
    public static RectangleF fromRect(Rectangle2 rect)
    {
        return new RectangleF(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    public static RectangleF fromIntRect(Rectangle2 rect)
    {
        return fromRect(rect);
    }

    public Rectangle2D toRectangle2D()
    {
        return new Rectangle2D.Float(x, y, width, height);
    }

    public static Rectangle2D toAwtRect(RectangleF rect)
    {
        return rect.toRectangle2D();
    }

    /**
     * A copy of this rectangle (the value is copied, as for the other copy methods).
     */
    public RectangleF toRect()
    {
        return copy();
    }

    public void copyFrom(RectangleF source)
    {
        source.copyTo(this);
    }

    public RectangleF cloneRect()
    {
        return copy();
    }

    public RectangleF deepClone()
    {
        return copy();
    }

    public RectangleF toRectF()
    {
        return copy();
    }

    public void copyTo(RectangleF target)
    {
        target.x = x;
        target.y = y;
        target.width = width;
        target.height = height;
    }

    public RectangleF copy()
    {
        RectangleF clone = new RectangleF();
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
        copyTo((RectangleF)o);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (!(obj instanceof RectangleF))
            return false;
        RectangleF r = (RectangleF)obj;
        return r.x == x && r.y == y && r.width == width && r.height == height;
    }

    @Override
    public int hashCode()
    {
        return (int)x ^ (((int)y << 13) | ((int)y >>> 19)) ^ (((int)width << 26) | ((int)width >>> 6))
            ^ (((int)height << 7) | ((int)height >>> 25));
    }

    @Override
    public String toString()
    {
        return StringHelper.format("{{X={0},Y={1},Width={2},Height={3}}}", x, y, width, height);
    }
}
