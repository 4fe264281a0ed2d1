/*
 * Models an elliptical arc inside a bounding rectangle, given as a corner origin plus a size, with
 * start and sweep angles in degrees, and converts it to cubic Bezier segments. splitIntoSegments
 * walks from the start angle in pieces of at most the given step. Each piece is built by
 * createSegment, which maps geometric angles to ellipse parameters through angleToParameter and
 * places the end points with toPoint. Center and half-size are recomputed from origin and size on
 * every call, so a change made through the setters moves every derived point.
 */
package com.aspose.python.pdf.internal.curves;

import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.SystemArray;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.units.AngleConverter;

public class ArcCurve {

    /**
     * Default largest sweep per Bezier segment, in degrees; at this step a full circle becomes 8
     * segments.
     */
    private static final float defaultStep = 45.0f;

    private com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF origin = com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF.Empty.copy();
    private SizeF size = SizeF.Empty.copy();
    private double startAngle;
    private double sweepAngle;

    public ArcCurve() {
        super();
    }

    public ArcCurve(final RectangleF rect, double startAngle, double sweep) {
        rect.getLocation().copyTo(this.origin);
        rect.getSize().copyTo(this.size);

        this.startAngle = startAngle;
        this.sweepAngle = sweep;
    }

    /**
     * Full ellipse with start 0 and sweep 360, which getSegments turns into 8 segments of 45
     * degrees each.
     */
    public ArcCurve(final RectangleF rect) {
        this(rect.copy(), 0.0, 360.0);
    }

    public com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF getStartPoint() {
        return toPoint(com.aspose.python.pdf.internal.units.AngleConverter.degreesToRadians(getStartAngle()));
    }

    public com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF getEndPoint() {
        return toPoint(com.aspose.python.pdf.internal.units.AngleConverter.degreesToRadians(getStartAngle() + getSweepAngle()));
    }

    public CubicBezier[] getSegments() {
        return splitIntoSegments(defaultStep);
    }
    
    public CubicBezier[] splitIntoSegments(float step) {
        // Number of whole steps in the sweep's magnitude; the remainder check below adds one more
        // segment for a partial last step. Example: a sweep of 90 with step 45 gives 90 / 45 = 2
        // and no extra segment.
        int count = TypeHelper.convertTo(MathHelper.abs(getSweepAngle()) / step, 14);

        // Java's % keeps the sign of the sweep, and an exact negative multiple such as -90 leaves
        // -0.0, which compares equal to 0, so negative sweeps are counted the same way as positive
        // ones.
        if (getSweepAngle() % step != 0) {
            count++;
        }

        // Caps the count at one full turn of 360 / step segments, so a sweep above 360 degrees is
        // drawn as at most one revolution; with step 45 the cap is 8.
        int segmentCount = MathHelper
                .min(count, TypeHelper.convertTo(Float.valueOf(360.0f / step), 13));
        CubicBezier[] arrangedSegments = (CubicBezier[]) SystemArray.unwrap(
                com.aspose.python.pdf.internal.ms.System.SystemArray.newArray(
                    TypeHelper.typeOf(CubicBezier.class), segmentCount));

        // start tracks the angle reached so far; direction is +1, -1 or 0 from the sign of the
        // sweep, so negative sweeps step backwards from the start angle.
        double start = getStartAngle();
        double direction = com.aspose.python.pdf.internal.ms.System.MathHelper
                .sign(getSweepAngle());

        for (int i = 0; i < segmentCount; i++) {
            // Each piece spans a full step, or the smaller distance left to the end angle for the
            // last one; for example, start 0, sweep 100 and step 45 give first pieces of 45, 45
            // and 10.
            double segmentSweep = com.aspose.python.pdf.internal.ms.System.MathHelper
                    .min(step, com.aspose.python.pdf.internal.ms.System.MathHelper
                            .abs(getStartAngle() + getSweepAngle() - start))
                    * direction;
            createSegment(start, segmentSweep).copyTo(arrangedSegments[i]);
            start += segmentSweep;
        }

        return arrangedSegments;
    }

