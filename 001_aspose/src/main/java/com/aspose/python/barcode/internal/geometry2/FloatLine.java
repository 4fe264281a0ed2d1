/*
 * Holds a segment between two float points with index access to its endpoints, and intersects two
 * segments as unbounded lines using a shared cross product.
 */
package com.aspose.python.barcode.internal.geometry2;

import com.aspose.python.barcode.internal.graphics.FloatPoint;

public class FloatLine {
	public FloatPoint start;
	public FloatPoint end;

	public FloatPoint getPoint(int index) {
		switch (index) {
		case 0: {
			return start;
		}
		case 1: {
			return end;
		}
		default: {
			// Indexes other than 0 and 1 return a fresh origin point that is not one of the
			// endpoints.
			return new FloatPoint(0.0f, 0.0f);
		}
		}
	}

	/**
	 * Indexes other than 0 and 1 are ignored.
	 */
	public void setPoint(int index, FloatPoint value) {
		switch (index) {
		case 0: {
			start = value;
			break;
		}
		case 1: {
			end = value;
			break;
		}
		}
	}

	public int getPointCount() {
		return 2;
	}

	public FloatLine() {
	}

	public FloatLine(Line other) {
		start = new FloatPoint(other.start.getX(), other.start.getY());
		end = new FloatPoint(other.end.getX(), other.end.getY());
	}

	public FloatLine(FloatLine other) {
		start = other.start.copy();
		end = other.end.copy();
	}

	public FloatLine(FloatPoint start0, FloatPoint end0) {
		start = start0.copy();
		end = end0.copy();
	}

	public FloatLine(float sx, float sy, float ex, float ey) {
		start = new FloatPoint(sx, sy);
		end = new FloatPoint(ex, ey);
	}

	/**
	 * Whether the two lines run in the same direction (their direction vectors have no cross
	 * product).
	 */
	public boolean isParallel(FloatLine other) {
		// The test is for exactly zero, so nearly parallel lines count as not parallel.
		return cross(other) == 0;
	}

	/**
	 * The point where the two lines, taken as unbounded, cross; the lines must not be parallel.
	 */
	public FloatPoint intersection(FloatLine other) {
		double dx = end.getX() - start.getX();
		double dy = end.getY() - start.getY();
		// t is the fraction of this line's start-to-end vector at which the crossing lies: this
		// line (0,0)-(2,0) and other (1,-1)-(1,1) give cross 4, numerator 2, t 0.5 and the point
		// (1,0). With a cross of 0 the double division yields an infinite or NaN t rather than an
		// exception.
		double t = ((other.start.getX() - start.getX()) * (other.end.getY() - other.start.getY())
				- (other.start.getY() - start.getY()) * (other.end.getX() - other.start.getX())) / cross(other);
		return new FloatPoint((float) (start.getX() + t * dx), (float) (start.getY() + t * dy));
	}

	/**
	 * The 2D cross product of the two direction vectors, computed in double.
	 */
	private double cross(FloatLine other) {
		return (double) (end.getX() - start.getX()) * (other.end.getY() - other.start.getY())
				- (double) (end.getY() - start.getY()) * (other.end.getX() - other.start.getX());
	}
}
