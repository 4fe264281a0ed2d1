/*
 * Converts an elliptical arc in endpoint form (start, end, two radii, an axis rotation in degrees,
 * large-arc and sweep flags) into at most four cubic Bézier curves and passes them to a
 * PathConsumer. drawArc calls arcToCurves, which maps the arc onto a unit circle, lets
 * computeAngle choose the segment count and per-segment rotation, sizes handles with
 * arcHandleLength and maps points back through a Matrix2. The count comes back through a
 * one-element array in which -1 and 0 flag degenerate arcs. The class also fills thirteen ellipse
 * control points for a rectangle and rescales rectangles.
 */
package com.aspose.python.pdf.internal.svg;

import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.foundation.rendering.CurveSegment;
import com.aspose.python.pdf.internal.foundation.rendering.LineSegment;
import com.aspose.python.pdf.internal.foundation.rendering.PathConsumer;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.MathHelper;

import java.util.LinkedList;
import java.util.List;

class PathArcs {
    /**
     * Relative threshold in arcHandleLength below which the handle length is taken as zero.
     */
    private static final float EPSILON = 0.000001F;

    /**
     * Expects unit vectors from the circle center to the arc's start and end; cos and sin first
     * hold their dot and cross product. The count is 1 for a small arc of at most 90° (returning
     * at once, the dot already being the cosine of the whole angle), 2 for a larger small arc, and
     * 3 or 4 for a large arc, 4 when the dot is non-negative. Otherwise the angle is wrapped by 2π
     * to match the sweep and split evenly. Example: (1,0) to (-1,0), small, sweep: dot -1, count
     * 2, angle π, step π/2, cos 0, sin 1.
     */
    private static void computeAngle(PointF startPoint, PointF endPoint,
                                     boolean largeAngle, boolean sweep, float[] cos, float[] sin, int[] pathCommand) {
        cos[0] = startPoint.getX() * endPoint.getX() + startPoint.getY() * endPoint.getY();
        sin[0] = startPoint.getX() * endPoint.getY() - startPoint.getY() * endPoint.getX();
        if (cos[0] >= 0) {
            if (largeAngle == false) {
                pathCommand[0] = 1;
                return;
            } else {
                pathCommand[0] = 4;
            }
        } else if (largeAngle) {
            pathCommand[0] = 3;
        } else {
            pathCommand[0] = 2;
        }

        float angle = TypeHelper.toFloat(MathHelper.atan2(sin[0], cos[0]), 14);
        if (sweep) {
            if (angle < 0) {
                angle += TypeHelper.toFloat(Math.PI, 14) * 2;
            }
        } else {
            if (angle > 0) {
                angle -= TypeHelper.toFloat(Math.PI, 14) * 2;
            }
        }

        final float t = angle / pathCommand[0];
        cos[0] = TypeHelper.toFloat(MathHelper.cos(t), 14);
        sin[0] = TypeHelper.toFloat(MathHelper.sin(t), 14);
    }

    /**
     * With r = 1 and cos the cosine of the segment angle θ, num is cos²(θ/2) and num1 sin²(θ/2),
     * so the result is 4(1 − cos(θ/2)) / (3 sin(θ/2)), the Bézier handle length for a circular
     * arc; a quarter turn (cos 0) gives num = num1 = 0.5 and about 0.5523. It returns 0 when
     * either square is out of range or the handle falls below EPSILON times sin(θ/2).
     */
    private static float arcHandleLength(float cos, float r) {
        float rSquared = r * r;
        float num = (rSquared + cos) / 2.0f;
        float zero = 0.0f;

        if (num < 0) {
            return zero;
        }

        float num1 = rSquared - num;
        if (num1 <= 0) {
            return zero;
        }

        num1 = TypeHelper.toFloat(MathHelper.sqrt(num1), 14);
        float num2 = TypeHelper.toFloat(MathHelper.sqrt(num), 14);

        float result;
        if ((4.0f * (r - num2) / 3.0f) <= (num1 * EPSILON)) {
            result = zero;
        } else {
            result = 4.0f * (r - num2) / num1 / 3.0f;
        }

        return result;
    }

    static void drawArc(PointF src, PointF dst, SizeF srcSize, float angle, boolean isLargeArc, boolean isSwept, PathConsumer pathConsumer) {
        int[] segments = new int[] {0};
        List<PointF> points = arcToCurves(
                src.getX(), src.getY(),
                srcSize.getWidth(), srcSize.getHeight(),
                angle,
                isLargeArc,
                isSwept,
                dst.getX(), dst.getY(), segments);

        // -1 (coincident endpoints) emits a zero-length line at src and 0 (a negligible or zero
        // radius) a straight line to dst; otherwise points holds three entries per curve, six for
        // two segments.
        switch (segments[0]) {
            case -1:
                pathConsumer.accept(new LineSegment(src.copy(), src.copy()));
                break;
            case 0:
                pathConsumer.accept(new LineSegment(src.copy(), dst.copy()));
                break;
            default:
                // The first curve starts at src and each later one at the previous group's end
                // point (i - 1), followed by its two handles and its end point.
                for (int i = 0; i < points.size(); i = i + 3) {
                    pathConsumer.accept(new CurveSegment(
                            i == 0 ? src : points.get(i - 1).copy(),
                            points.get(i).copy(),
                            points.get(i + 1).copy(),
                            points.get(i + 2).copy()));
                }
                break;
        }
    }

