/*
 * Static geometry helpers for distances, angle conversion, bounding and union rectangles,
 * midpoints, centres and centroids, points on an ellipse, and a tolerant floating-point
 * comparison. Several have both integer Point2/Rectangle2 and float PointF/RectangleF overloads.
 * Null arrays and matrices are rejected with ArgumentNullException, and empty arrays give the
 * type's empty value. angle and pointAtAngle share one quadrant rule; pointAtAngle applies it
 * through the private angleOf, which takes the two distances already computed.
 */
package com.aspose.python.pdf.internal.imaging.internal.rendering;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.graphics.Point2;

public final class GeometryUtils {
    public static final float tolerance = 1e-4f;

    /**
     * Rounds a size up to the next multiple of 4: for 5, 5 % 4 = 1, so 3 bytes are added to give
     * 8; for 8, 4 - 0 = 4, which means no padding, so 8 is returned unchanged.
     */
    public static long padToFourBytes(long entrySize) {
        long additionalBytes = (4L - (entrySize & 0xFFFFFFFFL) % 4L) & 0xFFFFFFFFL;
        // When padding is added, the sum is masked to the low 32 bits.
        if ((additionalBytes & 0xFFFFFFFFL) != 4)
            entrySize = (entrySize & 0xFFFFFFFFL) + (additionalBytes & 0xFFFFFFFFL) & 0xFFFFFFFFL;

        return entrySize;
    }

    public static double distance(PointF p1, PointF p2) {
        // Euclidean distance, so (0,0) to (3,4) is sqrt(9 + 16) = 5.
        return MathUtils.sqrt(MathUtils.pow(p1.getX() - p2.getX(), 2) + MathUtils.pow(p1.getY() - p2.getY(), 2));
    }

    public static double toRadians(double degree) {
        return degrees2radians * degree;
    }

    public static double toDegrees(double radian) {
        return radians2degrees * radian;
    }

    public static RectangleF boundingRect(PointF p1, PointF p2) {
        // Orders the coordinates so the two points may be any opposite corners: (5,1) and (2,4)
        // give left 2, top 1, right 5, bottom 4.
        return RectangleF.fromLTRB(MathUtils.min(p1.getX(), p2.getX()),
                MathUtils.min(p1.getY(), p2.getY()),
                MathUtils.max(p1.getX(), p2.getX()),
                MathUtils.max(p1.getY(), p2.getY()));
    }

    public static Rectangle2 boundingRect(Point2 p1, Point2 p2) {
        return Rectangle2.fromLeftTopRightBottom(MathUtils.min(p1.getX(), p2.getX()),
                MathUtils.min(p1.getY(), p2.getY()),
                MathUtils.max(p1.getX(), p2.getX()),
                MathUtils.max(p1.getY(), p2.getY()));
    }

    public static Point2 midpoint(Point2 p1, Point2 p2) {
        // Integer division truncates toward zero, so (1,0) and (2,0) give x = 1, and (-3,0) and
        // (0,0) give x = -1.
        return new Point2((p1.getX() + p2.getX()) / 2, (p1.getY() + p2.getY()) / 2);
    }

    public static PointF midpoint(PointF p1, PointF p2) {
        return new PointF((p1.getX() + p2.getX()) / 2, (p1.getY() + p2.getY()) / 2);
    }

    public static Point2 center(Rectangle2 rect) {
        // Uses the same truncating integer division as the Point2 midpoint.
        return new Point2((rect.getLeft() + rect.getRight()) / 2, (rect.getTop() + rect.getBottom()) / 2);
    }

    public static PointF center(RectangleF rect) {
        return new PointF((rect.getLeft() + rect.getRight()) / 2,
                (rect.getTop() + rect.getBottom()) / 2);
    }

