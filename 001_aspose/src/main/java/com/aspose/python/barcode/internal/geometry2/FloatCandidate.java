/*
 * Pairs a float line segment with a list of points; with no equals override it keeps Object
 * identity for equality.
 */
package com.aspose.python.barcode.internal.geometry2;

import com.aspose.python.barcode.internal.geometry.MutablePoint;

import java.util.ArrayList;
import java.util.List;

public class FloatCandidate {
	public FloatLine segment;
	public List<MutablePoint> points;

	public FloatCandidate(FloatLine segment0, List<MutablePoint> points0) {
		segment = segment0;
		points = points0;
	}

	public FloatCandidate(Candidate2 other) {
		segment = new FloatLine(other.segment);
		// The integer segment is converted to floats; the list is new but holds the same point
		// objects.
		points = new ArrayList<MutablePoint>(other.points);
	}

	public FloatCandidate(FloatCandidate other) {
		segment = new FloatLine(other.segment);
		points = new ArrayList<MutablePoint>(other.points);
	}
}
