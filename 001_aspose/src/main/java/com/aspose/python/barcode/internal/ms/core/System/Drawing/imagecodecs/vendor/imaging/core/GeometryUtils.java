/*
 * Static geometry helpers for float PointF/RectF values and integer PixelSink/PixelContext values:
 * distances, degree/radian conversion, bounding boxes, midpoints, centers, centroids, rectangle
 * union, and points on ellipses and arcs. No method keeps state between calls; each depends only
 * on its arguments, so calls may come in any order. The arc helpers build on the simpler ones.
 * arcPoint measures two distances, converts its degree offset with toRadians, takes a base angle
 * from angleFromDistances and centers the result with midpoint. ellipsePoint also goes through
 * toRadians.
 */
package com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.graphics.RectF;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class GeometryUtils {
    /**
     * Increase unaligned value to be aligned to be multiple of 4. If value already multiple of 4 it returns value itself
     *
     * @param unaligned value
     * @return aligned value
     */
    public static long roundUpToMultipleOfFour(long unaligned) {
        long result = unaligned;

        // For non-negative input this is the remainder 0..3. For example, 13 gives 1, so
        // valueToAdd becomes 3 and the result is 16.
        long mod = NumberUtil.convertToLong(unaligned, 10) % 4L;
        long valueToAdd = 4 - NumberUtil.convertToLong(mod, 10);

        // A remainder of 0 makes valueToAdd exactly 4, so this test leaves an aligned value such
        // as 12 as it is instead of pushing it to 16.
        if (NumberUtil.convertBoxedToLong(Long.valueOf(valueToAdd), 10) != 4) {
            result = NumberUtil.convertToLong(NumberUtil.convertToLong(result, 10) + NumberUtil.convertToLong(valueToAdd, 10), 10);
        }

        return result;
    }

    /**
     * Euclidean distance between the points: from (0,0) to (3,4) it is sqrt(9 + 16) = 5.
     */
    public static double distance(final PointF p1, final PointF p2) {
        return MathHelper.sqrt(
                MathHelper.pow(p1.getX() - p2.getX(), 2.0) +
                        MathHelper.pow(p1.getY() - p2.getY(), 2.0));
    }

    /**
     * Example: 180 degrees gives PI, and 90 gives PI/2.
     */
    public static double toRadians(final double degrees) {
        return Math.PI / 180 * degrees;
    }

    public static double toDegrees(final double radians) {
        return 180 / Math.PI * radians;
    }

    /**
     * Normalizes two corners given in any order. For example, (5,1) and (2,4) give left 2, top 1,
     * right 5, bottom 4.
     */
    public static RectF boundsOf(final PointF p1, final PointF p2) {
        return RectF.fromLTRB(
                MathHelper.min(p1.getX(), p2.getX()),
                MathHelper.min(p1.getY(), p2.getY()),
                MathHelper.max(p1.getX(), p2.getX()),
                MathHelper.max(p1.getY(), p2.getY()));
    }

    /**
     * Integer counterpart of the PointF overload: it builds a PixelContext from two PixelSink
     * corners in any order.
     */
    public static PixelContext boundsOf(final PixelSink p1, final PixelSink p2) {
        return PixelContext.fromLTRB(
                MathHelper.min(p1.getX(), p2.getX()),
                MathHelper.min(p1.getY(), p2.getY()),
                MathHelper.max(p1.getX(), p2.getX()),
                MathHelper.max(p1.getY(), p2.getY()));
    }

    /**
     * The coordinates are ints, so the division truncates: (1,3) and (2,4) give (1,3), not
     * (1.5,3.5).
     */
    public static PixelSink midpoint(final PixelSink p1, final PixelSink p2) {
        return new PixelSink((p1.getX() + p2.getX()) / 2,
                (p1.getY() + p2.getY()) / 2);
    }

    public static PointF midpoint(final PointF p1, final PointF p2) {
        return new PointF(
                (p1.getX() + p2.getX()) / 2,
                (p1.getY() + p2.getY()) / 2);
    }

    public static PixelSink center(final PixelContext rect) {
        return new PixelSink(
                (rect.getX() + rect.getRight()) / 2,
                (rect.getY() + rect.getBottom()) / 2);
    }

    public static PointF center(final RectF rect) {
        return new PointF(
                (rect.getX() + rect.getRight()) / 2,
                (rect.getY() + rect.getBottom()) / 2);
    }

    /**
     * Arithmetic mean of the points, summed in float; for example, (0,0) and (2,4) give (1,2). A
     * null array throws, and an empty array returns PointF.getEmpty() rather than dividing by
     * zero.
     */
    public static PointF centroid(final PointF[] pts) {
        if (pts == null) throw new ArgumentNullException("points");
        if (pts.length > 0) {
            float cx = 0, cy = 0;

            for (PointF p : pts) {
                cx += p.getX();
                cy += p.getY();
            }

            return new PointF(cx / pts.length, cy / pts.length);
        } else return PointF.getEmpty();
    }

    public static PixelContext bounds(final PixelSink[] points) {
        if (points == null) throw new ArgumentNullException("points");
        if (points.length == 0) {
            return PixelContext.getEmpty();
        } else {
            // Sentinels that the first point always replaces, so a single point yields a
            // zero-sized rectangle at that point.
            int w0 = Integer.MAX_VALUE, h0 = Integer.MAX_VALUE;
            int w1 = Integer.MIN_VALUE, h1 = Integer.MIN_VALUE;

            for (PixelSink pt : points) {
                if (pt.getX() < w0) w0 = pt.getX();
                if (pt.getX() > w1) w1 = pt.getX();

                if (pt.getY() > h1) h1 = pt.getY();
                if (pt.getY() < h0) h0 = pt.getY();
            }

            return PixelContext.fromLTRB(w0, h0, w1, h1);
        }
    }

    public static RectF bounds(final PointF[] points) {
        if (points == null) throw new ArgumentNullException("points");
        if (points.length == 0) {
            return new RectF();
        } else {
            // -Float.MAX_VALUE is the lowest float. Float.MIN_VALUE is the smallest positive
            // value, and starting from it would lose negative maxima.
            float x0 = Float.MAX_VALUE, y0 = Float.MAX_VALUE;
            float x1 = -Float.MAX_VALUE, y1 = -Float.MAX_VALUE;

            for (PointF pt : points) {
                if (pt.getX() < x0) x0 = pt.getX();
                if (pt.getX() > x1) x1 = pt.getX();

                if (pt.getY() > y1) y1 = pt.getY();
                if (pt.getY() < y0) y0 = pt.getY();
            }

            return RectF.fromLTRB(x0, y0, x1, y1);
        }
    }

    /**
     * Empty rectangles are skipped. The first non-empty one seeds the result, and each later one
     * is merged into it through RectF.union. If there is no non-empty input, the result stays an
     * empty RectF.
     */
    public static RectF union(final RectF[] rectangles) {
        if (rectangles == null) throw new ArgumentNullException("rectangles");
        RectF res = new RectF().copy();

        for (RectF rect : rectangles) {
            if (!rect.isEmpty()) {
                if (res.isEmpty()) {
                    rect.copyTo(res);
                } else {
                    RectF.union(rect.copy(), res.copy()).copyTo(res);
                }
            }
        }

        return res;
    }

    /**
     * The angle is in degrees from the positive x axis, around the rectangle's center, with
     * semi-axes of half the width and half the height. For a 10x4 rect at the origin, 0 gives
     * (10,2) and 90 gives about (5,4).
     */
    public static PointF ellipsePoint(final RectF rect, double angle) {
        final double a = rect.getWidth() / 2.0;
        final double b = rect.getHeight() / 2.0;
        final double fi = toRadians(angle);

        return new PointF(
                NumberUtil.convertToFloat(Double.valueOf(MathHelper.cos(fi) * a), 14) + rect.getX() + rect.getWidth() / 2.0f,
                NumberUtil.convertToFloat(Double.valueOf(MathHelper.sin(fi) * b), 14) + rect.getY() + rect.getHeight() / 2.0f);
    }

    /**
     * Returns the direction of p1 as seen from p0, in radians between -PI/2 and 3PI/2. It takes
     * the asin of the vertical offset over the distance and mirrors it when p1 is to the left.
     * From the origin, p1 at (0,5) gives PI/2 and (-3,0) gives PI. p2 only matters through its
     * distance: a p2 equal to p0 gives 0.
     */
    public static double angle(final PointF p0, final PointF p1, final PointF p2) {
        if (p0.getX() < p1.getX() && p0.getY() == p1.getY()) return 0;
        double r1 = distance(p0.copy(), p1.copy());
        double r2 = distance(p0.copy(), p2.copy());
        double fi = 0;
        if (r1 > 0 && r2 > 0) {
            fi = MathHelper.asin((p1.getY() - p0.getY()) / r1);
            if (p1.getX() < p0.getX()) fi = Math.PI - fi;
        }

        return fi;
    }

    /**
     * Places a point on an ellipse centered midway between a2 and a3, with radii of half |a1a2|
     * and half |a1a3|. xfi is an offset in degrees added to the direction of a2 as seen from a1.
     */
    public static PointF arcPoint(final PointF a1, final PointF a2, final PointF a3, double xfi) {
        final double a = distance(a1.copy(), a2.copy());
        final double b = distance(a1.copy(), a3.copy());

        final double ra = a / 2;
        final double rb = b / 2;
        final double fia = angleFromDistances(a1.copy(), a2.copy(), a, b);
        final double fi = toRadians(xfi) + fia;

        final PointF ca = midpoint(a3.copy(), a2.copy()).copy();
        return new PointF(
                NumberUtil.convertToFloat(Double.valueOf(MathHelper.cos(fi) * ra + ca.getX()), 14),
                NumberUtil.convertToFloat(Double.valueOf(MathHelper.sin(fi) * rb + ca.getY()), 14));
    }

    // same as angle(), but with the two radii already computed
    private static double angleFromDistances(final PointF p0, final PointF p1, double r1, double r2) {
        double fi = 0;
        // The first clause is the negation of angle()'s early return. r2 only decides whether a
        // non-zero angle is computed; it never enters the value.
        if ((!(p0.getX() < p1.getX()) || p0.getY() != p1.getY()) && r1 > 0 && r2 > 0) {
            fi = MathHelper.asin((p1.getY() - p0.getY()) / r1);
            if (p1.getX() < p0.getX()) fi = Math.PI - fi;
        }

        return fi;
    }
}
