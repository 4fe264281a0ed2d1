package com.aspose.python.pdf.internal.imaging.internal.shapes2;


import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;

/**
 * Bezier Segment.
* <p>
* It represents a cubic Bezier curve with a start point, an end point and two control points.
 */
public class BezierSegment2 extends ContainerNode implements Transformable, BoundsComputable 
{
    /**
     * Every setter and constructor writes into this instance with copyTo instead of storing the
     * caller's object. getPoints hands out this same live instance.
     */
    private BezierSegment points = new BezierSegment();
    private Color2 color = Color2.DEFAULT;

    /**
     * Initializes a new instance of the "ApsBezierSegment" class.
     */
    public BezierSegment2() 
    {
       
    }

    /**
     * Initializes a new instance of the "ApsBezierSegment" class.
     * 
     * @param color The color of the segment.
     */
    public BezierSegment2(Color2 color) 
    {
        this.color = color;
    }

    /**
     * Initializes a new instance of the "ApsBezierSegment" class.
     * 
     * @param points The points defining bezier segment.
     */
    public BezierSegment2(BezierSegment points) 
    {
        // Only the coordinates are taken; the caller's BezierSegment is not kept, so later changes
        // to it do not reach this segment.
        points.copyTo(this.points);
    }

    /**
     * Initializes a new instance of the "ApsBezierSegment" class.
     * 
     * @param points The points defining bezier segment.
     * @param color The color of the segment.
     */
    public BezierSegment2(final BezierSegment points, Color2 color) {
        this(points);
        this.color = color;
    }

    /**
     * Initializes a new instance of the "ApsBezierSegment" class.
     * 
     * @param startPoint The start point of the bezier curve.
     * @param controlPoint1 The 1st control point of the bezier curve.
     * @param controlPoint2 The 2nd control point of the bezier curve.
     * @param endPoint The end point of the bezier curve.
     */
    public BezierSegment2(
            final FloatPoint startPoint,
            final FloatPoint controlPoint1,
            final FloatPoint controlPoint2,
            final FloatPoint endPoint) {
        // Replaces the instance made by the field initializer.
        points = new BezierSegment();
        points.setStart(startPoint);
        points.setControl1(controlPoint1);
        points.setControl2(controlPoint2);
        points.setEnd(endPoint);
    }

    /**
     * Initializes a new instance of the "ApsBezierSegment" class.
     * 
     * @param startPoint The start point of the bezier curve.
     * @param controlPoint1 The 1st control point of the bezier curve.
     * @param controlPoint2 The 2nd control point of the bezier curve.
     * @param endPoint The end point of the bezier curve.
     * @param color The color of the segment.
     */
    public BezierSegment2(
            final FloatPoint startPoint,
            final FloatPoint controlPoint1,
            final FloatPoint controlPoint2,
            final FloatPoint endPoint,
            Color2 color) {
        this(startPoint, controlPoint1, controlPoint2, endPoint);
        this.color = color;
    }

    /**
     * Initializes a new instance of the "ApsBezierSegment" class.
     * 
     * @param points Start,control1,control2,end points.
     */
    public BezierSegment2(final FloatPoint[] points) {
        // The array must hold at least four points, in the order start, control1, control2, end. A
        // shorter array throws ArrayIndexOutOfBoundsException, and points after index 3 are
        // ignored.
        this(points[0], points[1], points[2], points[3]);
    }

    /**
     * Initializes a new instance of the "ApsBezierSegment" class.
     * 
     * @param points Start,control1,control2,end points.
     * @param color The color of the segment.
     */
    public BezierSegment2(final FloatPoint[] points, Color2 color) {
        this(points[0], points[1], points[2], points[3], color);
    }

    /**
     * Initializes a new instance of the "ApsBezierSegment" class.
     * 
     * @param startPoint The start point of the bezier curve.
     * @param controlPoint The control point of the bezier curve.
     * @param endPoint The end point of the bezier curve.
     */
    public BezierSegment2(
            final FloatPoint startPoint, final FloatPoint controlPoint, final FloatPoint endPoint) {
        points = new BezierSegment(startPoint, controlPoint, endPoint);
    }

    /**
     * Initializes a new instance of the "ApsBezierSegment" class.
     * 
     * @param startPoint The start point of the bezier curve.
     * @param controlPoint The control point of the bezier curve.
     * @param endPoint The end point of the bezier curve.
     * @param color The color of the segment.
     */
    public BezierSegment2(
            final FloatPoint startPoint,
            final FloatPoint controlPoint,
            final FloatPoint endPoint,
            Color2 color) {
        this(startPoint, controlPoint, endPoint);
        this.color = color;
    }

