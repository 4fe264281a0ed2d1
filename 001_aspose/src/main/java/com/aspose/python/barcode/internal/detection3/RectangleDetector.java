/*
 * Finds candidate quadrilaterals for symbols in an image. Specs from BarcodeDetector are grouped
 * by their getAngle key, and for each size from 5 to 40 the specs with keys near that size are
 * pooled and chained into clusters by distance. Each cluster's convex hull is then fitted with the
 * smallest enclosing rectangle by findBestQuad. Quads that pass the bounds and size checks have
 * their corners reordered by alignCorners around the corner between the two darkest edges.
 * Neighbouring sizes share keys, so the same cluster can recur, and removeDuplicates keeps the
 * first candidate at each location.
 */
package com.aspose.python.barcode.internal.detection3;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.collections2.HashDictionary;
import com.aspose.python.barcode.internal.collections2.WorkStack;
import com.aspose.python.barcode.internal.datamatrix.ScanOptions;
import com.aspose.python.barcode.internal.detect4.BarcodeDetector;
import com.aspose.python.barcode.internal.detect4.SymbolSpec;
import com.aspose.python.barcode.internal.geometry2.ConvexHull;
import com.aspose.python.barcode.internal.geometry2.Direction;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.Line;
import com.aspose.python.barcode.internal.geometry2.LineSampler;
import com.aspose.python.barcode.internal.geometry2.Quad;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.interpolation.Bounds;
import com.aspose.python.barcode.internal.spatial.GridIndex;
import com.aspose.python.barcode.internal.timing.BoolCheck;

import java.util.ArrayList;
import java.util.List;

class RectangleDetector
{
	public static List<DetectionCandidate> detectRectangles(ByteBitmap sourceImage, ByteBitmap normalizedImage, ScanOptions options, BoolCheck timeoutCheck)
	{
		List<DetectionCandidate> detectedList = new ArrayList<DetectionCandidate>();

		List<SymbolSpec> unorganizedGrids = BarcodeDetector.detect(normalizedImage, options.slowDeconvolution, timeoutCheck);
		HashDictionary<Integer, List<SymbolSpec>> specs = groupByKey(unorganizedGrids);

		// Each pass pools keys within about 20% of minSize, so consecutive passes overlap and may
		// yield the same candidate. timeoutCheck.test is called at the start of every pass.
		for (int minSize = 5; minSize <= 40; minSize++)
		{
			timeoutCheck.test(true);
			double[] dSize = { 0 };
			// dSize receives the mean key of the pooled specs, which serves below as the cell size
			// d.
			List<SymbolSpec> filtered = collectNearby(specs, minSize, dSize);
			List<List<SymbolSpec>> clusters = traceClusters(filtered, dSize[0]);
			detectedList.addAll(buildCandidates(sourceImage, normalizedImage, clusters, dSize[0]));
		}

		return removeDuplicates(detectedList);
	}

	/**
	 * The first bitmap (sourceImage, as passed by detectRectangles) is used for the bounds and
	 * size checks, and the second (normalizedImage) for sampling edges in alignCorners.
	 */
	private static List<DetectionCandidate> buildCandidates(ByteBitmap eroded, ByteBitmap originalImage, List<List<SymbolSpec>> clusters, double D)
	{
		List<DetectionCandidate> candidates = new ArrayList<DetectionCandidate>();
		// A cluster is dropped when its hull yields no quad or the quad fails isValidQuad.
		for (List<SymbolSpec> pointList : clusters)
		{
			List<IntPoint> intPoints = toPoints(pointList);
			ConvexHull hull = new ConvexHull(intPoints);

			Quad fitted = findBestQuad(hull.getHull());
			if (!isValidQuad(eroded, fitted, D))
				continue;

			fitted = alignCorners(originalImage, fitted, D);

			DetectionCandidate dc = new DetectionCandidate(fitted, pointList, D, hull);

			candidates.add(dc);
		}

		return candidates;
	}

