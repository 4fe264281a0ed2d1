/*
 * Static geometry helpers for rectangle union, the viewBox-to-viewport matrix, turning quadratic
 * and elliptical-arc segments into cubic Bézier points, bounds of transformed rectangles, and
 * Bézier length. arcToBeziers is the only caller of the private helpers. clampRoot checks the
 * radii. computeArcAngles picks the segment count and the per-segment rotation. arcSegmentAngle
 * turns that rotation into a control-handle length. No state is shared between calls, since the
 * only fields are constants.
 */
package com.aspose.python.pdf.internal.geometry2;

import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGMatrix;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGPreserveAspectRatio;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGRect;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.MathHelper;

public class GeometryUtils {
    /**
     * If either argument is null the other is returned, so two nulls give null. Otherwise rect
     * itself is grown in place to cover both and then returned. Example: (0,0,10,10) with
     * (5,5,10,10) becomes (0,0,15,15).
     */
    public static SVGRect union(SVGRect rect, SVGRect other) {
        if (rect == null) {
            return other;
        }
        if (other == null) {
            return rect;
        }
        float minX = MathHelper.min(rect.getX(), other.getX());
        float minY = MathHelper.min(rect.getY(), other.getY());
        // Width and height are computed from the old x and y before setX and setY run. Moving the
        // origin first would shift rect's right and bottom edges and give a wrong size.
        rect.setWidth(MathHelper.max(rect.getX() + rect.getWidth(), other.getX() + other.getWidth()) - minX);
        rect.setHeight(MathHelper.max(rect.getY() + rect.getHeight(), other.getY() + other.getHeight()) - minY);
        rect.setX(minX);
        rect.setY(minY);
        return rect;
    }

    /**
     * Builds the matrix that maps a viewBox point p to translate + scale·p in the viewport.
     * Example: viewBox 0 0 100 100 into a 200×100 viewport at 0,0 starts with scaleX 2 and scaleY
     * 1.
     */
    public static SVGMatrix viewBoxTransform(SVGRect viewBox, SVGRect viewport, SVGPreserveAspectRatio aspectRatio) {
        float scaleX = viewport.getWidth() / viewBox.getWidth();
        float scaleY = viewport.getHeight() / viewBox.getHeight();

        // Align value 1 keeps the non-uniform scaling
        if ((aspectRatio.getAlign() & 0xFFFF) != 1) {
            // Code 2 takes the larger scale, so the content covers the viewport. Code 1 takes the
            // smaller, so the content fits inside. In the example, code 1 makes both scales 1.
            switch (aspectRatio.getMeetOrSlice()) {
                case 2:
                    scaleX = scaleY = MathHelper.max(scaleX, scaleY);
                    break;
                case 1:
                    scaleX = scaleY = MathHelper.min(scaleX, scaleY);
            }
        }

        // The base translation puts the viewBox origin on the viewport origin, and the switches
        // below add all or half of the spare space on each axis.
        float translateX = viewport.getX() - viewBox.getX() * scaleX;
        float translateY = viewport.getY() - viewBox.getY() * scaleY;

        // Codes 3, 6 and 9 add half the spare width, and 4, 7 and 10 add all of it. With code 6,
        // the example gives translateX (200 − 100)/2 = 50.
        switch (aspectRatio.getAlign()) {
            case 3:
            case 6:
            case 9:
                translateX += (viewport.getWidth() - viewBox.getWidth() * scaleX) / 2.0f;
                break;
            case 4:
            case 7:
            case 10:
                translateX += viewport.getWidth() - viewBox.getWidth() * scaleX;
        }

        // The vertical counterpart: codes 5, 6 and 7 add half the spare height, and 8, 9 and 10
        // add all of it.
        switch (aspectRatio.getAlign()) {
            case 5:
            case 6:
            case 7:
                translateY += (viewport.getHeight() - viewBox.getHeight() * scaleY) / 2;
                break;
            case 8:
            case 9:
            case 10:
                translateY += viewport.getHeight() - viewBox.getHeight() * scaleY;
        }

        // The matrix starts as a pure translation and is then scaled, so the scale applies to the
        // point before the translation is added.
        SVGMatrix matrix = new SVGMatrix(1, 0, 0, 1, translateX, translateY);

        return matrix.scaleNonUniform(scaleX, scaleY);
    }

