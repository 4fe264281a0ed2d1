/*
 * Turns elliptical and circular arcs into arrays of sampled points held in Matrix2 values. Every
 * point comes from buildCurveAt, which mixes the two radii with the cosine and sine of an angle in
 * degrees along two axes, then applies a rotation and the origin translation. buildCurves spaces
 * its angles by the density from segmentAngle, and sampleCurves by whole-degree steps. sweepCurves
 * fixes the axes, and arcBetween turns two end points and a bulge into a center, start angle and
 * sweep for sweepCurves.
 */
package com.aspose.python.pdf.internal.imaging.internal.geometry;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.DoubleHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.vectors.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.vectors.Matrix3;
import com.aspose.python.pdf.internal.imaging.internal.geometry.PointD;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.collections.ObjectList;

public final class ArcCurves {
    /**
     * Passes fixed axes (1, 0, 0) and (0, 0, 1), each with W of 1, to buildCurves.
     */
    public static Matrix2[] sweepCurves(float radiusX, float radiusY, Matrix2 origin, float sweepAngle, float startAngle, float xAxisRotation, int quality) {
        return buildCurves(radiusX, radiusY, origin, new Matrix2(1.0, 0.0, 0.0, 1.0), new Matrix2(0.0, 0.0, 1.0, 1.0), sweepAngle, startAngle, xAxisRotation, quality);
    }

    /**
     * Gives an empty array for a zero sweep and otherwise at least one point; the earlier points
     * step through the sweep from startAngle.
     */
    public static Matrix2[] buildCurves(float radiusX, float radiusY, Matrix2 origin, Matrix2 axisOne, Matrix2 axisTwo, float sweepAngle, float startAngle, float xAxisRotation, int quality) {
        if (sweepAngle == 0.0f) {
            return new Matrix2[0];
        }
        int extraSegment = (sweepAngle % 1.0f != 0.0f) ? 1 : 0;
        int direction = sweepAngle < 0.0f ? -1 : 1;
        float segmentHint = segmentAngle(sweepAngle, quality);
        // The hint comes from segmentAngle applied to the sweep itself, and the count is the
        // sweep's magnitude times the hint, plus one for a fractional sweep, but never below 1.
        // Example: sweep 40 at quality 2 gives hint 0.25 and 10 points, the first nine at
        // startAngle plus 0, 4, ..., 32 and the last at startAngle plus 40.
        Matrix2[] curves = new Matrix2[Math.max(1, TypeChecks.toInt32(MathUtils.abs(sweepAngle) * segmentHint + (float) extraSegment))];

        Matrix3 rawOrigin = Matrix3.createTranslation(origin.getX(), origin.getY(), origin.getZ());
        Matrix3 rotation = Matrix3.createRotation(xAxisRotation);
        float increment = segmentHint;
        for (int i = 0; i < curves.length - 1; i++) {
            // Dividing the int index by the float hint gives fractional steps; direction makes a
            // negative sweep run backwards.
            float position = (i / increment * direction) + startAngle;
            curves[i] = buildCurveAt(radiusX, radiusY, rawOrigin, axisOne, axisTwo, position, rotation);
        }

        // The last point always lands exactly on the end of the sweep.
        curves[curves.length - 1] = buildCurveAt(radiusX, radiusY, rawOrigin, axisOne, axisTwo, sweepAngle + startAngle, rotation);
        return curves;
    }

    /**
     * Returns min(1, |10 / radius|), divided by 4 for quality 1 and by 10 for quality 0, and
     * unchanged for any other quality. Example: radius 100 gives 0.1, or 0.01 at quality 0; radius
     * 5 is capped at 1. A smaller value means fewer points in buildCurves.
     */
    public static float segmentAngle(float radius, int quality) {
        float angle = MathUtils.minOf(1.0f, MathUtils.abs(10.0f / radius));
        if (quality == 1) {
            angle /= 4.0f;
        } else if (quality == 0) {
            angle /= 10.0f;
        }
        return angle;
    }

    public static Matrix2[] sampleCurves(float radiusX, float radiusY, Matrix2 origin, Matrix2 axisOne, Matrix2 axisTwo, float startAngle, float endAngle, int count) {
        int startDegree = TypeChecks.toInt32(MathUtils.round((double) GeometryUtil.toDegrees(startAngle), 0));
        int endDegree = TypeChecks.toInt32(MathUtils.round((double) GeometryUtil.toDegrees(endAngle), 0));
        // Start and end become whole degrees through GeometryUtil.toDegrees and rounding, and the
        // step is the span over count - 1, rounded and at least 1. Example: a span of 0 to 90 with
        // count 4 gives step 30 and points at 0, 30, 60 and 90; an end below the start gives an
        // empty array.
        int step = TypeChecks.toInt32(MathUtils.max(MathUtils.round((double) (endDegree - startDegree) / (count - 1), 0), 1.0d));
        ObjectList<Matrix2> results = new ObjectList<Matrix2>();

        Matrix3 rawOrigin = Matrix3.createTranslation(origin.getX(), origin.getY(), origin.getZ());
        for (int degree = startDegree; degree <= endDegree; degree += step) {
            results.addItem(buildCurve(radiusX, radiusY, rawOrigin, axisOne, axisTwo, degree));
        }

        return results.<Matrix2>toArray(new Matrix2[0]);
    }

    private static Matrix2 buildCurve(float radiusX, float radiusY, Matrix3 rawOrigin, Matrix2 axisOne, Matrix2 axisTwo, float degree) {
        return buildCurveAt(radiusX, radiusY, rawOrigin, axisOne, axisTwo, degree, Matrix3.createRotation(0.0d));
    }