    /**
     * Gets the points.
     * 
     * @return The points of segment.
     */
    public BezierSegment getPoints() {
        // This is the internal instance, so changes made through it change this segment.
        return points;
    }

    /**
     * Copies the points of the specified object to the internal storage.
     * 
     * @param points The segment to take the points from.
     */
    public void setPoints(BezierSegment points) {
        points.copyTo(this.points);
    }

    /**
     * Accepts the specified visitor if this element is visible.
     * 
     * @param visitor The visitor.
     */
    @Override
    public void acceptVisitor(ElementVisitor visitor) {
        if (isEnabled()) {
            visitor.visitBezierSegment(this);
        }
    }

    /**
     * Applies transform matrix and modifies the point fields.
     * 
     * @param matrix The transform matrix.
     */
    @Override
    public void transform(Matrix2 matrix) {
        // The four points are copied into a scratch array so the matrix can transform them in one
        // call. The results are then written back in the same order: start, control1, control2,
        // end.
        FloatPoint[] transformed = {points.getStart().copy(), points.getControl1().copy(),
                points.getControl2().copy(), points.getEnd().copy()};
        matrix.transformPoints(transformed);
        points.setStart(transformed[0]);
        points.setControl1(transformed[1]);
        points.setControl2(transformed[2]);
        points.setEnd(transformed[3]);
    }

    /**
     * Makes a deep copy of the element.
     * 
     * @return The copy of the element.
     */
    public ContainerNode copy() 
    {
        // Fresh FloatPoint objects are built so the copy shares no point instances with this
        // segment. The color reference is passed as is.
        BezierSegment segment = new BezierSegment();
        segment.setStart(new FloatPoint(points.getStart().getX(), points.getStart().getY()));
        segment.setEnd(new FloatPoint(points.getEnd().getX(), points.getEnd().getY()));
        segment.setControl1(new FloatPoint(points.getControl1().getX(), points.getControl1().getY()));
        segment.setControl2(new FloatPoint(points.getControl2().getX(), points.getControl2().getY()));
        
        BezierSegment2 res = new BezierSegment2(segment, color);
        segment.copyTo(res.points);
        
        return res;
    }

    /**
     * Computes the bounds.
     * 
     * @param min The minimum.
     * @param max The maximum.
     * @param matrix The matrix.
     */
    @Override
    public void computeBounds(FloatPoint[] min, FloatPoint[] max, Matrix2 matrix) 
    {
        // The box comes from the flattened curve samples, not from the control points. Control
        // points that lie off the curve do not widen it unless the curve passes near them.
        float maxX = 0.0f;
        float maxY = 0.0f;
        float minX = 0.0f;
        float minY = 0.0f;
        // Seeds min and max from the first sample. flatten always returns at least the x = 0
        // sample for four points, so the seed is always taken.
        boolean first = true;
        FloatPoint[] samples = flatten(new FloatPoint[]{points.getStart(), points.getControl1(), points.getControl2(), points.getEnd()});
        if (matrix != null) {
            matrix.transformPoints(samples);
        }
        for (FloatPoint p : samples) {
            if (first) {
                maxX = p.getX();
                maxY = p.getY();
                minX = p.getX();
                minY = p.getY();
                first = false;
            } else {
                if (p.getX() > maxX) {
                    maxX = p.getX();
                }
                if (p.getY() > maxY) {
                    maxY = p.getY();
                }
                if (p.getX() < minX) {
                    minX = p.getX();
                }
                if (p.getY() < minY) {
                    minY = p.getY();
                }
            }
        }
        // min and max act as output parameters. Each array needs a non-null point at index 0.
        min[0].setX(minX);
        min[0].setY(minY);
        max[0].setX(maxX);
        max[0].setY(maxY);

    }

    /**
     * Gets the color.
     * 
     * @return The color.
     */
    public Color2 getColor() {
        return color;
    }

    /**
     * Sets the color.
     * 
     * @param value The value.
     */
    public void setColor(Color2 value) 
    {
        this.color = value;
    }