    /**
     * Returns true when rRef[0]² > discriminant·r, meaning the radius is not negligible. The value
     * is replaced by its absolute value only when it returns true and is negative.
     */
    private static boolean clampRoot(
            float discriminant,
            float r,
            float[] rRef) {
        // Example: with discriminant 100 and r = 1e-12, any |rRef[0]| above 1e-5 passes.
        boolean failed = rRef[0] * rRef[0] > discriminant * r;
        if (failed && rRef[0] < 0) {
            rRef[0] = -rRef[0];
        }
        return failed;
    }

    private static List<PointF> arcToCurves(
            float x1, float y1, float rx, float ry, float gamma,
            boolean largeArc, boolean sweep,
            float x2, float y2, int[] controlPoints) {
        float b = TypeHelper.toFloat(Math.PI, 14) / 180.0f;
        float zero = 1.0e-12f;
        boolean isRoundedSquare = false;
        boolean preLinear = false;

        // Stays -1 only if the coincident-endpoint test below returns.
        controlPoints[0] = -1;

        // Half the chord vector from start to end; its squared length r1sq is tested against the
        // 1e-12 threshold.
        float num1 = ((x2 - x1) / 2.0f);
        float num3 = ((y2 - y1) / 2.0f);
        float r1sq = num1 * num1 + num3 * num3;

        if (r1sq < zero) {
            return null;
        }

        float[] rx0 = {rx};
        float[] ry0 = {ry};

        // If either radius is negligible against the chord, the arc becomes a straight line with
        // count 0.
        if (!clampRoot(r1sq, zero, rx0) || !clampRoot(r1sq, zero, ry0)) {
            isRoundedSquare = true;
        }

        rx = rx0[0];
        ry = ry0[0];

        if (isRoundedSquare) {
            controlPoints[0] = 0;
            return null;
        }

        // A zero radius also ends here as a straight line.
        if (rx == 0 || ry == 0) {
            controlPoints[0] = 0;
            return null;
        }

        // Rotates the half-chord by -gamma into the ellipse's own axes, then divides by the radii
        // so the ellipse becomes a unit circle; with gamma 90 the rotated vector is (num3, -num1).
        float theta = -gamma * b;
        float cosg = TypeHelper.toFloat(MathHelper.cos(theta), 14);
        float sing = TypeHelper.toFloat(MathHelper.sin(theta), 14);
        float x = num1 * cosg - num3 * sing;
        float y = num1 * sing + num3 * cosg;
        float normX = x / rx;
        float normY = y / ry;
        float num2 = normX * normX + normY * normY;

        float cos;
        float sin;
        // num2 above 1 means the radii cannot span the chord, so both grow by sqrt(num2), leaving
        // the endpoints opposite each other, the center on the chord midpoint and a zero offset;
        // num2 = 4 doubles the radii and halves normX and normY.
        if (num2 > 1) {
            float coef = TypeHelper.toFloat(MathHelper.sqrt(num2), 14);
            rx *= coef;
            ry *= coef;
            sin = 0;
            cos = 0;
            preLinear = true;
            normX /= coef;
            normY /= coef;
        } else {
            // Offsets the center perpendicular to the half-chord by sqrt((1 − num2)/num2), on the
            // side chosen by whether the flags differ; since (1 + coef²)·num2 = 1, center1 and
            // center2 come out at unit length.
            float coef = TypeHelper.toFloat(MathHelper.sqrt((1.0f - num2) / num2), 14);
            if (largeArc != sweep) {
                cos = -coef * normY;
                sin = coef * normX;
            } else {
                cos = coef * normY;
                sin = -coef * normX;
            }
        }

        PointF center1 = new PointF(-normX - cos, -normY - sin);
        PointF center2 = new PointF(normX - cos, normY - sin);
        // Its linear part scales by the radii and rotates by gamma, and its offset is the chord
        // midpoint, mapping unit-circle points back into path space.
        Matrix2 transform = new Matrix2(
                cosg * rx,
                -sing * rx,
                sing * ry,
                cosg * ry,
                (x2 + x1) / 2,
                (y2 + y1) / 2);

        // In the scaled-up case cos and sin are zero, so there is no center offset to apply.
        if (!preLinear) {
            // shift by the center offset mapped through the linear part of the transform
            transform.translate(
                    transform.getM11() * cos + transform.getM21() * sin,
                    transform.getM12() * cos + transform.getM22() * sin,
                    1);
        }

        float[] cosTheta1 = new float[] {0};
        float[] sinTheta1 = new float[] {0};
        // Replaces the -1 in controlPoints[0] with the segment count and returns the per-segment
        // rotation.
        computeAngle(center1.copy(), center2.copy(), largeArc, sweep, cosTheta1, sinTheta1, controlPoints);

        // Handle length for one segment on the unit circle, negated for the other sweep because
        // the tangent then points the opposite way.
        float h = arcHandleLength(cosTheta1[0], 1);
        if (!sweep) {
            h = -h;
        }

        // The tangent at a unit point (x, y) is (-y, x); scaled by h it gives the first handle's
        // offset from the segment start.
        float currentStartX = -h * center1.getY();
        float currentStartY = h * center1.getX();
        List<PointF> points = new LinkedList<PointF>();

        // Runs count − 1 times: rotates the current point one step, emits first handle, second
        // handle and end point through transform, then advances center1 in place.
        for (int i = 1; i < controlPoints[0]; i++) {
            PointF newPoint = new PointF(
                    center1.getX() * cosTheta1[0] - center1.getY() * sinTheta1[0],
                    center1.getX() * sinTheta1[0] + center1.getY() * cosTheta1[0]);
            float nextControlPointX = -h * newPoint.getY();
            float nextControlPointY = h * newPoint.getX();

            points.add(transform.transform(new PointF(
                    center1.getX() + currentStartX,
                    center1.getY() + currentStartY)).copy());
            points.add(transform.transform(new PointF(
                    newPoint.getX() - nextControlPointX,
                    newPoint.getY() - nextControlPointY)).copy());
            points.add(transform.transform(newPoint.copy()).copy());

            newPoint.copyTo(center1);
            currentStartX = nextControlPointX;
            currentStartY = nextControlPointY;
        }

        // The last curve takes its second handle from center2 and its end from the untransformed
        // (x2, y2), so the path ends exactly on dst.
        PointF neg = center2.copy();
        float nextControlPointX = -h * neg.getY();
        float nextControlPointY = h * neg.getX();

        points.add(transform.transform(new PointF(
                center1.getX() + currentStartX,
                center1.getY() + currentStartY)).copy());
        points.add(transform.transform(new PointF(
                neg.getX() - nextControlPointX,
                neg.getY() - nextControlPointY)).copy());
        points.add(new PointF(x2, y2));
        return points;
    }

