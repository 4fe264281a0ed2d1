package com.aspose.python.pdf.internal.imaging.internal.geometry;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.DoubleHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.geometry.PointD;

/// <summary>
/// Class contains various geometry functions and routines.
/// </summary>
public final class GeometryUtil {
    /// <summary>
    /// Convert radians to the degrees using formula deg = rad*180/Pi.
    /// </summary>
    /// <param name="x">The number of radians.</param>
    /// <returns>Number of degrees.</returns>
    public static float toDegrees(double x) {
        // 57.29577951308232 is 180/Pi, and the result is narrowed to float. For example, Pi/2
        // gives 90.0f.
        return (float) (x * 57.29577951308232);
    }

    /// <summary>
    /// Convert degrees to the radians using formula rad = deg * Pi / 180.
    /// </summary>
    /// <param name="x">The number of degrees.</param>
    /// <returns>Number of radians.</returns>
    public static double toRadians(double x) {
        return (x * Math.PI) / 180d;
    }

    /// <summary>
    /// Get the angle beetween two lines with common start point represented by three points.
    /// </summary>
    /// <param name="p1">The first point of first line.</param>
    /// <param name="p2">The second point (common point).</param>
    /// <param name="p3">The second point of second line.</param>
    /// <returns>The angle between lines in radians.</returns>
    public static float getAngle(PointD p1, PointD p2, PointD p3) {
        // Collinear points return 0 before the division. This includes a zero-length arm, such as
        // p1 equal to p2, so acos never gets a 0 divisor.
        if (isCollinear(p1, p2, p3))
            return 0;

        // This is the dot product of vectors p2->p1 and p2->p3. Divided by the product of their
        // lengths it gives the cosine. For example, (1,0), (0,0), (0,1) gives 0/1, and acos(0) is
        // Pi/2.
        double factor = (p1.getX() - p2.getX()) * (p3.getX() - p2.getX()) + (p1.getY() - p2.getY()) * (p3.getY() - p2.getY());
        double divisor = distance(p1, p2) * distance(p2, p3);
        return (float) MathUtils.acos(factor / divisor);
    }

    /// <summary>
    /// Check if three points are collinear.
    /// </summary>
    /// <param name="p1">The point 1.</param>
    /// <param name="p2">The point 2.</param>
    /// <param name="p3">The point  3.</param>
    /// <returns><c>true</c> if specified points are collinear; otherwise, <c>false</c>.</returns>
    public static boolean isCollinear(PointD p1, PointD p2, PointD p3) {
        // This is twice the signed triangle area, tested against a fixed 0.1 that does not scale
        // with the arm lengths. For example, (0,0), (10,0), (20,0.005) gives 0.05 and counts as
        // collinear.
        return MathUtils.abs((p1.getY() - p2.getY()) * (p1.getX() - p3.getX()) -
                (p1.getY() - p3.getY()) * (p1.getX() - p2.getX())) < 0.1;
    }

    /// <summary>
    /// Check if three points are collinear within <paramref name="epsilon"/> error range.
    /// </summary>
    /// <param name="p1">The point 1.</param>
    /// <param name="p2">The point 2.</param>
    /// <param name="p3">The point  3.</param>
    /// <param name="epsilon">The epsilon.</param>
    /// <returns><c>true</c> if specified points are collinear; otherwise, <c>false</c>.</returns>
    public static boolean isCollinearWithin(PointD p1, PointD p2, PointD p3, double epsilon) {
        // The comparison is strict, so an epsilon of 0 or less never reports collinear.
        return MathUtils.abs((p1.getY() - p2.getY()) * (p1.getX() - p3.getX()) -
                (p1.getY() - p3.getY()) * (p1.getX() - p2.getX())) < epsilon;
    }

    /// <summary>
    /// Calculates intersection of two lines
    /// </summary>
    /// <param name="p1">The point 1 of line 1.</param>
    /// <param name="p2">The point 2 of line 1.</param>
    /// <param name="p3">The point 1 of line 2.</param>
    /// <param name="p4">The point 2 of line 2.</param>
    /// <returns>The point od itersection or (0, 0) in case of lines are parallel.</returns>
    public static PointD intersectLines(PointD p1, PointD p2, PointD p3, PointD p4) {
        // The one-element array receives the result. Parallel lines yield (0,0), which cannot be
        // told apart from a real crossing at the origin.
        PointD[] intersectionHolder = new PointD[1];
        tryIntersectLines(p1, p2, p3, p4, intersectionHolder);
        return intersectionHolder[0];
    }