    /**
     * Calculates point on bezier curve.
     * 
     * @param x The curve parameter.
     * @param p0 The p0.
     * @param p1 The p1.
     * @param p2 The p2.
     * @param p3 The p3.
     * @return The point.
     */
    static FloatPoint bezierPoint(double x, FloatPoint p0, FloatPoint p1, FloatPoint p2, FloatPoint p3) {
        // Bernstein form of a cubic: (1-x)^3*p0 + 3(1-x)^2*x*p1 + 3(1-x)*x^2*p2 + x^3*p3. At x =
        // 0.5 the weights are 0.125, 0.375, 0.375 and 0.125. x = 0 gives p0 and x = 1 gives p3.
        // The sum is computed in double and narrowed to float.
        FloatPoint pf = new FloatPoint();
        final double X3 = x * x * x;
        final double X2 = x * x;
        final double OX = (1.0 - x);
        final double OX3 = OX * OX * OX;
        final double OX2 = OX * OX;

        pf.setX((float)(OX3 * p0.getX() + 3.0 * OX2 * x * p1.getX() + 3.0 * OX * X2 * p2.getX() + X3 * p3.getX()));
        pf.setY((float)(OX3 * p0.getY() + 3.0 * OX2 * x * p1.getY() + 3.0 * OX * X2 * p2.getY() + X3 * p3.getY()));
        return pf;
    }


    /**
     * Flattens bezier curve using bezier mathematical equation.
     * 
     * @param points The points defining curves.
     * @return Array of points defining the curve.
     */
    static FloatPoint[] flatten(final FloatPoint[] points) {
        // The count must be 3n+1: 4 points for one curve, 7 for two. An empty array gives (0-1)%3
        // = -1 in Java and also throws. A single point gives zero curves and an empty result.
        if ((points.length - 1) % 3 != 0) {
            throw new ArgumentException(StringHelper.concat(new String[]{"The number of points is not correct, count= ",
                                    IntFormatter.format(points.length),
                                    " The count MUST be one more than three times the number of curves to be drawn, because " +
                                    "each Bezier curve requires two control points and an endpoint, " +
                                    "and the initial curve requires an additional starting point."}));
        }

        // The step depends on the length of the control polygon. Under 100 units it is 0.1, giving
        // about 11 samples per curve; otherwise it is 0.01, giving about 101.
        final double INC_STEP_MOST = 0.01;

        final double INC_STEP_FEW = 0.1;
        final int length = (points.length - 1) / 3;
        final ObjectList<FloatPoint> flatPoints = new ObjectList<FloatPoint>();
        // A copy is used because line 356 overwrites startPoint with each curve's end. Using
        // points[0] directly would change the caller's array.
        FloatPoint startPoint = points[0].copy();
        int i2 = 1;
        for (int i = 0; i < length; i++) {

            // i2 walks the control1, control2, end triples that follow the shared start point.
            FloatPoint cp1 = points[i2++];
            FloatPoint cp2 = points[i2++];
            FloatPoint endPoint = points[i2++];
            double distance = 0;

            distance += distance(startPoint, cp1);
            distance += distance(cp1, cp2);
            distance += distance(cp2, endPoint);

            double increment = INC_STEP_MOST;
            if (distance < 100) {
                increment = INC_STEP_FEW;
            }
            double startx = 0;
            // The limit is 1 + increment / 2, not 1, so the last sample lands at or near x = 1 even
            // though repeated addition drifts.
            double limit = 1.0 + increment / 2;
            for (double x = startx; x < limit; x += increment) {
                FloatPoint p = bezierPoint(
                        x,
                        startPoint,
                        cp1,
                        cp2,
                        endPoint);
                flatPoints.addItem(p);
            }
            // Curves are chained: each end point becomes the start of the next curve. Each joint
            // is therefore sampled twice, once at the end of one curve and once at the start of
            // the next.
            endPoint.copyTo(startPoint);
        }
        return flatPoints.toArray(new FloatPoint[0]) ;
    }

    @Override
    public String toString() {
        // The argument order is color, start, end, control1, control2, matching placeholders {0}
        // to {4}.
        return StringHelper.format("ApsBezierSegment Color = \"{0}\","
                        + " StartPoint = \"{1}\", EndPoint = \"{2}\","
                        + " ControlPoint1 = \"{3}\", ControlPoint2 = \"{4}\"",
                new Object[]{color, points.getStart(), points.getEnd(),
                points.getControl1(), points.getControl2()});
    }

    /**
     * Euclidean distance, used only to choose the sampling step.
     */
    private static double distance(FloatPoint startPoint, FloatPoint endPoint) {
        double x = endPoint.getX() - startPoint.getX();
        double y = endPoint.getY() - startPoint.getY();

        return MathUtils.sqrt(x * x + y * y);
    }
}