    /**
     * Raises a quadratic curve to a cubic by placing each cubic control two-thirds of the way from
     * an end point toward the quadratic control. Example: (0,0), (3,3), (6,0) give (2,2) and
     * (4,2).
     */
    public static PointF[] quadToCubicControls(PointF start, PointF control, PointF end) {
        PointF[] controls = new PointF[2];
        controls[0] = new PointF(
                (1f / 3f) * start.getX() + (2f / 3f) * control.getX(),
                (1f / 3f) * start.getY() + (2f / 3f) * control.getY()
        );
        controls[1] = new PointF(
                (2f / 3f) * control.getX() + (1f / 3f) * end.getX(),
                (2f / 3f) * control.getY() + (1f / 3f) * end.getY()
        );

        return controls;
    }

    /**
     * Relative tolerance in arcSegmentAngle: a handle no larger than this fraction of the tangent
     * length counts as zero.
     */
    private static final float EPSILON = 1e-6f;

    /**
     * Converts an elliptical arc into cubic Bezier points; arcStatus receives the segment count.
     */
    public static GenericList<PointF> arcToBeziers(float x1, float y1, float rx, float ry, float xAxisRotation,
                                                   boolean largeArc, boolean sweep, float x2, float y2, int[] arcStatus) {
        float radius = 0;
        float startAngle = 0;
        final float RAD_DEGREE = 0.017453292f;
        final float REQUIRED_EPSILON = 1e-12f;

        // Stays −1 only for coincident end points, and 0 marks unusable radii. Otherwise
        // computeArcAngles sets 1 to 4, the segment count. The list then holds three points per
        // segment and omits the start point.
        arcStatus[0] = -1;

        // Compute the half distance between the current and the final point
        float dx2 = (x2 - x1) / 2.0f;
        float dy2 = (y2 - y1) / 2.0f;

        // Convert angle to radians
        xAxisRotation = xAxisRotation * RAD_DEGREE;

        float norm = dx2 * dx2 + dy2 * dy2;

        // If the two end points are identical we return nothing
        if (norm < REQUIRED_EPSILON) {
            return null;
        }

        // Radii go in one-element arrays so clampRoot can rewrite them. A radius whose square is
        // at most norm·1e-12 fails and yields status 0. A larger negative radius is replaced by its
        // absolute value.
        float[] radiusX = new float[]{rx};
        float[] radiusY = new float[]{ry};
        boolean fail = !clampRoot(norm, REQUIRED_EPSILON, radiusX) ||
                !clampRoot(norm, REQUIRED_EPSILON, radiusY);
        rx = radiusX[0];
        ry = radiusY[0];

        if (fail) {
            arcStatus[0] = 0;
            return null;
        }

        // A zero radius gives no arc
        if (rx == 0.0f || ry == 0.0f) {
            arcStatus[0] = 0;
            return null;
        }

        // X Axis Rotation
        float rotation = -xAxisRotation;
        float cos = (float) MathHelper.cos(rotation);
        float sin = (float) MathHelper.sin(rotation);

        // Rotates the half-difference vector into the ellipse's own axes.
        float x1p = (dx2 * cos) - (dy2 * sin);
        float y1p = (dx2 * sin) + (dy2 * cos);

        // Step 2 : compute (cxp, cyp)
        boolean fullArc = false;
        float cxp;
        float cyp;

        // Dividing by the radii maps the ellipse onto the unit circle, where norm is the squared
        // distance from the midpoint to an end point.
        x1p /= rx;
        y1p /= ry;
        norm = x1p * x1p + y1p * y1p;

        // Above 1 the radii cannot span both points, so they are scaled up by √norm and the center
        // sits at the midpoint. Example: rx = ry = 1 with points (0,0) and (4,0) gives x1p 2 and
        // norm 4, so the radii become 2 and x1p becomes 1.
        if (norm > 1.0f) {
            norm = (float) MathHelper.sqrt(norm);
            rx *= norm;
            ry *= norm;
            cyp = 0.0f;
            cxp = 0.0f;
            fullArc = true;

            x1p /= norm;
            y1p /= norm;
        } else {
            // Distance from the midpoint to the center in unit space. Unequal largeArc and sweep
            // flags put the center on one side of the chord, and equal flags put it on the other.
            float factor = (float) MathHelper.sqrt((1 - norm) / norm);

            if (largeArc != sweep) {
                cxp = -factor * y1p;
                cyp = factor * x1p;
            } else {
                cxp = factor * y1p;
                cyp = -factor * x1p;
            }
        }

        // Unit-circle vectors from the center to the start and end points.
        PointF startVec = new PointF(-x1p - cxp, -y1p - cyp);
        PointF endVec = new PointF(x1p - cxp, y1p - cyp);
        Matrix2 transform = new Matrix2(cos * rx, -sin * rx, sin * ry, cos * ry, (x2 + x1) / 2f, (y2 + y1) / 2f);

        if (!fullArc) {
            // Moves the origin onto the ellipse center by passing (cxp, cyp) through the linear
            // part. With fullArc the midpoint already is the center.
            transform.translate(transform.getM11() * cxp + transform.getM21() * cyp,
                    transform.getM12() * cxp + transform.getM22() * cyp, 1);
        }

        float[] cosSweep = new float[]{0};
        float[] sinSweep = new float[]{0};
        // Copies are passed. Afterwards cos and sin hold the per-segment rotation, and a single
        // segment keeps the raw dot and cross products, which equal cos and sin for unit vectors.
        computeArcAngles(startVec.copy(), endVec.copy(), largeArc, sweep, cosSweep, sinSweep, arcStatus);

        cos = cosSweep[0];
        sin = sinSweep[0];
        // The handle length is negated when sweep is false, so the control points follow the
        // direction of travel.
        float cosphi = arcSegmentAngle(cos, 1);
        if (!sweep) {
            cosphi = -cosphi;
        }

        // The tangent at v is (−v.y, v.x). Scaled by cosphi, it gives the offset from an end point
        // to its control point.
        float sphi = -cosphi * startVec.getY();
        float tphi = cosphi * startVec.getX();
        PointF[] segments = new PointF[2];
        GenericList<PointF> bez = new GenericList<PointF>();

        // The loop runs status − 1 times, each time rotating startVec one segment forward. The
        // final segment is emitted below so that it lands on endVec.
        for (int i = 1; i < arcStatus[0]; i++) {
            PointF currPoint = new PointF(startVec.getX() * cos - startVec.getY() * sin, startVec.getX() * sin + startVec.getY() * cos);
            float sphi1 = -cosphi * currPoint.getY();
            float tphi1 = cosphi * currPoint.getX();

            // first control point
            segments[0] = new PointF(startVec.getX() + sphi, startVec.getY() + tphi);
            // second control point
            segments[1] = new PointF(currPoint.getX() - sphi1, currPoint.getY() - tphi1);
            bez.addItem(transform.transformPoint(segments[0]).copy());
            bez.addItem(transform.transformPoint(segments[1]).copy());
            bez.addItem(transform.transformPoint(currPoint.copy()).copy());

            currPoint.copyTo(startVec);
            sphi = sphi1;
            tphi = tphi1;
        }

        float sphi1 = -cosphi * endVec.getY();
        float tphi1 = cosphi * endVec.getX();
        segments[0] = new PointF(startVec.getX() + sphi, startVec.getY() + tphi);
        segments[1] = new PointF(endVec.getX() - sphi1, endVec.getY() - tphi1);
        bez.addItem(transform.transformPoint(segments[0]).copy());
        bez.addItem(transform.transformPoint(segments[1]).copy());
        // The exact requested end point is appended instead of a transformed endVec, so the path
        // ends on (x2, y2).
        bez.addItem(new PointF(x2, y2));

        return bez;
    }

