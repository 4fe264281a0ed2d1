/*
 * Geometry helpers for clipping and curve work: a segment-versus-segment intersection solved by
 * Cramer's rule, a segment-versus-rectangle test built from four such calls, and the intersection
 * of a cubic with a line segment. The cubic path runs cubicCoefficients (Bézier control values to
 * power-basis coefficients), then cubicLineIntersections, which substitutes the cubic into the
 * line's implicit equation. It hands the resulting coefficients to solveCubic, which falls back to
 * solveQuadratic and then solveLinear as leading coefficients vanish. Results come back through a
 * one-element PointF array or a PointMap keyed by curve parameter, and no state is kept between
 * calls.
 */
package com.aspose.python.pdf.internal.imaging.internal.curves;

import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.DoubleHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.util.ByteArrayUtil;
import com.aspose.python.pdf.internal.imaging.internal.collections.PointMap;

public final class CurveGeometry {
	/**
	 * Tests the segment against the rectangle edges in turn (the minY edge, the maxX edge, the
	 * maxY edge, then the minX edge) and returns on the first hit. Only a crossing or touch with
	 * an edge counts, so a segment lying wholly inside the rectangle yields false. The out array
	 * carries each edge's point back, which is copied into the local point and put back into the
	 * array before the next edge.
	 */
	public static boolean segmentIntersectsRect(com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF rect, double startX, double startY, double endX, double endY) {
		com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF intersection = new com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF();
		double minX = rect.getX();
		double maxX = rect.getX() + rect.getWidth();
		double minY = rect.getY();
		double maxY = rect.getY() + rect.getHeight();
		com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF[] out = { intersection };

		boolean intersects = false;
		intersects |= intersectSegments(minX, minY, maxX, minY, startX, startY, endX, endY, out);

		out[0].CloneTo(intersection);
		if (intersects) {
            return true;
        }

		out[0] = intersection;
		intersects |= intersectSegments(maxX, minY, maxX, maxY, startX, startY, endX, endY, out);

		out[0].CloneTo(intersection);
		if (intersects) {
            return true;
        }

		out[0] = intersection;
		intersects |= intersectSegments(maxX, maxY, minX, maxY, startX, startY, endX, endY, out);

		out[0].CloneTo(intersection);
		if (intersects) {
            return true;
        }

		out[0] = intersection;
		intersects |= intersectSegments(minX, maxY, minX, minY, startX, startY, endX, endY, out);
		out[0].CloneTo(intersection);
		return intersects;
	}

	/**
	 * Same as intersectSegmentsOrOverlap with overlap disabled, so collinear segments report
	 * false.
	 */
	public static boolean intersectSegments(double line1x1, double line1y1, double line1x2, double line1y2, double line2x1, double line2y1, double line2x2, double line2y2, com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF[] res) {
		return intersectSegmentsOrOverlap(line1x1, line1y1, line1x2, line1y2, line2x1, line2y1, line2x2, line2y2, res, false);
	}

	/**
	 * Writes segment 1 as P1 + alpha*A and segment 2 as Q1 + beta*(Q2 - Q1), solves for alpha and
	 * beta with Cramer's rule and requires both in [0, 1]. Example: (0,0)-(2,2) against
	 * (0,2)-(2,0) gives A=(2,2), B=(-2,2), C=(0,-2), numerators -4 and -4 over denominator -8, so
	 * alpha = beta = 0.5 and res[0] becomes (1,1). On false, res[0] keeps the empty point.
	 */
	public static boolean intersectSegmentsOrOverlap(double line1x1, double line1y1, double line1x2, double line1y2, double line2x1, double line2y1, double line2x2, double line2y2, com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF[] res, boolean withOverlap) {
		// reset the result to an empty point
		Point2.to_PointF(Point2.getEmpty()).CloneTo(res[0]);

		double ax = line1x2 - line1x1;
		double ay = line1y2 - line1y1;
		double bx = line2x1 - line2x2;
		double by = line2y1 - line2y2;
		double cx = line1x1 - line2x1;
		double cy = line1y1 - line2y1;

		double alphaNumerator = by * cx - bx * cy;
		double commonDenominator = ay * bx - ax * by;
		double betaNumerator = ax * cy - ay * cx;
		// Both tests compare against Double.MIN_VALUE, the smallest positive double, so only an
		// exact zero counts as near zero.
		boolean denominatorNearZero = MathUtils.abs(commonDenominator) < Double.MIN_VALUE;
		boolean cLineNearZero = MathUtils.abs(betaNumerator) < Double.MIN_VALUE;
		// if both lines are very close (almost) collinear
		if (denominatorNearZero && cLineNearZero) {
			// there is infinite number of intersection points, we treat this case
			// depending on withOverlap switch
			if (withOverlap) {
				// projection of the second segment's start onto the first segment
				double lineLineCDot = (line2x1 - line1x1) * ax + (line2y1 - line1y1) * ay;
				double lineLineLenSqr = ax * ax + ay * ay;
				// projection of the first segment's start onto the second segment
				double lineLineCDot2 = (line2x1 - line1x1) * bx + (line2y1 - line1y1) * by;
				double lineLineLenSqr2 = bx * bx + by * by;
				// True when either segment's start projects inside the other segment, that is, the
				// dot product lies between 0 and that segment's squared length.
				return (lineLineCDot >= 0 && lineLineCDot <= lineLineLenSqr) || (lineLineCDot2 >= 0 && lineLineCDot2 <= lineLineLenSqr2);
			} else {
				return false;
			}
		} else if (denominatorNearZero) {
			// two lines are parallel, and there is no intersection
			return false;
		}
		// Otherwise, we need to calculate intersection point
		double alpha = alphaNumerator / commonDenominator;
		double beta = betaNumerator / commonDenominator;

		if (!(alpha >= 0 && alpha <= 1.0 && beta >= 0 && beta <= 1.0)) {
            return false;
        }

		// A new PointF replaces the array slot instead of being copied into the old one, so
		// callers must read res[0] again after the call.
		res[0] = new com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF((float) (line1x1 + alpha * ax), (float) (line1y1 + alpha * ay));
		return true;
	}