    public static PointF centroid(PointF[] points) {
        if (points == null)
            throw new ArgumentNullException("points");

        // Takes the arithmetic mean of the coordinates, summed in float; an empty array returns
        // PointF.getEmpty() instead of dividing by a zero length, which would give NaN.
        if (points.length > 0) {
            float x = 0;
            float y = 0;
            for (PointF p : points) {
                x += p.getX();
                y += p.getY();
            }

            return new PointF(x / points.length,
                    y / points.length);
        }

        return PointF.getEmpty();
    }

    public static Rectangle2 bounds(Point2[] points) {
        if (points == null)
            throw new ArgumentNullException("points");

        if (points.length == 0) {
            return Rectangle2.getEmpty();
        }

        // The sentinels start inverted so the first point sets all four limits.
        int minX = Integer.MAX_VALUE;
        int maxX = Integer.MIN_VALUE;
        int maxY = Integer.MIN_VALUE;
        int minY = Integer.MAX_VALUE;

        for (Point2 p : points) {
            if (p.getX() < minX)
                minX = p.getX();
            if (p.getX() > maxX)
                maxX = p.getX();
            if (p.getY() > maxY)
                maxY = p.getY();
            if (p.getY() < minY)
                minY = p.getY();
        }
        return Rectangle2.fromLeftTopRightBottom(minX, minY, maxX, maxY);
    }

    public static RectangleF transformedBounds(PointF[] points, Matrix2 matrix) {
        if (matrix == null) {
            throw new ArgumentNullException("matrix");
        }

        // Points go through the matrix first, then the float bounds overload finds the box around
        // the transformed points.
        matrix.transformPoints(points);
        return GeometryUtils.bounds(points);
    }

    public static RectangleF bounds(PointF[] points) {
        if (points == null) {
            throw new ArgumentNullException("points");
        }
        if (points.length == 0) {
            return RectangleF.getEmpty();
        }

        // Float.MIN_VALUE is the smallest positive float, so -Float.MAX_VALUE is used as the
        // starting maximum, which any finite coordinate, negative ones included, replaces.
        float minX = Float.MAX_VALUE;
        float maxX = -Float.MAX_VALUE;
        float maxY = -Float.MAX_VALUE;
        float minY = Float.MAX_VALUE;

        for (PointF p : points) {
            if (p.getX() < minX) {
                minX = p.getX();
            }
            if (p.getX() > maxX) {
                maxX = p.getX();
            }
            if (p.getY() > maxY) {
                maxY = p.getY();
            }
            if (p.getY() < minY) {
                minY = p.getY();
            }
        }
        return RectangleF.fromLTRB(minX, minY, maxX, maxY);
    }

    public static RectangleF union(RectangleF[] rectangles) {
        if (rectangles == null) {
            throw new ArgumentNullException("rectangles");
        }
        // Empty rectangles are skipped. The first non-empty one is copied into result and later
        // ones are unioned with it, so with no non-empty input the result stays empty.
        RectangleF result = RectangleF.getEmpty().copy();
        for (RectangleF r : rectangles) {
            if (!r.isEmpty()) {
                if (result.isEmpty())
                    r.CloneTo(result);
                else
                    RectangleF.union(r.copy(), result.copy()).CloneTo(result);
            }
        }

        return result;
    }

    public static PointF pointOnEllipse(RectangleF rect, double degrees) {
        // Parametric ellipse inscribed in rect with semi-axes a and b around its centre; for a 10
        // by 4 rectangle at (0,0), 90 degrees gives cos near 0 and sin 1, so about (5, 4).
        double a = rect.getWidth() / 2;
        double b = rect.getHeight() / 2;
        double phi = GeometryUtils.toRadians(degrees);

        return new PointF((float) (MathUtils.cos(phi) * a) + rect.getLeft() + rect.getWidth() / 2,
                (float) (MathUtils.sin(phi) * b) + rect.getTop() + rect.getHeight() / 2);
    }