    /**
     * Returns true only when result² exceeds num·limit. Only then is a negative value replaced by
     * its absolute value; otherwise it is left as given.
     */
    private static boolean clampRoot(float num, float limit, float[] result) {
        float tmp = (result[0] * result[0]);
        boolean large = tmp > (num * limit);

        if (large) {
            if (result[0] < 0) {
                result[0] = -result[0];
            }
        }

        return large;
    }

    /**
     * With r = 1 and cosx = cos θ, denom is cos²(θ/2), axis is cos(θ/2) and tangLen is sin(θ/2).
     * The result is therefore 4(1 − cos(θ/2))/(3 sin(θ/2)). Example: θ = 90° gives about 0.5523,
     * and near-zero angles give 0.
     */
    private static float arcSegmentAngle(float cosx, float r) {
        float denom = (r * r + cosx) / 2.0f;

        if (denom < 0.0f) {
            return 0.0f;
        }

        float tangLen2 = r * r - denom;

        if (tangLen2 <= 0.0f) {
            return 0.0f;
        }

        float tangLen = (float) MathHelper.sqrt(tangLen2);
        float axis = (float) MathHelper.sqrt(denom);
        float num = 4 * (r - axis);

        if (num / 3.0f <= tangLen * EPSILON) {
            return 0.0f;
        }

        return 4 * (r - axis) / tangLen / 3;
    }

