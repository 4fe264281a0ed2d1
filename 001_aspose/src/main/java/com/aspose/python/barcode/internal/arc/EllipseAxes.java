/*
 * Derives the rotation angle and two axis lengths of the ellipse that a circle of the given radius
 * becomes under a transform, by rotating the coefficients from ConicCoefficients into the axis
 * frame.
 */
package com.aspose.python.barcode.internal.arc;

import com.aspose.python.barcode.internal.polynomial.ConicCoefficients;

import java.awt.geom.AffineTransform;

public class EllipseAxes
{
	public final double angle;
	public final double minorAxis;
	public final double majorAxis;

	public EllipseAxes(float circleRadius, AffineTransform transform)
	{
		ConicCoefficients conicCoefficients = ConicCoefficients.compute(circleRadius, transform);
		this.angle = computeAngle(conicCoefficients);
		double cs = Math.cos(angle);
		double sn = Math.sin(angle);
		double a = conicCoefficients.coefA * cs * cs + conicCoefficients.coefB * cs * sn + conicCoefficients.coefC * sn * sn;
		double b = conicCoefficients.coefA * sn * sn - conicCoefficients.coefB * cs * sn + conicCoefficients.coefC * cs * cs;
		double c = -conicCoefficients.coefD;
		// These reduce to sqrt(-c/b) and sqrt(-c/a); a zero a or b gives a non-finite value.
		this.majorAxis = Math.sqrt((-4 * c * a * b) / (4 * a * b * b));
		this.minorAxis = Math.sqrt((-4 * c * a * b) / (4 * a * a * b));
	}

	private double computeAngle(ConicCoefficients conicCoefficients)
	{
		return Math.PI / 2 - this.normalizeAngle(Math.atan2(conicCoefficients.coefB, conicCoefficients.coefA - conicCoefficients.coefC) / 2);
	}

	/**
	 * Maps d in [-2π, 2π) into (0, 2π] with its sign flipped: -π/2 gives π/2, π/4 gives 7π/4, and
	 * 0 gives 2π.
	 */
	public double normalizeAngle(double d)
	{
		return Math.PI * 2 - (d < 0 ? d + (Math.PI * 2) : d);
	}
}
