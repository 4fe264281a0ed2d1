/*
 * Holds an integer line segment together with the points gathered for it; equality and hashing
 * look only at the segment, so two candidates that differ only in their points compare equal.
 */
package com.aspose.python.barcode.internal.geometry2;

import com.aspose.python.barcode.internal.geometry.MutablePoint;

import java.util.ArrayList;
import java.util.List;

public class Candidate2 {
	public Line segment;
	public List<MutablePoint> points;

	public Candidate2(Line segment0, List<MutablePoint> points0) {
		segment = segment0;
		points = points0;
	}

	public Candidate2(Candidate2 other) {
		segment = new Line(other.segment);
		// A new list holding the same point objects, so adding to or removing from one list leaves
		// the source's list unchanged.
		points = new ArrayList<MutablePoint>(other.points);
	}

	public Candidate2(FloatCandidate other) {
		segment = new Line(other.segment);
		points = new ArrayList<MutablePoint>(other.points);
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof Candidate2 && segment.equals(((Candidate2) obj).segment);
	}

	@Override
	public int hashCode() {
		return -1889604395 * -1521134295 + segment.hashCode();
	}
}
