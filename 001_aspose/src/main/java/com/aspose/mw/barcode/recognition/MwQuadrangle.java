package com.aspose.mw.barcode.recognition;

import com.aspose.barcode.barcoderecognition.Quadrilateral;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

import java.awt.Point;
import java.awt.Rectangle;

/**
 * Defines quadrangle structure
 */
public class MwQuadrangle extends MwJavaWrapper<Quadrilateral>
{
    /**
     * Inititalises the instance of the MwQuadrangle class
     * @param leftTop {x, y} - left top point
     * @param rightTop {x, y} - right top point
     * @param rightBottom {x, y} - right bottom point
     * @param leftBottom {x, y} - left bottom point
     * @throws MwBarcodeException
     */
    public MwQuadrangle(int[] leftTop, int[] rightTop, int[] rightBottom, int[] leftBottom) throws MwBarcodeException
    {
        // Each int[] must be exactly {x, y}; toPoint rejects null or other lengths with
        // IllegalArgumentException. The values are copied into new Points, so later changes to the
        // caller's arrays do not affect this quadrangle.
        super(new Quadrilateral(toPoint(leftTop),
                toPoint(rightTop),
                toPoint(rightBottom),
                toPoint(leftBottom)));
    }

    /**
     * Initializes the instance of the MwQuadrangle class from the native quadrangle instance
     * @param quadrangle native quadrangle
     * @throws MwBarcodeException
     */
    MwQuadrangle(Quadrilateral quadrangle) throws MwBarcodeException
    {
        super(quadrangle);
    }

    /**
     * Initializes the instance of the MwQuadrangle class from MwQuadrangle instance
     * @param quadrangle MwQuadrangle
     * @throws MwBarcodeException
     */
    public MwQuadrangle(MwQuadrangle quadrangle) throws MwBarcodeException
    {
        // Builds a new native quadrangle from the other one's four corners.
        super(new Quadrilateral(quadrangle.getNativeObject().getLeftTop(),
                quadrangle.getNativeObject().getRightTop(),
                quadrangle.getNativeObject().getRightBottom(),
                quadrangle.getNativeObject().getLeftBottom()));
    }

    /**
     * Gets and sets the left top point
     * @return {x, y} - left top point
     */
    public int[] getLeftTop()
    {
        // Each call returns a fresh array, so changing it does not move the corner; use the setter
        // instead.
        return toIntArray(getNativeObject().getLeftTop());
    }

    public void setLeftTop(int[] value)
    {
        getNativeObject().setLeftTop(toPoint(value));
    }

    /**
     * Gets and sets the right top point
     * @return {x, y} - right top point
     */
    public int[] getRightTop()
    {
        return toIntArray(getNativeObject().getRightTop());
    }

    public void setRightTop(int[] value)
    {
        getNativeObject().setRightTop(toPoint(value));
    }

    /**
     * Gets and sets the right bottom point
     * @return {x, y} - right bottom point
     */
    public int[] getRightBottom()
    {
        return toIntArray(getNativeObject().getRightBottom());
    }

    public void setRightBottom(int[] value)
    {
        getNativeObject().setRightBottom(toPoint(value));
    }

    /**
     * Gets and sets the left bottom point
     * @return {x, y} - left bottom point
     */
    public int[] getLeftBottom()
    {
        return toIntArray(getNativeObject().getLeftBottom());
    }

    public void setLeftBottom(int[] value)
    {
        getNativeObject().setLeftBottom(toPoint(value));
    }

    /**
     * Gets value indicating that MwQuadrangle is empty
     * @return true if the quadrangle is empty; otherwise, false
     */
    public boolean isEmpty()
    {
        return getNativeObject().isEmpty();
    }

    /**
     * Determines whether a quadrangle contains the specified point.
     * @param point the point {x, y}
     * @return true if point inside quadrangle; otherwise, false
     */
    public boolean containsPoint(int[] point)
    {
        // A null point or a wrong length throws IllegalArgumentException via toPoint.
        return getNativeObject().containsPoint(toPoint(point));
    }