    /**
     * Builds one Bezier for a sweep given in degrees. Both ends are converted to ellipse
     * parameters so that stretched ellipses get control points along the true tangent. nu scales
     * the tangent vector (-rx sin t, ry cos t) at each end: control1 is pushed forward from the
     * start and control2 is pulled back from the end.
     */
    private CubicBezier createSegment(double start, double sweep) {
        start = AngleConverter.degreesToRadians(start);
        sweep = AngleConverter.degreesToRadians(sweep);

        double start0 = angleToParameter(start);
        double end0 = angleToParameter(start + sweep);

        final double arcLength = end0 - start0;
        // distance of the control points along the tangents for the cubic approximation of the arc
        double nu = com.aspose.python.pdf.internal.ms.System.MathHelper
                .sin(arcLength)
                * (com.aspose.python.pdf.internal.ms.System.MathHelper
                        .sqrt(4.0 + 3.0 * com.aspose.python.pdf.internal.ms.System.MathHelper.pow(
                                com.aspose.python.pdf.internal.ms.System.MathHelper
                                        .tan(arcLength / 2.0), 2.0))
                        - 1.0)
                / 3.0;

        CubicBezier segment = new CubicBezier();
        segment.setStart(toPoint(start).copy());
        segment.setEnd(toPoint(start + sweep).copy());

        segment.setControl1(new com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF(
                (float) (segment.getStart().getX()
                        - nu * getHalfSize().getWidth()
                                * MathHelper.sin(start0)),
                (float) (segment.getStart().getY() + nu
                        * getHalfSize().getHeight() * MathHelper.cos(start0))));

        segment.setControl2(new com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF(
                (float) (segment.getEnd().getX()
                        + nu * getHalfSize().getWidth() * MathHelper.sin(end0)),
                (float) (segment.getEnd().getY() - nu * getHalfSize().getHeight()
                        * MathHelper.cos(end0))));
        return segment;
    }

    /**
     * Returns the point on the ellipse for a geometric angle in radians. The angle is first turned
     * into the ellipse parameter t, and the point is center + (rx cos t, ry sin t). For a circle t
     * equals the angle, so angle 0 gives center + (rx, 0).
     */
    private com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF toPoint(double angle) {
        double radian = angleToParameter(angle);

        return new com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF(
                (float) (getCenter().getX()
                        + getHalfSize().getWidth() * com.aspose.python.pdf.internal.ms.System.MathHelper
                                .cos(radian)),
                (float) (getCenter().getY() + getHalfSize().getHeight() *
                        com.aspose.python.pdf.internal.ms.System.MathHelper
                                .sin(radian)));
    }

    /**
     * Maps a geometric angle to the ellipse parameter t whose point lies on the ray at that angle,
     * using atan2(sin/ry, cos/rx); the result lies in (-pi, pi]. Example: rx 2, ry 1 and angle 45
     * degrees give atan2(0.707, 0.354), about 63.4 degrees, whose point (0.894, 0.894) lies on the
     * 45-degree ray.
     */
    private double angleToParameter(double angle) {
        return MathHelper
                .atan2(1.0 / getHalfSize().getHeight()
                        * com.aspose.python.pdf.internal.ms.System.MathHelper
                                .sin(angle),
                        1.0 / getHalfSize().getWidth()
                                * com.aspose.python.pdf.internal.ms.System.MathHelper
                                        .cos(angle));
    }

    /**
     * Returns the stored field itself rather than a new instance.
     */
    public com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF getOrigin() {
        return origin;
    }

    public void setOrigin(com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF value) {
        value.copyTo(this.origin);
    }

    public SizeF getSize() {
        return size;
    }

    public void setSize(SizeF value) {
        value.copyTo(this.size);
    }

    public double getStartAngle() {
        return startAngle;
    }

    public void setStartAngle(double value) {
        this.startAngle = value;
    }

    public double getSweepAngle() {
        return sweepAngle;
    }

    public void setSweepAngle(double value) {
        this.sweepAngle = value;
    }

    /**
     * Computed anew from size on each call; these are the radii used by every point calculation.
     */
    public SizeF getHalfSize() {
        return new SizeF(getSize().getWidth() / 2, getSize().getHeight() / 2);
    }

    /**
     * Origin plus half the size on each axis; for example, origin (10, 20) and size (100, 50) give
     * (60, 45).
     */
    public com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF getCenter() {
        return new com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF(
                (getOrigin().getX() + getHalfSize().getWidth()),
                (getOrigin().getY() + getHalfSize().getHeight()));
    }
}