    /// <summary>
    /// Calculates intersection of two lines
    /// </summary>
    /// <param name="x1">The x coordinate of the point 1 of line 1.</param>
    /// <param name="y1">The y coordinate of the point 1 of line 1.</param>
    /// <param name="x2">The x coordinate of the point 2 of line 1.</param>
    /// <param name="y2">The y coordinate of the point 2 of line 1.</param>
    /// <param name="x3">The x coordinate of the point 1 of line 2.</param>
    /// <param name="y3">The y coordinate of the point 1 of line 2.</param>
    /// <param name="x4">The x coordinate of the point 2 of line 2.</param>
    /// <param name="y4">The y coordinate of the point 2 of line 2.</param>
    /// <returns>The point od itersection or (0, 0) in case of lines are parallel.</returns>
    public static PointD intersectLinesRaw(double x1, double y1, double x2, double y2, double x3, double y3, double x4, double y4) {
        PointD[] intersectionHolder = new PointD[1];
        tryIntersectLinesRaw(x1, y1, x2, y2, x3, y3, x4, y4, intersectionHolder);
        return intersectionHolder[0];
    }

    /// <summary>
    /// Tries the intersection of two lines.
    /// </summary>
    /// <param name="p1">The point A1.</param>
    /// <param name="p2">The point A2.</param>
    /// <param name="p3">The point B1.</param>
    /// <param name="p4">The point B2</param>
    /// <param name="intersection">Output: The intersection.</param>
    /// <returns>True, if lines has intersection.</returns>
    public static boolean tryIntersectLines(PointD p1, PointD p2, PointD p3, PointD p4, final PointD[] intersection) {
        // Each line is put in the form A*x + B*y = C through its two points.
        double A1 = p2.getY() - p1.getY();
        double B1 = p1.getX() - p2.getX();
        double C1 = A1 * p1.getX() + B1 * p1.getY();

        double A2 = p4.getY() - p3.getY();
        double B2 = p3.getX() - p4.getX();
        double C2 = A2 * p3.getX() + B2 * p3.getY();

        // d is the determinant. It is 0 for parallel or coincident lines, and any |d| at or below
        // the threshold counts as parallel.
        double d = A1 * B2 - A2 * B1;

        if (MathUtils.abs(d) > 1.0000000116860974e-07) {
            // Cramer's rule. For example, (0,0)-(2,2) and (0,2)-(2,0) give d = -8 and the point
            // (1,1).
            intersection[0] = new PointD((B2 * C1 - B1 * C2) / d, (A1 * C2 - A2 * C1) / d);
            return true;
        } else {
            // Slot 0 is always written, so callers may read it even after a false return.
            intersection[0] = new PointD(0, 0);
            return false;
        }
    }

    /// <summary>
    /// Tries the intersection of two lines.
    /// </summary>
    /// <param name="x1">The a1 point x.</param>
    /// <param name="y1">The a1 point y.</param>
    /// <param name="x2">The a2 point x.</param>
    /// <param name="y2">The a2 point y.</param>
    /// <param name="x3">The b1 point x.</param>
    /// <param name="y3">The b1 point y.</param>
    /// <param name="x4">The b2 point x.</param>
    /// <param name="y4">The b2 point y.</param>
    /// <param name="intersection">Output: The intersection.</param>
    /// <returns>True, if lines has intersection.</returns>
    public static boolean tryIntersectLinesRaw(double x1, double y1, double x2, double y2, double x3, double y3, double x4, double y4, PointD[] intersection) {
        // This is the same computation as tryIntersectLines, taking raw coordinates.
        double A1 = y2 - y1;
        double B1 = x1 - x2;
        double C1 = A1 * x1 + B1 * y1;

        double A2 = y4 - y3;
        double B2 = x3 - x4;
        double C2 = A2 * x3 + B2 * y3;

        double d = A1 * B2 - A2 * B1;

        if (MathUtils.abs(d) > 1.0000000116860974e-07) {
            intersection[0] = new PointD((B2 * C1 - B1 * C2) / d, (A1 * C2 - A2 * C1) / d);
            return true;
        } else {
            intersection[0] = new PointD(0, 0);
            return false;
        }
    }


    /// <summary>
    /// Cross product of vector (a, b) and vector (a, c).
    /// </summary>
    /// <param name="a">Common point a.</param>
    /// <param name="b">Point b.</param>
    /// <param name="c">Point c.</param>
    /// <returns>Cross product of vector (a, b) and vector (a, c).</returns>
    public static double crossProduct(PointD a, PointD b, PointD c) {
        // The result is zero when a, b and c are collinear. Its sign tells which side of ab the
        // point c lies on.
        return (b.getX() - a.getX()) * (c.getY() - a.getY()) - (b.getY() - a.getY()) * (c.getX() - a.getX());
    }

    /// <summary>
    /// Cross product of vector (a, b) and vector (a, c), given by coordinates.
    /// </summary>
    /// <param name="x1">Common point x coordinate.</param>
    /// <param name="y1">Common point y coordinate.</param>
    /// <param name="x2">Point b x coordinate.</param>
    /// <param name="y2">Point b y coordinate.</param>
    /// <param name="x3">Point c x coordinate.</param>
    /// <param name="y3">Point c y coordinate.</param>
    /// <returns>Cross product of vector (a, b) and vector (a, c).</returns>
    public static double crossProduct(double x1, double y1, double x2, double y2, double x3, double y3) {
        return (x2 - x1) * (y3 - y1) - (y2 - y1) * (x3 - x1);
    }

