/*
 * Holds a segment between two integer points with index access to its endpoints, and converts
 * float lines by rounding each coordinate; two lines are equal only when both endpoints match in
 * the same order, so a reversed segment is a different line.
 */
package com.aspose.python.barcode.internal.geometry2;

import com.aspose.python.barcode.internal.graphics.IntPoint;

public class Line {
	public IntPoint start;
	public IntPoint end;

	public IntPoint getPoint(int index) {
		switch (index) {
		case 0: {
			return start;
		}
		case 1: {
			return end;
		}
		default: {
			// Indexes other than 0 and 1 return a fresh default point, not an endpoint.
			return new IntPoint();
		}
		}
	}

	public void setPoint(int index, IntPoint value) {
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

	public Line() {
		start = new IntPoint();
		end = new IntPoint();
	}

	public Line(FloatLine other) {
		// Adding 0.5 and truncating rounds halves up for non-negative coordinates: 2.5 becomes 3
		// and 2.4 becomes 2.
		start = new IntPoint((int) (other.start.getX() + 0.5f), (int) (other.start.getY() + 0.5f));
		end = new IntPoint((int) (other.end.getX() + 0.5f), (int) (other.end.getY() + 0.5f));
	}

	public Line(Line other) {
		start = other.start.copy();
		end = other.end.copy();
	}

	public Line(IntPoint start0, IntPoint end0) {
		start = start0.copy();
		end = end0.copy();
	}

	public Line(int sx, int sy, int ex, int ey) {
		start = new IntPoint(sx, sy);
		end = new IntPoint(ex, ey);
	}

	@Override
	public boolean equals(Object obj) {
		Line other = obj instanceof Line ? (Line) obj : null;
		return other != null && start.equals(other.start) && end.equals(other.end);
	}

	@Override
	public int hashCode() {
		// Combines start and then end, matching equals so that equal lines hash equally.
		return (886916459 * -1521134295 + start.hashCode()) * -1521134295 + end.hashCode();
	}
}