	/**
	 * pointsX and pointsY hold power-basis coefficients in the order t^3, t^2, t, constant, as
	 * cubicCoefficients returns. Both line endpoints satisfy a*x + b*y + d = 0, and substituting
	 * the cubic gives a cubic in t where only the constant term takes d. Each root in [0, 1] is
	 * evaluated and kept if it also lies within the segment, measured along x, or along y for a
	 * vertical line.
	 */
	public static PointMap<com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF> cubicLineIntersections(double[] pointsX, double[] pointsY, double lineX1, double lineY1, double lineX2, double lineY2) {
		double a = lineY1 - lineY2;
		double b = lineX2 - lineX1;
		double d = lineX1 * (lineY2 - lineY1) - lineY1 * (lineX2 - lineX1);
		double[] t = new double[]{
			a * pointsX[0] + b * pointsY[0],
			a * pointsX[1] + b * pointsY[1],
			a * pointsX[2] + b * pointsY[2],
			a * pointsX[3] + b * pointsY[3] + d
		};

		double[] u = solveCubic(t);
		PointMap<com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF> cubics = new PointMap<>();

		for (int ui = 0; ui < u.length; ui++) {
			// Rounding to 14 decimals snaps roots a hair outside [0, 1] onto the endpoints; the
			// range test drops the -1 placeholders solveCubic stores for complex roots.
			u[ui] = MathUtils.round(u[ui], 14);
			if (u[ui] < 0 || u[ui] > 1 || DoubleHelper.isNaNOrInfinite(u[ui])) {
                continue; // out of the range of a cubic
            }

			double x1_3 = u[ui] * u[ui] * u[ui];
			double x1_2 = u[ui] * u[ui];
			double x1 = u[ui];

			double xi = pointsX[0] * x1_3 + pointsX[1] * x1_2 + pointsX[2] * x1 + pointsX[3];
			double yi = pointsY[0] * x1_3 + pointsY[1] * x1_2 + pointsY[2] * x1 + pointsY[3];
			double location;
			if (lineX2 - lineX1 != 0) {
				location = (xi - lineX1) / (lineX2 - lineX1);
			} else {
				location = (yi - lineY1) / (lineY2 - lineY1); // line is vertical
			}

			if (!(location < 0.0) && !(location > 1.0)) {
                cubics.put(u[ui], new com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF((float) xi, (float) yi));
            }
		}

		return cubics;
	}

	/**
	 * Converts one coordinate of a cubic Bézier to power form. Example: 0, 1, 2, 3 gives {0, 0, 3,
	 * 0}, so x(t) = 3t.
	 */
	public static double[] cubicCoefficients(double x1, double c1x, double c2x, double x2) {
		return new double[]{
			-x1 + 3 * c1x + -3 * c2x + x2,
			3 * x1 - 6 * c1x + 3 * c2x,
			-3 * x1 + 3 * c1x,
			x1
		};
	}