    /// <summary>
    /// Distances the between points.
    /// </summary>
    /// <param name="p1">The p1.</param>
    /// <param name="p2">The p2.</param>
    /// <returns>Distance between given points.</returns>
    public static double distance(PointD p1, PointD p2) {
        return MathUtils.sqrt((p1.getX() - p2.getX()) * (p1.getX() - p2.getX()) + (p1.getY() - p2.getY()) * (p1.getY() - p2.getY()));
    }

    /// <summary>
    /// Gets the distance between given point and the line through two points.
    /// </summary>
    /// <param name="p1">The x coordinate of the point.</param>
    /// <param name="p2">The y coordinate of the point.</param>
    /// <param name="p3">The x coordinate of the first line point.</param>
    /// <param name="p4">The y coordinate of the first line point.</param>
    /// <param name="p5">The x coordinate of the second line point.</param>
    /// <param name="p6">The y coordinate of the second line point.</param>
    /// <returns>Distance between given point and the line.</returns>
    public static double distanceToLine(double p1, double p2, double p3, double p4, double p5, double p6) {
        // (p1,p2) is the point, and (p3,p4), (p5,p6) are the line points. If the line points
        // coincide, the divisor is 0 and the result is NaN or infinite.
        return MathUtils.abs(projectionFactor(p1, p2, p3, p4, p5, p6));
    }

    /// <summary>
    /// Gets the signed distance between given point and the line through two points.
    /// </summary>
    /// <param name="p1">The x coordinate of the point.</param>
    /// <param name="p2">The y coordinate of the point.</param>
    /// <param name="p3">The x coordinate of the first line point.</param>
    /// <param name="p4">The y coordinate of the first line point.</param>
    /// <param name="p5">The x coordinate of the second line point.</param>
    /// <param name="p6">The y coordinate of the second line point.</param>
    /// <returns>Signed distance between given point and the line.</returns>
    public static double projectionFactor(double p1, double p2, double p3, double p4, double p5, double p6) {
        // The numerator is a cross product, and its sign gives the side. For example, point (0,1)
        // with line (0,0)-(1,0) gives -1/1 = -1.
        return (p1 * (p6 - p4) - p2 * (p5 - p3) + p5 * p4 - p6 * p3) / MathUtils.sqrt((p3 - p5) * (p3 - p5) + (p4 - p6) * (p4 - p6));
    }

    /// <summary>
    /// Gets the min distance from the given points to the line through two points.
    /// </summary>
    /// <param name="xs">The x coordinates of the points.</param>
    /// <param name="ys">The y coordinates of the points.</param>
    /// <param name="xe">The x coordinate of the first line point.</param>
    /// <param name="ye">The y coordinate of the first line point.</param>
    /// <param name="xs2">The x coordinate of the second line point.</param>
    /// <param name="ys2">The y coordinate of the second line point.</param>
    /// <returns>Minimal distance between the points and the line.</returns>
    public static double minDistanceToPolyline(double[] xs, double[] ys, double xe, double ye, double xs2, double ys2) {
        // xs must be non-empty, and ys must be at least as long as xs. An empty xs throws on
        // xs[0].
        double d = distanceToLine(xs[0], ys[0], xe, ye, xs2, ys2);
        for (int i = 1; i < xs.length; i++) {
            double current = distanceToLine(xs[i], ys[i], xe, ye, xs2, ys2);
            if (current < d)
                d = current;
        }

        return d;
    }

    /// <summary>
    /// Gets the slope angle in degrees.
    /// </summary>
    /// <param name="s">The begin of the segment.</param>
    /// <param name="e">The end of the segment.</param>
    /// <returns>Slope angle in degrees.</returns>
    public static float getSlopeAngle(PointD s, PointD e) {
        double k;
        // Both differences below Double.MIN_VALUE means they are exactly 0: coincident points get
        // slope 0 and angle 0.
        if (MathUtils.abs(s.getY() - e.getY()) < Double.MIN_VALUE &&
                MathUtils.abs(e.getX() - s.getX()) < Double.MIN_VALUE) {
            k = 0;
        } else {
            // The y difference is s minus e, so the sign is flipped relative to the x difference.
            // A vertical segment divides by zero and gives an infinite k.
            k = (s.getY() - e.getY()) / (e.getX() - s.getX());
        }

        float angle = toDegrees(MathUtils.atan(k));
        // When isInfinity accepts k, the angle is forced to -90 whatever atan returned.
        if (DoubleHelper.isInfinity(k))
            angle = -90;
        return angle;
    }

	private GeometryUtil()
    {
        // As all methods within this class are static it is not required to create the class instances.
    }
}