    /**
     * All four corners are mapped, so the box encloses the region under scaling, translation,
     * rotation and skew.
     */
    public static RectangleF transformBounds(RectangleF region, Matrix2 matrix) {
        // Corners go top-left, top-right, bottom-right, bottom-left. Taking the min and max over
        // all four means a 45° rotation of a 10×10 square yields a box about 14.14 wide.
        FloatPoint[] corners = new FloatPoint[]{region.getLocation(),
                new FloatPoint(region.getRight(), region.getLocation().getY()),
                new FloatPoint(region.getRight(), region.getBottom()),
                new FloatPoint(region.getLocation().getX(), region.getBottom())};
        matrix.transformPoints(corners);

        return RectangleF.fromLTRB(
                MathHelper.min(MathHelper.min(corners[0].getX(), corners[1].getX()), MathHelper.min(corners[2].getX(), corners[3].getX())),
                MathHelper.min(MathHelper.min(corners[0].getY(), corners[1].getY()), MathHelper.min(corners[2].getY(), corners[3].getY())),
                MathHelper.max(MathHelper.max(corners[0].getX(), corners[1].getX()), MathHelper.max(corners[2].getX(), corners[3].getX())),
                MathHelper.max(MathHelper.max(corners[0].getY(), corners[1].getY()), MathHelper.max(corners[2].getY(), corners[3].getY()))
        );
    }

    private static void computeArcAngles(PointF startVec, PointF endVec, boolean largeArc, boolean sweep,
                                         float[] cosa, float[] sina, int[] status) {
        cosa[0] = startVec.getX() * endVec.getX() + startVec.getY() * endVec.getY();
        sina[0] = startVec.getX() * endVec.getY() - startVec.getY() * endVec.getX();

        // Gives 1 segment for a small arc whose end vectors are at most 90° apart and 2 for a
        // small arc beyond that. A large arc gets 3 when the vectors are over 90° apart and 4
        // otherwise.
        if (cosa[0] >= 0) {
            // Regular case
            if (largeArc) {
                status[0] = 4;
            } else {
                status[0] = 1;
                return;
            }
        } else {
            // Vector point into more than 90deg
            status[0] = largeArc ? 3 : 2;
        }

        float alpha = (float) MathHelper.atan2(sina[0], cosa[0]);
        // atan2 gives the short signed angle, which becomes the full travel in the sweep
        // direction. Example: −π/2 with sweep becomes 3π/2, and 4 segments give 3π/8 each.
        float sw = sweep ? ((alpha < 0) ? ((float) Math.PI * 2f + alpha) : alpha) :
                ((alpha > 0) ? (alpha - (float) Math.PI * 2f) : alpha);

        sw /= status[0];
        cosa[0] = (float) MathHelper.cos(sw);
        sina[0] = (float) MathHelper.sin(sw);
    }

