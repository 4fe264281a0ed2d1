package com.aspose.python.pdf.internal.imaging.internal.p777;

import com.aspose.python.pdf.internal.imaging.internal.p815.ConicCoefficients;

import java.awt.geom.AffineTransform;

/**
 * Ellipse info.
 */
public class EllipseRadii {
    /**
     * The rotation angle of canonical ellipse. For internal use only.
     */
    public final double startAngle;
    /**
     * The first radius of the canonical ellipse.
     */
    public final double radiusX;
    /**
     * The second radius of the canonical ellipse.
     */
    public final double radiusY;

    /**
     * Create ellipse info from affine matrix and scale coefficient
     */
    public EllipseRadii(float coeff, AffineTransform af) {
        ConicCoefficients conicCoefficients = ConicCoefficients.fromTransform(coeff, af);

        // The logic for radii calculation below is pure math:
        // Find the canonical ellipse angle - the angle of equation coefficient for cos(2u) component
        startAngle = computeRotation(conicCoefficients);

        // Know rotation, so calculate cos(startAngle)^2 and sin(startAngle)^2
        double cosRotationSq = Math.cos(startAngle) * Math.cos(startAngle);
        double sinRotationSq = Math.sin(startAngle) * Math.sin(startAngle);

        // Find canonical ellipse A and B coefficients
        // At this point, no 2*cos*sin * x*y component exists, so we can discard it.
        // ax^2 + by^2 + cx + dy + f = 0
        double a = conicCoefficients.a * cosRotationSq +
                conicCoefficients.b * Math.cos(startAngle) * Math.sin(startAngle) +
                conicCoefficients.c * sinRotationSq;
        double b = conicCoefficients.a * sinRotationSq -
                conicCoefficients.b * Math.cos(startAngle) * Math.sin(startAngle) +
                conicCoefficients.c * cosRotationSq;

        // Finally calculate the ellipse axes
        radiusY = Math.sqrt(-4 * (-conicCoefficients.f) * a * b / (4 * a * b * b));
        radiusX = Math.sqrt(-4 * (-conicCoefficients.f) * a * b / (4 * a * a * b));
    }

    /**
     * Half the atan2 of the xy coefficient against a - c gives the axis angle. It is mirrored by
     * invertAngle and then subtracted from π/2.
     */
    private double computeRotation(ConicCoefficients coefficients) {
        return Math.PI / 2 - invertAngle(Math.atan2(coefficients.b, coefficients.a - coefficients.c) / 2);
    }

    /**
     * Adds one turn to a negative angle, then mirrors it: -π/2 becomes 3π/2 and returns π/2, while
     * 0 returns 2π, not 0. Only one turn is added, so inputs below -2π return more than 2π.
     */
    public double invertAngle(double angle) {
        if (angle < 0) angle += Math.PI * 2;
        return Math.PI * 2 - angle;
    }
}