	private static boolean isValidQuad(ByteBitmap eroded, Quad fitted, double D)
	{
		if (fitted == null)
			return false;

		// All four corners must lie inside the bitmap, as judged by Bounds.contains.
		if (!Bounds.contains(eroded, fitted.topLeft))
			return false;

		if (!Bounds.contains(eroded, fitted.topRight))
			return false;

		if (!Bounds.contains(eroded, fitted.bottomRight))
			return false;

		if (!Bounds.contains(eroded, fitted.bottomLeft))
			return false;

		// w and h are the lengths of two adjacent sides.
		double w = GeometryUtil.distance(fitted.topLeft, fitted.topRight);
		double h = GeometryUtil.distance(fitted.topRight, fitted.bottomRight);

		// The area floor is the larger of 72.9*D and 324, so D = 10 gives 729.
		double minArea = MathHelper.max(81.0 * D * 0.9, 18.0 * 18.0);
		if (w * h < minArea)
			return false;

		// maxDim is the least length each side must reach, so D = 10 requires both sides to be at
		// least 72.
		double maxDim = D * 9.0 * 0.8;
		if (w < maxDim || h < maxDim)
			return false;

		return true;
	}

	public static Quad alignCorners(ByteBitmap eroded, Quad quad, double d)
	{
		// Jeśli quad jest niepoprawny (np. null) → wyjdź
		if (quad == null)
			return null;

		// --- Pomiar "kontrastowości" każdego boku ---
		double[] scores = new double[4];
		// Edge k runs from corner k to corner k+1, wrapping at 4. Its score is the mean intensity
		// near it, so darker edges score lower.
		for (int edge = 0; edge < 4; edge++)
		{
			IntPoint p1 = quad.getCorner(edge);                 // punkt początkowy boku
			IntPoint p2 = quad.getCorner((edge + 1) % 4);       // punkt końcowy boku (modulo 4)
			scores[edge] = measureEdgeScore(eroded, p1, p2, d);
		}

		// --- Wybór najlepszego rogu startowego ---
		double minValue = Integer.MAX_VALUE;           // szukamy minimum kwadratów sąsiadujących boków
		int bestSide = -1;                             // indeks najlepszego rogu

		// Picks the two adjacent edges with the least sum of squared scores. A score is at most
		// 255, so the sum stays far below Integer.MAX_VALUE and some s is always chosen.
		for (int s = 0; s < 4; s++)
		{
			double y = scores[s] * scores[s] +             // kwadrat wartości boku s
					scores[(s + 1) % 4] * scores[(s + 1) % 4]; // kwadrat wartości boku następnego (modulo 4)
			if (y < minValue)
			{
				minValue = y;
				bestSide = s + 1;                            // startowy róg to następny po najlepszym boku
			}
		}

		// --- Przesunięcie rogów o start ---
		Quad aligned = new Quad();
		// The corner shared by the two chosen edges goes to index 3 and the others follow in
		// order. For example, scores 200, 40, 50, 180 choose s = 1 and bestSide = 2, so aligned
		// corners 3, 0, 1, 2 take quad corners 2, 3, 0, 1.
		for (int i = 0; i < 4; i++)
		{
			IntPoint a = quad.getCorner((i + bestSide) % 4).copy();

			aligned.setCorner((i + 3) % 4, a);
		}

		return aligned;
	}

	private static List<IntPoint> toPoints(List<SymbolSpec> specs)
	{
		List<IntPoint> points = new ArrayList<IntPoint>(specs.size());
		for (int k = 0; k < specs.size(); k++)
			points.add(specs.get(k).getLocation());
		return points;
	}

	/**
	 * A quadratic scan that compares getLocation with equals; the first candidate at a location
	 * wins and the input order is kept.
	 */
	private static List<DetectionCandidate> removeDuplicates(List<DetectionCandidate> candidates)
	{
		List<DetectionCandidate> unique = new ArrayList<DetectionCandidate>();
		for (int i = 0; i < candidates.size(); i++)
		{
			boolean duplicate = false;
			for (int j = 0; j < unique.size(); j++)
			{
				if (candidates.get(i).getLocation().equals(unique.get(j).getLocation()))
				{
					duplicate = true;
				}
			}

			if (!duplicate)
			{
				unique.add(candidates.get(i));
			}
		}

		return unique;
	}

	// === Internal helpers ===

	private static HashDictionary<Integer, List<SymbolSpec>> groupByKey(List<SymbolSpec> specs)
	{
		HashDictionary<Integer, List<SymbolSpec>> specRead = new HashDictionary<Integer, List<SymbolSpec>>();

		// Specs are grouped by getAngle in input order, and a new list is created the first time a
		// key appears.
		for (int i = 0; i < specs.size(); i++)
			if (specRead.containsKey(specs.get(i).getAngle()))
			{
				specRead.get(specs.get(i).getAngle()).add(specs.get(i));
			}
			else
			{
				List<SymbolSpec> symbolSpecs = new ArrayList<SymbolSpec>();
				symbolSpecs.add(specs.get(i));
				specRead.add(specs.get(i).getAngle(), symbolSpecs);
			}

		return specRead;
	}