    /**
     * Returns 0 when p1 lies straight right of p0 at the same y, or when p1 or p2 coincides with
     * p0. Otherwise a p1 left of p0 is mirrored: p0=(0,0), p1=(-1,0) gives asin(0)=0, so PI.
     */
    public static double angle(PointF p0, PointF p1, PointF p2) {
        double alpha = 0;
        if (!(p0.getX() < p1.getX() && p0.getY() == p1.getY())) {
            double a = GeometryUtils.distance(p0.Clone(), p1.Clone());
            double b = GeometryUtils.distance(p0.Clone(), p2.Clone());

            if (a > 0 && b > 0) {
                // asin yields -PI/2..PI/2 and the mirroring maps left-side points to PI/2..3PI/2,
                // so the result lies in -PI/2..3PI/2; p2 matters only through the requirement that
                // its distance b be positive.
                alpha = MathUtils.asin((p1.getY() - p0.getY()) / a);
                if (p1.getX() < p0.getX()) {
                    alpha = Math.PI - alpha;
                }
            }
        }
        return alpha;
    }

    public static PointF pointAtAngle(PointF p0, PointF p1, PointF p2, double alpha) {
        // a and b act as the full ellipse axes measured from p0, and the ellipse is centred on the
        // midpoint of p1 and p2; with p0 (0,0), p1 (4,0), p2 (0,2) and alpha 0, t is 0 and m is
        // (2,1), giving (2 + 2, 1 + 0) = (4,1).
        double a = GeometryUtils.distance(p0.Clone(), p1.Clone());
        double b = GeometryUtils.distance(p0.Clone(), p2.Clone());
        double a2 = a / 2;
        double b2 = b / 2;
        double t = GeometryUtils.angleOf(p0.Clone(), p1.Clone(), a, b);

        // alpha is in degrees and is converted before being added to the base angle t, which is
        // already in radians.
        double phi = GeometryUtils.toRadians(alpha) + t;
        PointF m = GeometryUtils.midpoint(p2.Clone(), p1.Clone()).Clone();

        return new PointF((float) (MathUtils.cos(phi) * a2 + m.getX()), (float) (MathUtils.sin(phi) * b2 + m.getY()));
    }

    /**
     * Same rule as angle, but it takes the distances the caller has already computed instead of
     * measuring them again.
     */
    private static double angleOf(PointF p0, PointF p1, double a, double b) {
        double alpha = 0;
        if (!(p0.getX() < p1.getX() && p0.getY() == p1.getY())) {
            if (a > 0 && b > 0) {
                alpha = MathUtils.asin((p1.getY() - p0.getY()) / a);
                if (p1.getX() < p0.getX()) {
                    alpha = Math.PI - alpha;
                }
            }
        }
        return alpha;
    }

    public static boolean approxEquals(double a, double b) {
        // Default relative tolerance of 1e-5.
        return approxEquals(a, b, 1e-5);
    }

    // Relative comparison, falling back to an absolute one near zero
    public static boolean approxEquals(double a, double b, double epsilon) {
        final double absA = MathUtils.abs(a);
        final double absB = MathUtils.abs(b);
        final double diff = MathUtils.abs(a - b);

        // Exact equality is checked first, which also makes equal infinities compare true.
        if (a == b)
            return true;
        else if (a == 0 || b == 0 || (absA + absB < Double.MIN_NORMAL)) {
            // The absolute limit is epsilon times the smallest normal double, so 0 against 1e-300
            // is unequal, because 1e-300 is far above about 2.2e-313.
            return diff < (epsilon * Double.MIN_NORMAL);
        } else {
            // Capping the sum at Double.MAX_VALUE keeps the divisor finite when absA + absB
            // overflows; for 1 and 1.000001 the ratio is about 5e-7, under 1e-5, so they are
            // equal.
            return diff / MathUtils.min((absA + absB), Double.MAX_VALUE) < epsilon;
        }
    }

    private GeometryUtils() {
    }

    private static final double degrees2radians = Math.PI / 180;
    private static final double radians2degrees = 180 / Math.PI;
}
