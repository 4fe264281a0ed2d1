/*
 * Fits a scan line through a cloud of integer points. findBalancedDistantPoints scores points by
 * distance to a reference line and keeps one point per x column, or per y row for steep angles. It
 * passes the survivors to computeScanLine. computeScanLine takes the extremes from findExtremes
 * and a reduced set from filterPointsByX or filterPointsByY, then scores candidate lines through
 * selected points. It keeps the lowest-scoring line and projects the extremes onto it. The angle
 * decides whether x or y leads: below π/6 for sorting and extremes, and below π/4 for column
 * versus row bucketing.
 */
package com.aspose.python.barcode.internal.decoding2;

import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.geometry2.Direction;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.Line;
import com.aspose.python.barcode.internal.graphics.IntPoint;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class PointSelector {

	protected static class ScoredPoint {
		public IntPoint point;

		public double score;

		public ScoredPoint(IntPoint point, double score) {
			super();
			// Stores a copy, so later edits to the caller's point do not change this entry.
			this.point = point.copy();
			this.score = score;
		}
	}

	/**
	 * A Line that also carries the Direction it lies on; computeScanLine returns one with the
	 * fitted line attached.
	 */
	static class Segment extends Line {
		public Direction line = null;

		public Segment() {
			super();
		}

		public Segment(IntPoint start, IntPoint end, Direction line) {
			super(start, end);
			this.line = line;
		}
	}

	protected static class ScoredLine {
		public Direction line = null;
		public double score = 0;
	
		public ScoredLine() {
		}
	
		public ScoredLine(IntPoint start, IntPoint end) {
			this.line = new Direction(start, end);
		}
	}

	/**
	 * Orders by x and breaks ties by y. It is a raw Comparator, so a non-IntPoint argument fails
	 * the cast in compare.
	 */
	protected static class ByXThenY implements Comparator
	{
		public int compareXThenY(IntPoint first, IntPoint second) {
			int result = DigitFormat.compare(first.getX(), second.getX());
			if (result == 0) {
				result = DigitFormat.compare(first.getY(), second.getY());
			}
	
			return result;
		}

		@Override
		public int compare(Object first, Object second) {
			return compareXThenY((IntPoint)first, (IntPoint)second);
		}
	}

	/**
	 * Mirror of ByXThenY with y leading, used for steeper angles.
	 */
	protected static class ByYThenX implements Comparator
	{
		public int compareYThenX(IntPoint first, IntPoint second) {
			int result = DigitFormat.compare(first.getY(), second.getY());
			if (result == 0) {
				result = DigitFormat.compare(first.getX(), second.getX());
			}
	
			return result;
		}

		@Override
		public int compare(Object first, Object second) {
			return compareYThenX((IntPoint)first, (IntPoint)second);
		}
	}

	protected static List<PointSelector.ScoredPoint> scorePoints(List<IntPoint> points, Direction line)
	{
		List<PointSelector.ScoredPoint> scored = new ArrayList<PointSelector.ScoredPoint>(points.size());
		// Distances are matched to points by position, so the result keeps the input order.
		List<Double> distances = GeometryUtil.distancesToLine(points, line);
		for (int i = 0; i < distances.size(); i++)
		{
			scored.add(new PointSelector.ScoredPoint(points.get(i), distances.get(i)));
		}
	
		return scored;
	}

	protected static void sortPoints(List<IntPoint> points, double angle)
	{
		// Sorts in place: angles within π/6 of zero on either side sort by x first, and all others
		// sort by y first.
		if (MathHelper.abs(angle) < Math.PI / 6)
			points.sort(new PointSelector.ByXThenY());
		else
			points.sort(new PointSelector.ByYThenX());
	}

	// Keeps one point per x column: the greatest by x, then y
	protected static List<IntPoint> filterPointsByX(List<IntPoint> points)
	{
		List<IntPoint> result = new ArrayList<IntPoint>();
		PointSelector.ByXThenY comparator = new PointSelector.ByXThenY();

		// points must be non-empty, because get(0) seeds the range.
		int minX = points.get(0).getX();
		int maxX = points.get(0).getX();
		for (int i = 0; i < points.size(); i++)
		{
			IntPoint point = points.get(i);
			if (point.getX() < minX)
				minX = point.getX();
			if (maxX < point.getX())
				maxX = point.getX();
		}

		// Uses one slot per x in [minX, maxX], so the array size follows the x span, not the point
		// count. For example, (3,5), (3,7), (5,1) gives three slots and the output (3,7), (5,1);
		// the x=4 slot is never found and is skipped.
		IntPoint[] best = new IntPoint[maxX - minX + 1];
		for (int i = 0; i < best.length; i++)
			best[i] = new IntPoint();
		// found marks the slots holding a real point; the placeholder IntPoints are never
		// returned.
		boolean[] found = new boolean[best.length];
		for (int i = 0; i < points.size(); i++)
		{
			IntPoint current = points.get(i).copy();
			int index = current.getX() - minX;
			if (!found[index])
			{
				found[index] = true;
				best[index] = current;
			}
			else if (comparator.compareXThenY(best[index], current) < 0)
			{
				best[index] = current;
			}

		}

		// Walking the slots in order yields points in increasing x.
		for (int i = 0; i < found.length; i++)
		{
			if (found[i])
				result.add(best[i].copy());
		}

		return result;
	}

	// Keeps one point per y row: the greatest by y, then x
	protected static List<IntPoint> filterPointsByY(List<IntPoint> points)
	{
		List<IntPoint> result = new ArrayList<IntPoint>();
		PointSelector.ByYThenX comparator = new PointSelector.ByYThenX();

		int minY = points.get(0).getY();
		int maxY = points.get(0).getY();
		for (int i = 0; i < points.size(); i++)
		{
			IntPoint point = points.get(i);
			if (point.getY() < minY)
				minY = point.getY();
			if (maxY < point.getY())
				maxY = point.getY();
		}

		// Same bucketing on y: one slot per row in [minY, maxY], with output in increasing y.
		IntPoint[] best = new IntPoint[maxY - minY + 1];
		for (int i = 0; i < best.length; i++)
			best[i] = new IntPoint();
		boolean[] found = new boolean[best.length];
		for (int i = 0; i < points.size(); i++)
		{
			IntPoint current = points.get(i).copy();
			int index = current.getY() - minY;
			if (!found[index])
			{
				found[index] = true;
				best[index] = current;
			}
			else if (comparator.compareYThenX(best[index], current) < 0)
			{
				best[index] = current;
			}

		}

		for (int i = 0; i < found.length; i++)
		{
			if (found[i])
				result.add(best[i].copy());
		}

		return result;
	}

	// Picks the best-fitting line through candidate points and projects the extremes onto it
	public static PointSelector.Segment computeScanLine(List<IntPoint> points, double angle)
	{
		Line extremes = null;
		// Extremes split at π/6 while the filter below splits at π/4. Between those angles, the
		// extremes are ordered y-first but points are bucketed by x.
		extremes = PointSelector.findExtremes(points, angle);
		Object obj = null;
		List<IntPoint> filtered;
		if (MathHelper.abs(angle) < Math.PI / 4)
		{
			filtered = PointSelector.filterPointsByX(points);
		}
		else
		{
			filtered = PointSelector.filterPointsByY(points);
		}
		List<IntPoint> candidates = new ArrayList<IntPoint>();
		candidates.add(extremes.start.copy());
		candidates.add(extremes.end.copy());
		double distance = GeometryUtil.distance(extremes.start, extremes.end);
		// With extremes 100 apart, the thresholds are 2.9, 20 and 30. Each fires at most once per
		// pass, but one point can fire several thresholds and be added more than once.
		double[] thresholds =
			{ 2.9, distance * 0.2, distance * 0.3 };
		boolean[] reached = new boolean[thresholds.length];
		// The forward pass measures from the first filtered point; filtered is non-empty whenever
		// points is.
		IntPoint anchor = filtered.get(0).copy();
		for (int i = 0; i < filtered.size(); i++)
		{
			double current = GeometryUtil.distance(anchor, filtered.get(i));
			for (int j = 0; j < thresholds.length; j++)
			{
				if (!reached[j] && thresholds[j] <= current)
				{
					reached[j] = true;
					candidates.add(filtered.get(i).copy());
				}
			}
		}

		// Resets the flags so the backward pass, measured from the last filtered point, can fire
		// every threshold again.
		reached = new boolean[thresholds.length];
		anchor = filtered.get(filtered.size() - 1).copy();
		for (int i = filtered.size() - 1; 0 <= i; i--)
		{
			double current = GeometryUtil.distance(anchor, filtered.get(i));
			for (int j = 0; j < thresholds.length; j++)
			{
				if (!reached[j] && thresholds[j] <= current)
				{
					reached[j] = true;
					candidates.add(filtered.get(i).copy());
				}
			}
		}

		// Builds a line through each candidate pair i ≤ j and scores it against all original
		// points. Up to 8 candidates give 36 such lines.
		List<PointSelector.ScoredLine> lines = new ArrayList<PointSelector.ScoredLine>();
		for (int i = 0; i < candidates.size(); i++)
		{
			for (int j = i; j < candidates.size(); j++)
			{
				PointSelector.ScoredLine scoredLine = new PointSelector.ScoredLine(candidates.get(i), candidates.get(j));
				scoredLine.score = GeometryUtil.scoreDirection(points, scoredLine.line);
				lines.add(scoredLine);
			}
		}

		// Adds one line at the given angle through each candidate, so fixed-angle fits compete
		// with the pairwise ones; 8 candidates make 44 lines in total.
		for (int i = 0; i < candidates.size(); i++)
		{
			PointSelector.ScoredLine scoredLine = new PointSelector.ScoredLine();
			scoredLine.line = GeometryUtil.lineThrough(angle, GeometryUtil.toFloatPoint(candidates.get(i)));
			scoredLine.score = GeometryUtil.scoreDirection(points, scoredLine.line);
			lines.add(scoredLine);
		}

		// The lowest score wins, and strict < keeps the earliest line on ties.
		PointSelector.ScoredLine bestLine = lines.get(0);
		for (int i = 0; i < lines.size(); i++)
		{
			if (lines.get(i).score < bestLine.score)
				bestLine = lines.get(i);
		}

		// Replaces each extreme with the foot of its perpendicular on the best line, so the
		// segment lies on that line and spans the projected extremes.
		List<IntPoint> ends = new ArrayList<IntPoint>();
		ends.add(extremes.start.copy());
		ends.add(extremes.end.copy());
		for (int i = 0; i < ends.size(); i++)
		{
			IntPoint end = ends.get(i).copy();
			Direction crossLine = GeometryUtil.perpendicular(bestLine.line.getAngle(), end);
			ends.set(i, GeometryUtil.intersection(bestLine.line, crossLine, end));
		}

		return new PointSelector.Segment(ends.get(0), ends.get(1), bestLine.line);
	}

	public static Line findBalancedDistantPoints(List<IntPoint> points, double angle, Direction line, boolean keepSmallest)
	{
		if (points.size() == 0)
			throw new ArgumentException("List in GetBalancedDistantPoints is zero");

		if (points.size() == 1)
			return new Line(points.get(0), points.get(0));

		// Scores are distances to line. Per column (angles under π/4) or per row, the bucketing
		// keeps the smallest score when keepSmallest is set, else the largest; on equal scores the
		// first point seen stays.
		List<PointSelector.ScoredPoint> scored = PointSelector.scorePoints(points, line);
		PointSelector.ScoredPoint[] best = null;
		if (MathHelper.abs(angle) < Math.PI / 4)
		{
			int min = scored.get(0).point.getX();
			int max = scored.get(0).point.getX();
			for (int i = 0; i < scored.size(); i++)
			{
				int value = scored.get(i).point.getX();
				if (value < min)
					min = value;
				if (max < value)
					max = value;
			}

			// One slot per x value in the range; a null slot is a column with no point.
			best = new PointSelector.ScoredPoint[max - min + 1];
			for (int i = 0; i < scored.size(); i++)
			{
				int index = scored.get(i).point.getX() - min;
				if (null == best[index])
					best[index] = scored.get(i);
				else if (keepSmallest)
				{
					if (((scored.get(i).score < best[index].score)))
						best[index] = scored.get(i);
				}
				else
				{
					if (((best[index].score < scored.get(i).score)))
						best[index] = scored.get(i);
				}
			}

		}
		else
		{
			int min = scored.get(0).point.getY();
			int max = scored.get(0).point.getY();
			for (int i = 0; i < scored.size(); i++)
			{
				int value = scored.get(i).point.getY();
				if (value < min)
					min = value;
				if (max < value)
					max = value;
			}

			// Same bucketing on y for steeper angles.
			best = new PointSelector.ScoredPoint[max - min + 1];
			for (int i = 0; i < scored.size(); i++)
			{
				int index = scored.get(i).point.getY() - min;
				if (null == best[index])
					best[index] = scored.get(i);
				else if (keepSmallest)
				{
					if (((scored.get(i).score < best[index].score)))
						best[index] = scored.get(i);
				}
				else
				{
					if (((best[index].score < scored.get(i).score)))
						best[index] = scored.get(i);
				}
			}

		}

		if (null == best)
			return null;

		Line result = null;
		// A single slot means all points share one column or row, and the kept point becomes a
		// zero-length line.
		if (best.length <= 1)
		{
			result = new Line(best[0].point, best[0].point);
		}
		else
		{
			// The survivors, one per column or row in increasing order, go to computeScanLine,
			// whose Segment is returned as a Line.
			List<IntPoint> selected = new ArrayList<IntPoint>(best.length);
			for (int i = 0; i < best.length; i++)
			{
				if (null != best[i])
					selected.add(best[i].point.copy());
			}

			result = PointSelector.computeScanLine(selected, angle);
		}

		return result;
	}

	/**
	 * Finds the lowest and highest points under the angle's ordering (x-first under π/6, else
	 * y-first). The list need not be sorted but must be non-empty, and strict comparisons keep the
	 * first of equal points.
	 */
	public static Line findExtremes(List<IntPoint> points, double angle)
	{
		Line line = new Line();

		IntPoint lowest = points.get(0).copy();
		IntPoint highest = points.get(0).copy();
		Comparator comparator = null;
		if (MathHelper.abs(angle) < Math.PI / 6)
			comparator = new PointSelector.ByXThenY();
		else
			comparator = new PointSelector.ByYThenX();
		for (int i = 0; i < points.size(); i++)
		{
			IntPoint current = points.get(i).copy();
			if (0 < comparator.compare(lowest, current))
				lowest = current;
			if (comparator.compare(highest, current) < 0)
				highest = current;
		}

		line.start = lowest;
		line.end = highest;

		return line;
	}

	/**
	 * Like findExtremes, but it throws ArgumentException on an empty list and returns a
	 * zero-length line for a single point.
	 */
	public static Line findExtremesChecked(List<IntPoint> points, double angle)
	{
		if (points.size() == 0)
			throw new ArgumentException("List in GetUpperLowerWithSigleCheck is zero");
		else if (points.size() == 1)
			return new Line(points.get(0), points.get(0));
		else
			return PointSelector.findExtremes(points, angle);
	}
}