	/**
	 * Normalizes by t[0] and applies Cardano's method with q and r. A zero leading coefficient
	 * drops to solveQuadratic, whose array may hold zero to two roots; otherwise exactly three
	 * slots are returned.
	 */
	public static double[] solveCubic(double[] t) {
		double a = t[0];
		double b = t[1];
		double c = t[2];
		double d = t[3];

		if (a == 0) {
			return solveQuadratic(b, c, d);
		}

		double b_ = b / a;
		double c_ = c / a;
		double d_ = d / a;

		double q = (3.0 * c_ - b_ * b_) / 9.0;
		double r = (9.0 * b_ * c_ - 27.0 * d_ - 2.0 * (b_ * b_ * b_)) / 54.0;
		double discriminant = q * q * q + r * r;
		double[] roots = new double[3];

		if (discriminant >= 0) {
			// one real root and two complex conjugate ones
			double sqrtDisc = Math.sqrt(discriminant);
			double s = MathUtils.signum(r + sqrtDisc) * MathUtils.pow(MathUtils.abs(r + sqrtDisc), 1.0 / 3.0);
			double tt = MathUtils.signum(r - sqrtDisc) * MathUtils.pow(MathUtils.abs(r - sqrtDisc), 1.0 / 3.0);
			roots[0] = -b_ / 3.0 + (s + tt);
			double realPart = -b_ / 3.0 - (s + tt) / 2.0;
			roots[1] = realPart;
			roots[2] = realPart;
			// discard the complex roots
			if (MathUtils.sqrt(3.0) * (s - tt) / 2.0 != 0) {
				roots[1] = -1;
				roots[2] = -1;
			}
		} else {
			// three distinct real roots
			double theta = Math.acos(r / MathUtils.sqrt(-MathUtils.pow(q, 3.0)));
			double sqrtQ = Math.sqrt(-q);
			roots[0] = 2.0 * sqrtQ * Math.cos(theta / 3.0) - b_ / 3.0;
			roots[1] = 2.0 * sqrtQ * Math.cos((theta + 2 * Math.PI) / 3.0) - b_ / 3.0;
			roots[2] = 2.0 * sqrtQ * Math.cos((theta + 4 * Math.PI) / 3.0) - b_ / 3.0;
		}

		return roots;
	}

	/**
	 * Roots are returned unfiltered, and a negative discriminant returns the empty array. Example:
	 * 1, -3, 2 gives discriminant 1 and roots 1 and 2.
	 */
	public static double[] solveQuadratic(double a, double b, double c) {
		double[] t = new double[]{};
		if (a == 0) {
			return solveLinear(b, c);
		}

		double roots = b * b - 4.0 * a * c;
		if (roots == 0) {
			// if roots are equal, there is only one solution
			t = new double[1];
			t[0] = -b / (2.0 * a);
		} else if (roots > 0) {
			double x = Math.sqrt(roots);
			t = new double[2];
			t[0] = (-b - x) / (2.0 * a);
			t[1] = (-b + x) / (2.0 * a);
		}

		return t;
	}

	/**
	 * Root of a*t + b = 0, kept only within [0, 1]. Example: 2, -1 gives 0.5, while 2, -4 gives 2
	 * and returns empty.
	 */
	public static double[] solveLinear(double a, double b) {
		if (a == 0) {
			// no solution
			return ByteArrayUtil.EMPTY_DOUBLES;
		}

		double t = -b / a;
		if (t < 0 || t > 1) {
			// the root lies outside [0, 1]
			return ByteArrayUtil.EMPTY_DOUBLES;
		}

		return new double[]{t};
	}

	/**
	 * Finds the point at location (0 start, 1 end) along the line, then moves it distance units at
	 * a right angle, theta being the end-to-start direction turned by 90 degrees. Example:
	 * (0,0)-(10,0), location 0.5, distance 2: atan2(0,-10) = pi, theta = 3pi/2, result (5,-2).
	 */
	public static com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF offsetPointOnLine(double lineX1, double lineY1, double lineX2, double lineY2, double location, double distance) {
		double ux = (lineX2 - lineX1) * location + lineX1;
		double uy = (lineY2 - lineY1) * location + lineY1;
		double theta = Math.atan2(lineY1 - lineY2, lineX1 - lineX2) + Math.PI / 2;
		return new com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF((float) (ux + Math.cos(theta) * distance), (float) (uy + Math.sin(theta) * distance));
	}

	public static boolean approxEqual(double a, double b) {
		// With Double.MIN_VALUE as the bound this is true only when the difference is exactly
		// zero, and NaN inputs give false.
		return approxEqualWithin(a, b, Double.MIN_VALUE);
	}

	/**
	 * Checks for approximate equality between doubles
	 *
	 * @param a first value
	 * @param b second value
	 * @param epsilon maximum allowed difference (exclusive)
	 * @return true if the absolute difference of the values is below epsilon
	 */
	public static boolean approxEqualWithin(double a, double b, double epsilon) {
		return (MathUtils.abs(a - b) < epsilon);
	}
}
