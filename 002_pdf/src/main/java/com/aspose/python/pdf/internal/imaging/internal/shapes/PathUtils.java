/*
 * Flattens vector figures into point lists and maps charset bytes to text encodings. flattenShapes
 * walks a figure's segmented shapes in order and concatenates the points each one yields. Bezier
 * shapes are sampled along their curves, polygons are taken as they are, and cubic shapes
 * contribute their four defining points without sampling. flattenBezier drives the sampling,
 * calling distance to choose a step size and cubicPoint for each sample.
 */
package com.aspose.python.pdf.internal.imaging.internal.shapes;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.imaging.internal.converters.PointConverter;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.Figure;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.graphics.SegmentedShape;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.figures.PolygonFigure;
import com.aspose.python.pdf.internal.figures.CubicFigure;
import com.aspose.python.pdf.internal.figures.BezierFigure;

public final class PathUtils
{
    private PathUtils()
    {
    }

    // Evaluates the cubic Bezier curve defined by p0..p3 at parameter t.
    private static PointF cubicPoint(double t, PointF p0, PointF p1, PointF p2, PointF p3)
    {
        PointF result = new PointF();
        double t3 = t * t * t;
        double t2 = t * t;

        // t4 is the complementary weight 1-t. The four terms are the Bernstein weights, which sum
        // to 1, so t=0 yields p0 and t=1 yields p3.
        double t4 = 1 - t;
        double t43 = t4 * t4 * t4;
        double t42 = t4 * t4;

        result.setX((float)(t43 * p0.getX()
                + 3 * t42 * t * p1.getX()
                + 3 * t4 * t2 * p2.getX()
                + t3 * p3.getX()));
        result.setY((float)(t43 * p0.getY()
                + 3 * t42 * t * p1.getY()
                + 3 * t4 * t2 * p2.getY()
                + t3 * p3.getY()));

        return result;
    }

    /// <summary>
    /// Flattens the cubic Bezier curve.
    /// </summary>
    /// <param name="points">The points.</param>
    /// <returns>The flattened points.</returns>
    /// <exception cref="ArgumentException">The number of points is not one more than three times the number of curves.</exception>
    public static PointF[] flattenBezier(PointF[] points)
    {
        // An empty array is rejected too, because -1 % 3 is -1 in Java. A single point passes with
        // zero curves and yields an empty result.
        if ((points.length - 1) % 3 != 0)
            throw new ArgumentException(StringHelper.concat(new String[]{"The number of points is not correct, count= ", IntFormatter.format(points.length), " The count MUST be one more than three times the number of curves to be drawn, because each Bezier curve requires two control points and an endpoint, and the initial curve requires an additional starting point."}));
        // For example, 7 points give 2 curves: points 0 to 3, then 3 to 6, sharing point 3.
        int curves = (points.length - 1) / 3;
        ObjectList path = new ObjectList<>();
        int step ;
        // start carries the previous curve's endpoint, so each curve after the first begins where
        // the last one ended.
        PointF start = points[0].Clone();
        int counter = 0;
        int index = 1;
        PointF c0, c1, end;
        while (counter < curves)
        {
            c0 = points[index++].Clone();
            c1 = points[index++].Clone();
            end = points[index++].Clone();
            // Short curves are sampled with a coarser step.
            step = 1;
            // The measure is the length of the control polygon, which is never shorter than the
            // curve. Below 100 units the curve gets 11 samples (t in steps of 0.1) instead of 101
            // (steps of 0.01).
            if (distance(start, c0) + distance(c0, c1) + distance(c1, end) < 100.0)
                step = 10;
            double t = 0.0D;
            // The bound sits half a step past 1 so the endpoint is still sampled when the summed
            // steps drift from exactly 1.
            while (t < 1+step * 0.005)
            {
                // The t=0 sample repeats the previous curve's last point, so joined curves produce
                // a duplicate point at each seam.
                path.addItem(cubicPoint(t, start, c0, c1, end));

                t += step * 0.01;
            }
            end.CloneTo(start);
            counter++;
        }
        return (PointF[]) path.toArray(new PointF[0]);
    }

    public static Point2[] flattenShapes(Figure shape) {
        ObjectList points = new ObjectList<>();
        SegmentedShape[] shapes = shape.getShapes();
        for (int i = 0; i < shapes.length; i++) {
            points.addRange(shapeToCurves(shapes[i]));
        }
        return (Point2[])points.toArray(new Point2[0]);
    }

    private static Point2[] shapeToCurves(SegmentedShape shape) {
        // tryCast yields null for a non-matching type, so the checks fall through in order, and a
        // shape of none of the three kinds adds no points.
        BezierFigure bezier = TypeChecks.tryCast(shape, BezierFigure.class);
        if (bezier != null) {
            return PointConverter.convert(flattenBezier(bezier.getPoints()));
        }
        PolygonFigure polygon = TypeChecks.tryCast(shape, PolygonFigure.class);
        if (polygon != null) {
            return PointConverter.convert(polygon.getPoints());
        }
        CubicFigure cubic = TypeChecks.tryCast(shape, CubicFigure.class);
        if (cubic != null) {
            // A cubic figure is returned as its four control points only, unlike a Bezier figure,
            // which is sampled.
            return PointConverter.convert(new PointF[]{cubic.getFirstPoint(), cubic.getSecondPoint(), cubic.getThirdPoint(), cubic.getFourthPoint()});
        }
        return new Point2[0];
    }

    private static double distance(PointF p1, PointF p2)
    {
        double dx = p2.getX() - p1.getX();
        double dy = p2.getY() - p1.getY();

        // Euclidean distance, used only to estimate curve length when choosing the sampling step.
        return MathUtils.sqrt(dx * dx + dy * dy);
    }

    public static CodePageEncoding getEncoding(byte charset) {
        // Case labels are signed byte values, so a charset byte of 0x80 arrives as -128; any value
        // not listed throws ArgumentOutOfRangeException.
        switch (charset) {
            case -128: return CodePageEncoding.getEncoding(932);
            // This entry and the one for 2 resolve the encoding by name rather than by code page
            // number.
            case 77: return CodePageEncoding.getEncodingByName("macintosh");
            case -127: return CodePageEncoding.getEncoding(949);
            case -126: return CodePageEncoding.getEncoding(1361);
            case -120: return CodePageEncoding.getEncoding(950);
            case -122: return CodePageEncoding.getEncoding(936);
            case -95: return CodePageEncoding.getEncoding(1253);
            case -94: return CodePageEncoding.getEncoding(1254);
            case -79: return CodePageEncoding.getEncoding(1255);
            case -78: return CodePageEncoding.getEncoding(1256);
            case -70: return CodePageEncoding.getEncoding(1257);
            case -93: return CodePageEncoding.getEncoding(1258);
            // 0 (ANSI) and 1 (default) map to the same code page.
            case 1:
            case 0: return CodePageEncoding.getEncoding(1252);
            case -18: return CodePageEncoding.getEncoding(1250);
            case -52: return CodePageEncoding.getEncoding(1251);
            case 2: return CodePageEncoding.getEncodingByName("iso-8859-1");
            case -34: return CodePageEncoding.getEncoding(874);
            case -1: return CodePageEncoding.getEncoding(437);
            default: throw new ArgumentOutOfRangeException("charset", Byte.valueOf(charset), null);
        }
    }
}