    /**
     * Determines whether a quadrangle contains the specified point.
     * @param x the x coordinate
     * @param y the y coordinate
     * @return true if point inside quadrangle; otherwise, false
     */
    public boolean contains(int x, int y)
    {
        return getNativeObject().containsCoordinates(x, y);
    }

    /**
     * Checks if current quadrangle contains specified one
     * @param quad quadrangle to check
     * @return true if current quadrangle contains specified one; otherwise, false
     */
    public boolean contains(MwQuadrangle quad)
    {
        // This is checked explicitly because quad.getNativeObject() would otherwise fail without a
        // message.
        if (quad == null)
        {
            throw new IllegalArgumentException("quad cannot be null");
        }
        Quadrilateral other = quad.getNativeObject();
        return getNativeObject().containsPoint(other.getLeftTop())
                && getNativeObject().containsPoint(other.getRightTop())
                && getNativeObject().containsPoint(other.getRightBottom())
                && getNativeObject().containsPoint(other.getLeftBottom());
    }

    /**
     * rect must be {x, y, width, height}, for example {10, 20, 30, 40}; any other length throws.
     */
    public boolean containsRectangle(int[] rect)
    {
        Rectangle r = toRectangle(rect);
        return contains(r.x, r.y) && contains(r.x + r.width, r.y)
                && contains(r.x + r.width, r.y + r.height) && contains(r.x, r.y + r.height);
    }

    /**
     * Returns false for null instead of throwing, unlike the parameter classes.
     */
    public boolean equals(MwQuadrangle obj)
    {
        return obj != null && getNativeObject().equals(obj.getNativeObject());
    }

    /**
     * This is null-aware: two nulls are equal, and one null against a non-null is not.
     */
    public static boolean op_Equality(MwQuadrangle first, MwQuadrangle second)
    {
        if (first != null && second != null)
        {
            return first.getNativeObject().equals(second.getNativeObject());
        }
        return first == second;
    }

    public static boolean op_Inequality(MwQuadrangle first, MwQuadrangle second)
    {
        return !op_Equality(first, second);
    }


    /// <returns>Returns {x,y,width,height}</returns>
    public int[] getBoundingRectangle()
    {
        return toIntArray(getNativeObject().getBounds());
    }

    /**
     * Rebuilds the quadrangle from int arrays, so the clone gets its own Point instances. clone
     * cannot declare the checked MwBarcodeException, so that exception is wrapped unchecked.
     */
    @Override
    public MwQuadrangle clone()
    {
        try {
            return new MwQuadrangle(getLeftTop(),
                    getRightTop(),
                    getRightBottom(),
                    getLeftBottom());
        } catch (MwBarcodeException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * No extra initialization is needed.
     */
    @Override
    protected void init() throws MwBarcodeException { }

    /**
     * Static two-argument form with the same null rules as op_Equality.
     */
    public static boolean equals(MwQuadrangle obj1, MwQuadrangle obj2)
    {
        return op_Equality(obj1, obj2);
    }

    private static Point toPoint(int[] point)
    {
        if (point == null)
        {
            throw new IllegalArgumentException("Point cannot be null");
        }
        if (point.length != 2)
        {
            throw new IllegalArgumentException("Point must contain exactly 2 values: x and y");
        }
        return new Point(point[0], point[1]);
    }

    /**
     * Returns null for a null point.
     */
    private static int[] toIntArray(Point point)
    {
        if (point == null)
            return null;
        return new int[] { point.x, point.y };
    }

    private static Rectangle toRectangle(int[] point)
    {
        if (point == null)
        {
            throw new IllegalArgumentException("Rectangle cannot be null");
        }
        if (point.length != 4)
        {
            throw new IllegalArgumentException("Rectangle must contain exactly 4 values: x, y, width and height");
        }
        return new Rectangle(point[0], point[1], point[2], point[3]);
    }

    /**
     * Returns null for a null rectangle; otherwise the array is {x, y, width, height}.
     */
    private static int[] toIntArray(Rectangle rectangle)
    {
        if (rectangle == null)
            return null;
        return new int[] { rectangle.x, rectangle.y, rectangle.width, rectangle.height };
    }
}
