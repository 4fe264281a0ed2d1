/*
 * Pairs up row candidates whose lines cross near one end of each, at close to a right angle, and
 * turns each such pair into a corner Region. findPairs puts every candidate's edges in a grid
 * index and then checks each candidate against the edges found near its two ends. For each
 * neighbour it intersects the two lines, rejects crossings that are far from the segment ends or
 * too far from square, and orders the two projected arm points. The same pair can be reached from
 * either candidate and from either end, so the returned list may hold repeats.
 */
package com.aspose.python.barcode.internal.linescan;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.geometry2.Candidate2;
import com.aspose.python.barcode.internal.geometry2.Direction;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.PointPair;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.spatial.GridIndex;
import com.aspose.python.barcode.internal.spatial.SpatialIndex;
import com.aspose.python.barcode.internal.timing.BoolCheck;

/**
 * Finds pairs from row candidates
 */
public class PairFinder
{
	/**
	 * Defaults: the search radius is clamped to 5..30 px, and maxAngle is pi/18 rad (10 degrees)
	 * of deviation from a right angle.
	 */
	static class Settings
	{
		public float minRadius = 5;
		public float maxRadius = 30;
		public float radiusFactor = 0.2F;
		public float maxAngle = 0.17453292F;
	}

	/**
	 * Runs the search with a fresh default Settings.
	 */
	public static java.util.List<Region> findPairs(java.util.List<Candidate2> candidates, BoolCheck timeLimitCheck) {
		
		return findPairs(candidates, new Settings(), timeLimitCheck);
	}

	public static java.util.List<Region> findPairs(java.util.List<Candidate2> candidates, Settings settings, BoolCheck timeLimitCheck) {
		int i, j;
		
		java.util.List<Region> result = new java.util.ArrayList<Region>();

		// Create and fill index
		java.util.List<ScanEdge> edges = ScanEdge.fromFinders(candidates);
	 	
		SpatialIndex<ScanEdge> spatialIndex = new GridIndex<ScanEdge>(edges);
		// Find cross point each candidate with another
		for (i = 0; i < candidates.size(); i++) {
			timeLimitCheck.test(true);
			Candidate2 current = candidates.get(i);

			// Find near markers
			double length = GeometryUtil.distance(current.segment.start, current.segment.end);
			// The search radius is 20% of the segment length, clamped to the limits; for example,
			// a length of 100 gives 20, and a length of 10 gives 2, which is raised to 5.
			float radius = (float)MathHelper.max(settings.minRadius, MathHelper.min(settings.maxRadius, length * settings.radiusFactor));
			java.util.List<ScanEdge> subEdges = spatialIndex.query(current.segment.start, radius + 1);
			// Both ends are queried and the results are appended, so an edge near both ends
			// appears twice.
			subEdges.addAll(spatialIndex.query(current.segment.end, radius + 1));

			// Check each marker
			for (j = 0; j < subEdges.size(); j++) {
				Candidate2 item = subEdges.get(j).finder;
				// Edges that belong to the current candidate are skipped.
				if (item == current) continue;

				Region region = null;
				double itemLength = GeometryUtil.distance(item.segment.start, item.segment.end);
				// The two may stop short of each other at the corner: their lines' crossing is the
				// corner when it lies within each segment's search radius of one of its ends.
				PointPair crossPoint = GeometryUtil.intersect(new Direction(current.segment), new Direction(item.segment));
				// A crossing found far from either segment's ends is dropped, as if the lines were
				// parallel.
				if (null != crossPoint && (!nearEnd(crossPoint, current, length, settings) || !nearEnd(crossPoint, item, itemLength, settings))) {
					crossPoint = null;
				}

				if (null != crossPoint) {
					// Project cross point
					IntPoint curForm = ParityCalc.projectOnLine(crossPoint.getPixel(), current.segment);
					IntPoint nextForm = ParityCalc.projectOnLine(crossPoint.getPixel(), item.segment);
					// Get angle 
					double angle = MathHelper.abs(Math.PI/2 - GeometryUtil.angleAt(crossPoint.getPixel(), curForm, nextForm));
					if (settings.maxAngle < angle) continue;

					// Append point to result
					IntPoint secondSrc = nextForm.copy();
					IntPoint firstSrc = curForm.copy();
					
					// If isOrdered rejects the order, the two points are swapped, which fixes
					// which arm becomes pointB and which becomes pointC.
					if (!GeometryUtil.isOrdered(crossPoint.getPixel(), firstSrc, secondSrc))
					{
						firstSrc = nextForm.copy();
						secondSrc = curForm.copy();
					}

					// Each point is tied to the candidate whose nearer end is closest to it; that
					// candidate becomes edgeA (for pointB) or edgeB (for pointC).
					Candidate2 lastRegion = nearestEdge(firstSrc, new Candidate2[] { current, item });
					Candidate2 firstRegion = nearestEdge(secondSrc, new Candidate2[] { current, item });
					region = new Region(
							lastRegion, firstRegion,
							crossPoint.getPixel(), firstSrc, secondSrc
					);

					result.add(region);
				}

			}
		}

		return result;
	}


	/**
	 * Whether the point lies within the segment's search radius (plus 1 px) of one of its ends.
	 */
	private static boolean nearEnd(PointPair point, Candidate2 candidate, double length, Settings settings) {
		// Uses the same clamped radius as the index query in findPairs, including the extra pixel.
		double radius = MathHelper.max(settings.minRadius, MathHelper.min(settings.maxRadius, length * settings.radiusFactor));
		return MathHelper.min(GeometryUtil.distance(point.getPoint(), candidate.segment.start), GeometryUtil.distance(point.getPoint(), candidate.segment.end)) <= radius + 1;
	}

	/**
	 * Ties keep the earlier candidate, because only a strictly smaller distance replaces the
	 * current best.
	 */
	protected static Candidate2 nearestEdge(IntPoint point, Candidate2 [] candidates) {
		Candidate2 nearestItem = candidates[0];
		double nearestLength = (double)Integer.MAX_VALUE;

		for (int i = 0; i < candidates.length; i++) {
			Candidate2 item = candidates[i];
			double length = MathHelper.min(
				GeometryUtil.distance(point, item.segment.start),
				GeometryUtil.distance(point, item.segment.end)
			);

			if (length < nearestLength) {
				nearestLength = length;
				nearestItem = item;
			}
		}
		return nearestItem;
	}

}