    /**
     * Computes radiusX times cos times axisOne plus radiusY times sin times the Matrix2.cross
     * result of axisTwo and axisOne, sets W to 1, then multiplies by the rotation before the
     * origin translation.
     */
    private static Matrix2 buildCurveAt(float radiusX, float radiusY, Matrix3 rawOrigin, Matrix2 axisOne, Matrix2 axisTwo, float degree, Matrix3 rotation) {
        Matrix2 curve = new Matrix2();
        Matrix2 secondVector = Matrix2.cross(axisTwo, axisOne);

        double sinTheta = MathUtils.sin((degree * 3.141592653589793d) / 180.0d);
        double cosTheta = MathUtils.cos((degree * 3.141592653589793d) / 180.0d);

        curve.setX((float) ((radiusX * cosTheta * axisOne.getX()) + (radiusY * sinTheta * secondVector.getX())));
        curve.setY((float) ((radiusX * cosTheta * axisOne.getY()) + (radiusY * sinTheta * secondVector.getY())));
        curve.setZ((float) ((radiusX * cosTheta * axisOne.getZ()) + (radiusY * sinTheta * secondVector.getZ())));
        curve.setW(1.0d);

        curve.multiply(rotation);
        curve.multiply(rawOrigin);
        return curve;
    }

    /**
     * Returns null when start and end coincide within 1e-13; otherwise samples the circular arc
     * between them whose included angle is four times atan(bulge), with the bulge's sign choosing
     * the side.
     */
    public static Matrix2[] arcBetween(Matrix2 start, Matrix2 end, double bulge, int quality) {
        double epsilon = 1.0E-13d;

        int startIsLeft = start.getX() < end.getX() ? 1 : 0;
        if (MathUtils.abs(start.getX() - end.getX()) < epsilon) {
            startIsLeft = start.getY() < end.getY() ? 1 : 0;
            if (MathUtils.abs(start.getY() - end.getY()) < epsilon) {
                return null;
            }
        }

        // The bulge is the tangent of a quarter of the included angle.
        double totalAngle = 4.0d * MathUtils.atan(bulge);
        double chordLen = Matrix2.distance(start, end);
        // apothem equals bulge times half the chord, and radius follows from it, keeping the
        // bulge's sign until its absolute value is taken for sampling. Example: chord 2 with bulge
        // 1 gives apothem 1, radius 1, deltaMagnitude 0 and a center at the chord midpoint.
        double apothem = (MathUtils.tan(totalAngle / 4.0d) * chordLen) / 2.0d;
        double radius = ((4.0d * apothem * apothem) + (chordLen * chordLen)) / (8.0d * apothem);

        int sign = 1;
        if (bulge < 0.0d) {
            sign = -1;
        }

        double dx = (end.getX() - start.getX()) / chordLen;
        double dy = (end.getY() - start.getY()) / chordLen;

        double deltaMagnitude = (radius * radius) - ((chordLen * chordLen) / 4.0d);
        deltaMagnitude = MathUtils.sqrt(deltaMagnitude);

        // A radius squared just below a quarter of the chord squared makes sqrt return NaN, which
        // is treated as 0.
        if (DoubleHelper.isNaN(deltaMagnitude)) {
            deltaMagnitude = 0.0d;
        }

        double centerX = ((start.getX() + end.getX()) / 2.0d) - (sign * deltaMagnitude * dy);
        double centerY = ((start.getY() + end.getY()) / 2.0d) + (sign * deltaMagnitude * dx);

        // When the apothem exceeds the radius, as with a bulge above 1, the center moves to the
        // other side of the chord.
        if (MathUtils.abs(radius) < MathUtils.abs(apothem)) {
            centerX = ((start.getX() + end.getX()) / 2.0d) + (sign * deltaMagnitude * dy);
            centerY = ((start.getY() + end.getY()) / 2.0d) - (sign * deltaMagnitude * dx);
        }

        double chordAngle = GeometryUtil.getSlopeAngle(new PointD(start.getX(), start.getY()), new PointD(end.getX(), end.getY()));
        Matrix2 center = new Matrix2(centerX, centerY, 0.0d, 1.0d);

        double sweepDegrees = GeometryUtil.toDegrees(totalAngle);
        double currentAngle = -chordAngle - (sign * (180.0d - sweepDegrees) / 2.0d);
        double delta = -sign * sweepDegrees;

        // These branches may move the start to the other end with the sweep negated, which covers
        // the same arc from the opposite direction.
        if (startIsLeft == 0) {
            if (MathUtils.abs(currentAngle) < 180.0d) {
                currentAngle += 180.0d;
                if (currentAngle < 0.0d) {
                    currentAngle += delta;
                    delta *= -1.0d;
                } else if (sign > 0) {
                    currentAngle += delta;
                    delta *= -1.0d;
                }
            } else {
                currentAngle -= 180.0d;
            }
        }

        if (startIsLeft != 0 && MathUtils.abs(currentAngle) < 180.0d) {
            if (currentAngle < 0.0d) {
                currentAngle = currentAngle + 360.0d + delta;
                delta *= -1.0d;
            } else if (sign > 0) {
                currentAngle += delta;
                delta *= -1.0d;
            }
        }

        double renderRadius = MathUtils.abs(radius);
        return sweepCurves((float) renderRadius, (float) renderRadius, center, (float) delta, (float) currentAngle, 0.0f, quality);
    }

    private ArcCurves() {
    }
}