	private static List<SymbolSpec> collectNearby(HashDictionary<Integer, List<SymbolSpec>> specRead, int minSize, double[] D)
	{
		List<SymbolSpec> symbolSpecs = new ArrayList<SymbolSpec>();
		D[0] = 0;
		int count = 0;
		// range is max(1, round(0.2*minSize)), so minSize 5 pools keys 4..6 and minSize 40 pools
		// keys 32..48.
		int range = Math.max(1, (int)(Math.round(minSize * 0.2)));
		for (int local = minSize - range; local <= minSize + range; local++)
			if (specRead.containsKey(local))
			{
				D[0] += (double)(specRead.get(local).size() * local);
				count += specRead.get(local).size();
				symbolSpecs.addAll(specRead.get(local));
			}

		// D is the mean key weighted by spec count, so 2 specs at key 4 and 3 at key 6 give
		// (8+18)/5 = 5.2. With nothing pooled this is 0/0, which is NaN, but the list is then
		// empty and yields no clusters.
		D[0] = D[0] / (double)count;
		return symbolSpecs;
	}

	/**
	 * Groups specs by flood fill: a spec within 2.8*d of any member joins that member's cluster (a
	 * radius of 28 for d = 10). Only clusters of more than 15 specs are kept.
	 */
	private static List<List<SymbolSpec>> traceClusters(List<SymbolSpec> specs, double d)
	{
		// potentially returned variable
		List<List<SymbolSpec>> clusters = new ArrayList<List<SymbolSpec>>();

		// do not process the same cell twice
		GridIndex symbolSpecsIndex = new GridIndex<SymbolSpec>(specs);
		for (SymbolSpec spec : specs)
		{
			// Specs are removed from the index when first pushed, so this check skips any spec
			// already placed in a cluster.
			if (!symbolSpecsIndex.contains(spec))
			{
				continue;
			}

			// variable holding current cluster on-flight
			List<SymbolSpec> current = new ArrayList<SymbolSpec>();

			symbolSpecsIndex.remove(spec);

			WorkStack<SymbolSpec> ws = new WorkStack<SymbolSpec>();
			ws.push(spec);
			while (ws.size() > 0)
			{
				SymbolSpec react = ws.pop();

				current.add(react);

				// look for new cells to add
				List<SymbolSpec> neighs = symbolSpecsIndex.query(react, d * 2.8);
				for (SymbolSpec n : neighs)
				{
					// add to processing stack
					ws.push(n);
					// remove from further cell processing
					symbolSpecsIndex.remove(n);
				}
			}

			// Specs in a smaller cluster are discarded, and they stay removed from the index.
			if (current.size() > 15)
				clusters.add(current);
		}

		return clusters;
	}

	/**
	 * Samples lines parallel to the edge. Segments at the perpendicular angle with length d/3 are
	 * placed at both ends, and step k joins the k-th point of one to the k-th point of the other.
	 */
	private static double measureEdgeScore(ByteBitmap bitmap, IntPoint p1, IntPoint p2, double d)
	{
		double score = 0;
		int pixelCount = 0;

		double dir = GeometryUtil.perpendicularAngle(new Direction(p1, p2).getAngle());

		Line l1 = new Line(GeometryUtil.segmentAtAngle(d / 3.0, dir, IntPoint.toFloatPoint(p1)));
		Line l2 = new Line(GeometryUtil.segmentAtAngle(d / 3.0, dir, IntPoint.toFloatPoint(p2)));

		// Line analysis
		List<IntPoint> pts1 = LineSampler.bresenhamPoints(l1.start, l1.end);
		List<IntPoint> pts2 = LineSampler.bresenhamPoints(l2.start, l2.end);

		// The shorter Bresenham run sets the number of parallel lines.
		for (int k = 0; k < MathHelper.min(pts1.size(), pts2.size()); k++)
		{
			ByteBitmap bmp = LineSampler.sampleLine(bitmap, pts1.get(k), pts2.get(k), (byte)255);

			double lineSum = 0;
			for (int q = 0; q < bmp.data.length; q++)
			{
				lineSum += bmp.data[q] & 0xFF;
			}

			// reject segments that are mostly "white"
			if (lineSum > (double)bmp.width * 0.8 * 255.0)
				continue;

			// Kept lines add their sums and widths, so the result is the mean byte value over
			// them; a line is skipped when its mean exceeds 204.
			score += lineSum;
			pixelCount += bmp.width;
		}

		// an edge whose segments are all mostly white scores as white
		return pixelCount == 0 ? 255.0 : score / (double)pixelCount;
	}