    /**
     * The tolerance of 0.001 per axis is inclusive, so the test uses a square rather than a
     * circle. For instance, (0,0) and (0.001,0.001) count as equal.
     */
    public static boolean pointsEqual(PointF first, PointF second) {
        return MathHelper.abs(first.getX() - second.getX()) <= 1e-3f && MathHelper.abs(first.getY() - second.getY()) <= 1e-3f;
    }

    /**
     * Returns 2·center − point, so (1,2) mirrored about (3,3) gives (5,4).
     */
    public static PointF reflectPoint(PointF point, PointF center) {
        return new PointF(
                center.getX() + (center.getX() - point.getX()),
                center.getY() + (center.getY() - point.getY())
        );
    }

    private static final double ARC_STEP = 0.05;

    public static double distance(double x1, double y1, double x2, double y2) {
        double dx = x1 - x2;
        double dy = y1 - y2;

        return MathHelper.sqrt(dx * dx + dy * dy);
    }

    public static double pointDistance(PointF p1, PointF p2) {
        return distance(p1.getX(), p1.getY(), p2.getX(), p2.getY());
    }

    /**
     * Power form of a cubic Bézier, evaluated one coordinate at a time. t = 0 yields p0 and t = 1
     * yields p3.
     */
    public static double cubicBezier(double p0, double p1, double p2, double p3, double t) {
        return (p3 - 3 * p2 + 3 * p1 - p0) * MathHelper.pow(t, 3) +
                (3 * p2 - 6 * p1 + 3 * p0) * MathHelper.pow(t, 2) +
                (3 * p1 - 3 * p0) * t + p0;
    }

    /**
     * Sums chords sampled about every 0.05 units of control polygon length, so a polygon 10 long
     * gives step 0.005. The chord from the last sample to p4 is always added.
     */
    public static double bezierLength(PointF p1, PointF p2, PointF p3, PointF p4) {
        // A control polygon shorter than 0.05 makes step exceed 1, and coincident points make it
        // infinite. Either way the loop is skipped and only the chord p1–p4 is measured.
        double step = ARC_STEP / (pointDistance(p1, p2) + pointDistance(p2, p3) + pointDistance(p3, p4));
        double length = 0;
        double prev = 0;

        for (double t = step; t < 1; t += step) {
            length += distance(
                    cubicBezier(p1.getX(), p2.getX(), p3.getX(), p4.getX(), t),
                    cubicBezier(p1.getY(), p2.getY(), p3.getY(), p4.getY(), t),
                    cubicBezier(p1.getX(), p2.getX(), p3.getX(), p4.getX(), t - step),
                    cubicBezier(p1.getY(), p2.getY(), p3.getY(), p4.getY(), t - step)
            );
            prev = t;
        }

        length += distance(
                p4.getX(),
                p4.getY(),
                cubicBezier(p1.getX(), p2.getX(), p3.getX(), p4.getX(), prev),
                cubicBezier(p1.getY(), p2.getY(), p3.getY(), p4.getY(), prev)
        );

        return length;
    }

    /**
     * Works in degrees. Angles at most 180 apart get their plain mean, and otherwise 180 is added.
     * For example, 10 and 30 give 20, while 350 and 10 give 360.
     */
    public static double averageAngle(double alpha, double beta) {
        return MathHelper.abs(beta - alpha) <= 180 ? (alpha + beta) / 2 : 180 + (alpha + beta) / 2;
    }
}