    /**
     * Fills thirteen existing points in place (indices 0–12 must exist) as four curves running
     * left middle, top, right middle, bottom and back, with points 0 and 12 equal. 0.2761424 is
     * half of the handle factor 0.5522848, so width × arc is the handle for a half-width radius.
     * Example: rect (0, 0, 100, 50) gives center (50, 25), handles 27.61 and 13.81, and point 2 at
     * (22.39, 0).
     */
    static void setEllipseControlPoints(RectangleF rect, PointF[] controlPoints) {
        float arc = 0.2761424f;
        SizeF toAdd = new SizeF(rect.getWidth() * arc, rect.getHeight() * arc);
        PointF center = new PointF(
                (rect.getLeft() + rect.getRight()) / 2.0f,
                (rect.getTop() + rect.getBottom()) / 2.0f);

        // move all x positions horizontally
        controlPoints[12].setX(rect.getLeft()); // left
        controlPoints[11].setX(rect.getLeft()); // left
        controlPoints[1].setX(rect.getLeft()); // left
        controlPoints[0].setX(rect.getLeft()); // left
        controlPoints[7].setX(rect.getRight()); // right
        controlPoints[6].setX(rect.getRight()); // right
        controlPoints[5].setX(rect.getRight()); // right
        controlPoints[10].setX(center.getX() - toAdd.getWidth()); // left middle
        controlPoints[2].setX(center.getX() - toAdd.getWidth()); // left middle
        controlPoints[8].setX(center.getX() + toAdd.getWidth()); // right middle
        controlPoints[4].setX(center.getX() + toAdd.getWidth()); // right middle
        controlPoints[9].setX(center.getX());
        controlPoints[3].setX(center.getX());

        // move all y positions vertically
        controlPoints[4].setY(rect.getTop()); // top
        controlPoints[3].setY(rect.getTop()); // top
        controlPoints[2].setY(rect.getTop()); // top
        controlPoints[10].setY(rect.getBottom()); // bottom
        controlPoints[9].setY(rect.getBottom()); // bottom
        controlPoints[8].setY(rect.getBottom()); // bottom
        controlPoints[11].setY(center.getY() + toAdd.getHeight()); // bottom middle
        controlPoints[7].setY(center.getY() + toAdd.getHeight()); // bottom middle
        controlPoints[5].setY(center.getY() - toAdd.getHeight()); // top middle
        controlPoints[1].setY(center.getY() - toAdd.getHeight()); // top middle
        controlPoints[6].setY(center.getY());
        controlPoints[12].setY(center.getY());
        controlPoints[0].setY(center.getY());
    }

    /**
     * Scales by sx/96 and sy/96. With sx = 72, a left of 96 becomes 72. The RectangleF is built from
     * left, top, width and height.
     */
    static RectangleF scaleRect(float sx, float sy, RectangleF rectangle)
    {
        return new RectangleF(
                sx * rectangle.getLeft() / 96.0f,
                sy * rectangle.getTop() / 96.0f,
                sx * rectangle.getWidth() / 96.0f,
                sy * rectangle.getHeight() / 96.0f);
    }
}