	/**
	 * For each hull edge, builds the rectangle bounded by the edge's line, a parallel line through
	 * the farthest point, and perpendiculars through the two extreme points, and keeps the one
	 * with the smallest area. An empty list, or an edge set that gives no quad, returns null.
	 */
	public static Quad findBestQuad(List<IntPoint> points)
	{
		double minimalArea = Integer.MAX_VALUE;
		Quad currentQuad = null;

		for (int i = 0; i < points.size(); i++)
		{
			IntPoint edgeStart = points.get(i).copy();
			// The last vertex pairs with the first, which closes the hull.
			IntPoint edgeEnd = i == points.size() - 1 ? points.get(0) : points.get(i + 1).copy();

			Line edge = new Line(edgeStart, edgeEnd);
			Line pLine = findExtremes(points, edge);
			IntPoint farthestPoint = findFarthest(points, edge);

			Direction dir = new Direction(edgeStart, edgeEnd);
			Direction dPoint = GeometryUtil.lineAtAngle(dir.getAngle(), farthestPoint);
			Direction valStart = GeometryUtil.perpendicularThrough(dir.getAngle(), pLine.start);
			Direction valStop = GeometryUtil.perpendicularThrough(dir.getAngle(), pLine.end);

			// quadFromLines may return null, and such edges are skipped.
			Quad quad = GeometryUtil.quadFromLines(dPoint, valStart, dir, valStop);
			if (quad != null)
			{
				double area = GeometryUtil.area(quad);
				if (area < minimalArea)
				{
					currentQuad = quad;
					minimalArea = area;
				}
			}

		}

		return currentQuad;
	}

	/**
	 * Projects every point onto the edge's line. start gets the point whose projection, among
	 * those no nearer the end than the start, is farthest from the end; end gets the mirror case
	 * on the other side. If no point qualifies, points[0] is used.
	 */
	private static Line findExtremes(List<IntPoint> points, Line edge)
	{
		Line p = new Line();
		Direction dEdge = new Direction(edge.start, edge.end);

		List<IntPoint> dPoints = new ArrayList<IntPoint>();
		for (int i = 0; i < points.size(); i++)
		{
			dPoints.add(GeometryUtil.roundPoint(GeometryUtil.projectOnto(points.get(i), dEdge)));
		}

		IntPoint x1 = points.get(0).copy();
		double maxDist1 = -1.0;
		for (int i2 = 0; i2 < dPoints.size(); i2++)
		{
			double dist = GeometryUtil.distance(edge.end, dPoints.get(i2));
			if (dist < GeometryUtil.distance(edge.start, dPoints.get(i2)))
				continue;

			// The strict comparison keeps the first point on ties.
			if (maxDist1 < dist)
			{
				maxDist1 = dist;
				x1 = points.get(i2).copy();
			}
		}

		p.start = x1.copy();

		IntPoint x2 = points.get(0).copy();
		double maxDist2 = -1.0;
		for (int i3 = 0; i3 < dPoints.size(); i3++)
		{
			double dist = GeometryUtil.distance(edge.start, dPoints.get(i3));
			if (dist < GeometryUtil.distance(edge.end, dPoints.get(i3)))
				continue;

			if (maxDist2 < dist)
			{
				maxDist2 = dist;
				x2 = points.get(i3).copy();
			}
		}

		p.end = x2.copy();

		return p;
	}

	/**
	 * Returns a copy of the point with the largest distanceToLine to the edge's line, taking the
	 * first on ties.
	 */
	private static IntPoint findFarthest(List<IntPoint> points, Line edge)
	{
		double maxDistance = -1;
		Direction edgeDirection = new Direction(edge.start, edge.end);

		IntPoint farthest = points.get(0).copy();
		for (int i = 0; i < points.size(); i++)
		{
			double distance = GeometryUtil.distanceToLine(points.get(i), edgeDirection);
			if (distance > maxDistance)
			{
				maxDistance = distance;
				farthest = points.get(i).copy();
			}
		}

		return farthest;
	}
}
