/*
 * Represents a four-sided region by four mutable corner points. It can be built from points,
 * another Quad or an axis-aligned rectangle, and it converts to rectangles, a corner list or a
 * homography. Constructors copy the given points, so later changes to them don't reach the Quad,
 * and getCorners also hands out copies. Edge lengths are plain coordinate differences, so they can
 * be zero or negative for a skewed or empty region.
 */
package com.aspose.python.barcode.internal.common;

import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.filter2.ClampedPointTransform;
import com.aspose.python.barcode.internal.filter2.Homography;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;

/**
 * Four-corner quadrilateral.
 *
 * <p>Holds four named corners; {@link #getCorners()} returns them in the order
 * {@code [topLeft, topRight, bottomRight, bottomLeft]}.
 */
public class Quad {

    public IntPoint topLeft = new IntPoint();
    public IntPoint topRight = new IntPoint();
    public IntPoint bottomLeft = new IntPoint();
    public IntPoint bottomRight = new IntPoint();

    /**
     * Returns true unless all four corners report isEmpty; one non-empty corner is enough.
     */
    public boolean isValid() { return !(topLeft.isEmpty() && topRight.isEmpty() && bottomLeft.isEmpty() && bottomRight.isEmpty());}
    public int getLeftHeight() { return this.bottomLeft.getY() - this.topLeft.getY();}
    public int getRightHeight() { return this.bottomRight.getY() - this.topRight.getY();}
    public int getTopWidth() { return this.topRight.getX() - this.topLeft.getX(); }
    public int getBottomWidth() { return this.bottomRight.getX() - this.bottomLeft.getX(); }

    public Quad() { }

    /**
     * Copy constructor.
     */
    public Quad(Quad source) {
        this(source.topLeft, source.topRight,
             source.bottomLeft, source.bottomRight);
    }

    /**
     * Corners arrive as top-left, top-right, bottom-left, bottom-right, which differs from the
     * order getCorners returns.
     */
    public Quad(IntPoint topLeft, IntPoint topRight, IntPoint bottomLeft, IntPoint bottomRight) {
        this.topLeft = topLeft.copy(); this.topRight = topRight.copy();
        this.bottomLeft = bottomLeft.copy(); this.bottomRight = bottomRight.copy();
    }

    public Quad(IntRect field) {
        this(new IntPoint(field.getX(), field.getY()),
        new IntPoint(field.getX() + field.getWidth(), field.getY()),
        new IntPoint(field.getX(), field.getY() + field.getHeight()),
        new IntPoint(field.getX() + field.getWidth(), field.getY() + field.getHeight()));
    }

    public IntPoint [] getCorners() {
        IntPoint [] res = new IntPoint[4];
        res[0] = topLeft.copy(); res[1] = topRight.copy(); res[2] = bottomRight.copy(); res[3] = bottomLeft.copy();
        return res;
    }

    public GenericList2<IntPoint> getCornerPolygon() {
        IntPoint [] corners = getCorners();
        return new GenericList2<IntPoint>(SystemArray.wrap(corners));
    }

    /**
     * Uses only topLeft, the x of topRight and the y of bottomLeft, so bottomRight and any skew
     * are ignored.
     */
    public IntRect toRect() {
        return new IntRect(this.topLeft.getX(), this.topLeft.getY(), this.topRight.getX() - this.topLeft.getX(), this.bottomLeft.getY() - this.topLeft.getY());
    }

    /**
     * Width and height count both end pixels: corners with x from 2 to 10 give x 2 and width 9.
     */
    public IntRect getBoundingBox() {
        int xMax = 0, yMax = 0, xMin = Integer.MAX_VALUE, yMin = Integer.MAX_VALUE;
        IntPoint[] corners = getCorners();
        for(int i = 0; i < corners.length; i++) {
            IntPoint p = corners[i];
            if (p.getX() > xMax) xMax = p.getX();
            if (p.getY() > yMax) yMax = p.getY();
            if (p.getX() < xMin) xMin = p.getX();
            if (p.getY() < yMin) yMin = p.getY();
        }
        return new IntRect(xMin, yMin, xMax - xMin + 1, yMax - yMin + 1);
    }

    /**
     * Quad(IntRect) puts the right edge at x + width, so the right corners land at xMax + 1 and
     * the bottom ones at yMax + 1. With x from 2 to 10, the right corners sit at 11.
     */
    public Quad getBoundingQuad() {
        IntRect field = getBoundingBox();
        return new Quad(field);
    }

    /**
     * Pairs the rectangle corners (0,0), (ud,0), (ud,vd), (0,vd) with topLeft, topRight,
     * bottomRight and bottomLeft through Homography.fromCorners, then gives the transform the size
     * of original as its bounds.
     */
    public ClampedPointTransform toTransform(ByteBitmap original, float ud, float vd) {
        ClampedPointTransform transform = new ClampedPointTransform(Homography
            .fromCorners(0f, 0f, ud,0f, ud, vd, 0f, vd,   topLeft.getX(), topLeft.getY(), topRight.getX(), topRight.getY(), bottomRight.getX(), bottomRight.getY(), bottomLeft.getX(), bottomLeft.getY()));
        transform.setBounds(original.width,  original.height);
        return transform;

    }
}
