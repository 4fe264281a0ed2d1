package com.aspose.python.barcode.internal.decoding2;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.geometry2.Direction;
import com.aspose.python.barcode.internal.geometry2.FloatLine;
import com.aspose.python.barcode.internal.geometry2.FloatQuad;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.Line;
import com.aspose.python.barcode.internal.geometry2.LineSampler;
import com.aspose.python.barcode.internal.geometry2.PointPair;
import com.aspose.python.barcode.internal.geometry2.Quad;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.IntPoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Geometry helpers that build, align, shift and sample the quadrilaterals around barcode
 * candidates.
 */
class QuadGeometry
{
	/**
	 * Calculates the average of the supplied points.
	 *
	 * @param pixels Rasterized pixels.
	 * @return The average point or zero point when the input is empty.
	 */
	public static IntPoint averagePoint(List<IntPoint> pixels)
	{
		int x = 0;
		int y = 0;

		if (pixels.size() <= 0)
		{
			return new IntPoint();
		}
		else
		{
			for (int i = 0; i < pixels.size(); i++)
			{
				x += pixels.get(i).getX();
				y += pixels.get(i).getY();
			}
			// Rounds half to even: a coordinate sum of 5 over 2 pixels gives 2, and a sum of 7
			// gives 4.
			x = (int)MathHelper.roundHalfEven((double)x / pixels.size());
			y = (int)MathHelper.roundHalfEven((double)y / pixels.size());
			return new IntPoint(x, y);
		}
	}

	/**
	 * Calculates a distant pair among the supplied pixels.
	 *
	 * <p>The method takes the pixel farthest from the centroid and then the pixel farthest from that one.</p>
	 *
	 * @param pixels Rasterized pixels.
	 * @return The pair or null when the input is empty.
	 */
	public static Line farthestPair(List<IntPoint> pixels)
	{
		int x = 0;
		int y = 0;

		if (pixels.size() <= 0)
		{
			return null;
		}
		else
		{
			for (int i = 0; i < pixels.size(); i++)
			{
				x += pixels.get(i).getX();
				y += pixels.get(i).getY();
			}
			// Integer division truncates toward zero here, unlike averagePoint, which rounds.
			IntPoint centerPixel = new IntPoint(x / pixels.size(), y / pixels.size());
			IntPoint topPixel = centerPixel.copy();
			double maxDistance = 0;

			// The strict comparison keeps the first farthest pixel on ties. If all pixels
			// coincide, both ends stay at that point and the pair has zero length.
			for (int i = 0; i < pixels.size(); i++)
			{
				double distance = GeometryUtil.distance(centerPixel, pixels.get(i));
				if (maxDistance < distance)
				{
					topPixel = pixels.get(i);
					maxDistance = distance;
				}
			}

			IntPoint maxPixel2 = topPixel.copy();
			maxDistance = 0;

			for (int i = 0; i < pixels.size(); i++)
			{
				double distance = GeometryUtil.distance(topPixel, pixels.get(i));
				if (maxDistance < distance)
				{
					maxPixel2 = pixels.get(i);
					maxDistance = distance;
				}
			}

			return new Line(topPixel, maxPixel2);
		}
	}

	/**
	 * Builds sample pairs between the opposite quad sides without sampling spacing limit.
	 *
	 * @param quad Quadrilateral reconstructed from the candidate.
	 * @param step Index increment between samples on the longer side.
	 * @return Pairs of sampled points.
	 */
	public static List<Line> samplePairs(Quad quad, int step)
	{
		// Walks the longer side every step-th point and maps each index proportionally onto the
		// shorter side. step must be at least 1, as 0 never advances the loop.
		List<Line> pairs = new ArrayList<Line>();

		List<IntPoint> leftSide = LineSampler.bresenhamPoints(quad.topLeft, quad.bottomLeft);
		List<IntPoint> rightSide = LineSampler.bresenhamPoints(quad.topRight, quad.bottomRight);

		if (rightSide.size() <= leftSide.size())
		{
			int index;
			double factor = (double)rightSide.size() / (double)leftSide.size();

			for (int i = 0; i < leftSide.size(); i += step)
			{
				// Adding 0.5 before the cast rounds to nearest. Example: 10 left points and 5
				// right give factor 0.5; i = 3 maps to 2, and i = 9 maps to 5, which is clamped to
				// 4.
				index = (int)((double)i * factor + 0.5);
				if (rightSide.size() <= index)
					index = rightSide.size() - 1;

				pairs.add(new Line(leftSide.get(i), rightSide.get(index)));
			}
		}
		else
		{
			int index;
			double factor = (double)leftSide.size() / (double)rightSide.size();

			for (int i = 0; i < rightSide.size(); i += step)
			{
				index = (int)((double)i * factor + 0.5);
				if (leftSide.size() <= index)
					index = leftSide.size() - 1;

				pairs.add(new Line(leftSide.get(index), rightSide.get(i)));
			}
		}

		return pairs;
	}

	/**
	 * Builds sample pairs between the opposite quad sides with a limit for the sampling spacing.
	 *
	 * @param quad Quadrilateral reconstructed from the candidate.
	 * @param step Requested pair count.
	 * @param maxGridStep Maximum allowed sampling spacing in pixels.
	 * @return Pairs of sampled points.
	 */
	public static List<Line> samplePairsSpaced(Quad quad, int step, double maxGridStep)
	{
		List<Line> pairs = new ArrayList<Line>();

		List<IntPoint> leftSide = LineSampler.bresenhamPoints(quad.topLeft, quad.bottomLeft);
		List<IntPoint> rightSide = LineSampler.bresenhamPoints(quad.topRight, quad.bottomRight);

		int n1 = leftSide.size();
		int n2 = rightSide.size();

		// Minimum samples per side so each grid spacing is <= maxGridStep pixels.
		double needed1 = MathHelper.ceiling((double)(n1 - 1) / maxGridStep) + 1;
		double needed2 = MathHelper.ceiling((double)(n2 - 1) / maxGridStep) + 1;
		// Example: n1 = 101, n2 = 51 and maxGridStep = 10 need 11 and 6 samples, so any step up to
		// 11 yields 11 pairs. idx1 then runs 0, 10, ..., 100 and idx2 runs 0, 5, ..., 50.
		int effectiveStep = MathHelper.max((int)needed1, (int)needed2);

		// At least 'step' pairs, but no more than the shorter side has points.
		int stepSize = MathHelper.min(MathHelper.min(n1, n2),
			MathHelper.max(step, effectiveStep));
		// An empty side gives no pairs; a single pair uses the first point of each side.
		for (int i = 0; i < stepSize; i++)
		{
			double t = stepSize == 1 ? 0.0 : (double)i / (double)(stepSize - 1);
			int idx1 = (int)MathHelper.roundHalfEven(t * (n1 - 1));
			int idx2 = (int)MathHelper.roundHalfEven(t * (n2 - 1));
			pairs.add(new Line(leftSide.get(idx1), rightSide.get(idx2)));
		}

		return pairs;
	}

	/**
	 * Builds a quadrilateral with a consistent corner order from two lines.
	 *
	 * @param l1 First line.
	 * @param l2 Second line.
	 * @return Quadrilateral with a consistent corner order.
	 */
	public static FloatQuad alignQuads(FloatLine l1, FloatLine l2)
	{
		FloatPoint intersection = null;

		// Consider reversed order of the region boundaries.
		FloatLine e1 = new FloatLine(l1);
		FloatPoint nearerEnd = nearerEndpoint(e1.start, l2);
		// e1 is reversed when its start, the l2 end nearer that start, and its end do not turn
		// clockwise.
		if (!GeometryUtil.isClockwise(e1.start, nearerEnd, e1.end))
		{
			e1.start = l1.end.copy();
			e1.end = l1.start.copy();
		}

		FloatLine e2 = new FloatLine(l2);
		// Intersection of the opposite edges.
		PointPair edgeIntersection = GeometryUtil.intersect(new Direction(e1.start, e2.start), new Direction(e1.end, e2.end));

		if (null != edgeIntersection)
		{
			intersection = edgeIntersection.getPoint();

			// Do the opposite edges cross between their endpoints?
			boolean isBetweenStarts = isCloserToFirst(e1.start, e2.start, intersection);
			boolean isBetweenEnds = isCloserToFirst(e1.end, e2.end, intersection);
			// When the joins of the starts and of the ends meet closer to both joined points than
			// those points are to each other, e2 is reversed. With no intersection, e2 keeps its
			// direction.
			if (isBetweenStarts || isBetweenEnds)
			{
				e2.start = l2.end.copy();
				e2.end = l2.start.copy();
			}
		}

		return new FloatQuad(e1.start, e2.start, e2.end, e1.end);
	}

	/**
	 * Reorders the endpoints so that the two input edges do not cross each other.
	 *
	 * @param l1 First line.
	 * @param l2 Second line.
	 * @return Quadrilateral with consistent corner order.
	 */
	public static Quad alignPairs(Line l1, Line l2)
	{
		// Integer twin of alignQuads with the same reversal rules, using the intersection's pixel.
		IntPoint intersection = null;

		// Consider reversed order of the region boundaries.
		Line e1 = new Line(l1);
		IntPoint nearerEnd = nearerEndpoint(e1.start, l2);
		if (!GeometryUtil.isClockwise(e1.start, nearerEnd, e1.end))
		{
			e1.start = l1.end.copy();
			e1.end = l1.start.copy();
		}

		Line e2 = new Line(l2);
		// Intersection of the opposite edges.
		PointPair edgeIntersection = GeometryUtil.intersect(new Direction(e1.start, e2.start), new Direction(e1.end, e2.end));

		if (null != edgeIntersection)
		{
			intersection = edgeIntersection.getPixel();

			// Do the opposite edges cross between their endpoints?
			boolean isBetweenStarts = isCloserToFirst(e1.start, e2.start, intersection);
			boolean isBetweenEnds = isCloserToFirst(e1.end, e2.end, intersection);
			if (isBetweenStarts || isBetweenEnds)
			{
				e2.start = l2.end.copy();
				e2.end = l2.start.copy();
			}
		}

		return new Quad(e1.start, e2.start, e2.end, e1.end);
	}

	/**
	 * True when nearPoint is closer to both p1 and p2 than they are to each other. Example: with
	 * p1 (0,0) and p2 (10,0), (5,1) gives true and (15,0) gives false.
	 */
	protected static boolean isCloserToFirst(FloatPoint p1, FloatPoint p2, FloatPoint nearPoint)
	{
		boolean nearer = false;

		double distance = GeometryUtil.distance(p1, p2);
		nearer = MathHelper.max(GeometryUtil.distance(p1, nearPoint),  GeometryUtil.distance(p2, nearPoint)) < distance;

		return nearer;
	}

	protected static boolean isCloserToFirst(IntPoint p1, IntPoint p2, IntPoint nearPoint)
	{
		boolean nearer = false;

		double distance = GeometryUtil.distance(p1, p2);
		nearer = MathHelper.max(GeometryUtil.distance(p1, nearPoint),  GeometryUtil.distance(p2, nearPoint)) < distance;

		return nearer;
	}

	/**
	 * Returns a copy; on a tie the start wins.
	 */
	protected static IntPoint nearerEndpoint(IntPoint p, Line e)
	{
		double d1 = GeometryUtil.distance(p, e.start);
		double d2 = GeometryUtil.distance(p, e.end);
		IntPoint nearerEnd = e.start.copy();
		if (d2 < d1)
		{
			nearerEnd = e.end.copy();
		}

		return nearerEnd;
	}

	protected static FloatPoint nearerEndpoint(FloatPoint p, FloatLine e)
	{
		double d1 = GeometryUtil.distance(p, e.start);
		double d2 = GeometryUtil.distance(p, e.end);
		FloatPoint nearerEnd = e.start.copy();
		if (d2 < d1)
		{
			nearerEnd = e.end.copy();
		}

		return nearerEnd;
	}

	/**
	 * Rebuilds a quadrilateral along the given orientation.
	 *
	 * <p>The corners are projected onto the orientation line through the centre; the selected
	 * projections are then projected back onto the left and right sides.</p>
	 *
	 * @param r Source quadrilateral.
	 * @param orientation Barcode orientation.
	 * @return A new quadrilateral.
	 */
	public static FloatQuad expandQuad(FloatQuad r, double orientation)
	{
		FloatQuad quad = new FloatQuad();

		// The centre is the corner mean. For top and bottom, pickCorner keeps the corner
		// projection farther from it along the orientation line. That point is then projected onto
		// the left and right sides to form the new corners.
		float cx = (r.topLeft.getX() + r.topRight.getX() + r.bottomRight.getX() + r.bottomLeft.getX());
		float cy = (r.topLeft.getY() + r.topRight.getY() + r.bottomRight.getY() + r.bottomLeft.getY());
		FloatPoint c = new FloatPoint(cx / 4, cy / 4);

		Direction orientVector = GeometryUtil.lineAtAngle(orientation, c);

		FloatPoint topCentre = pickCorner(orientVector, c, r.topLeft, r.topRight);
		FloatPoint bottomCentre = pickCorner(orientVector, c, r.bottomRight, r.bottomLeft);

		Direction leftDir = new Direction(r.topLeft, r.bottomLeft);
		Direction rightDir = new Direction(r.topRight, r.bottomRight);

		FloatPoint pt;

		pt = GeometryUtil.projectOnto(topCentre, leftDir);
		quad.topLeft = pt;
		pt = GeometryUtil.projectOnto(topCentre, rightDir);
		quad.topRight = pt;

		pt = GeometryUtil.projectOnto(bottomCentre, rightDir);
		quad.bottomRight = pt;
		pt = GeometryUtil.projectOnto(bottomCentre, leftDir);
		quad.bottomLeft = pt;

		return quad;
	}

	/**
	 * Shifts the first line by the specified distances.
	 *
	 * @param l1 The first line.
	 * @param l2 The second line; its centre is the reference for the second shift.
	 * @param orient Lines orientation.
	 * @param front The first shift in pixels.
	 * @param back The second shift in pixels.
	 * @param changeTopWay Define the upwards and downwards directions of the second shift.
	 * @return The shifted first line.
	 */
	public static FloatLine extendPair(Line l1, Line l2, double orient, float front, float back, boolean changeTopWay)
	{
		// Each shift runs only for a positive amount. The first moves both ends relative to l1's
		// centre, the second relative to l2's centre.
		FloatLine l = new FloatLine(l1);

		FloatPoint pt;
		Direction d;

		double barcodeHeight = GeometryUtil.distance(l1.start, l1.end);

		FloatPoint c = new FloatPoint((l1.start.getX() + l1.end.getX()) / 2f, (l1.start.getY() + l1.end.getY()) / 2f);
		// For rotated barcode we need horizontal direction!
		d = GeometryUtil.lineAtAngle(orient, c);

		// Shift both points along the orientation direction.
		if (0f < front)
		{
			pt = GeometryUtil.pointAlong(d, front, l.start, c, false);
			l.start = pt;

			pt = GeometryUtil.pointAlong(d, front, l.end, c, false);
			l.end = pt;
		}
		FloatLine l1_2 = new FloatLine(l);

		// Second shift, relative to the centre of the second line.
		if (0f < back)
		{
			// l2_2 is the same object as l1_2, so the second shift is written into the returned
			// line.
			FloatLine l2_2 = l1_2;
			c = new FloatPoint((l2.start.getX() + l2.end.getX()) / 2f, (l2.start.getY() + l2.end.getY()) / 2f);
			pt = GeometryUtil.pointAlong(GeometryUtil.perpendicularAt(d.getAngle(), l1_2.start), back, l1_2.start, c, changeTopWay);
			l2_2.start = pt;

			pt = GeometryUtil.pointAlong(GeometryUtil.perpendicularAt(d.getAngle(), l1_2.end), back, l1_2.end, c, changeTopWay);
			l2_2.end = pt;
		}

		return l1_2;
	}

	/**
	 * Shifts the first line by the specified distances.
	 *
	 * <p>A line longer than the limit keeps its own direction; a shorter one is first projected
	 * onto the orientation line through its centre.</p>
	 *
	 * @param l1 The first line.
	 * @param l2 The second line; its centre is the reference for the second shift.
	 * @param orient Lines orientation.
	 * @param front The first shift in pixels.
	 * @param back The second shift in pixels.
	 * @param changeTopWay Define the upwards and downwards directions of the second shift.
	 * @param startPointLimit Line length above which the line keeps its own direction.
	 * @return The shifted first line.
	 */
	public static FloatLine extendPairClamped(Line l1, Line l2, double orient, float front, float back, boolean changeTopWay, float startPointLimit)
	{
		FloatLine l = new FloatLine(l1);

		FloatPoint pt;
		Direction d = null;

		double barcodeHeight = GeometryUtil.distance(l1.start, l1.end);

		FloatPoint c = new FloatPoint((l1.start.getX() + l1.end.getX()) / 2f, (l1.start.getY() + l1.end.getY()) / 2f);
		// Strict test: a line exactly startPointLimit long is still projected onto the orientation
		// line through its centre, as are shorter ones.
		if (startPointLimit < barcodeHeight)
		{
			// Use the line's own direction.
			d = new Direction(l1.start, l1.end);
		}
		else
		{
			// For rotated barcode we need horizontal direction!
			d = GeometryUtil.lineAtAngle(orient, c);

			l.start = GeometryUtil.projectOnto(l.start, d);
			l.end = GeometryUtil.projectOnto(l.end, d);
		}

		// Shift both points along the chosen direction.
		if (0f < front)
		{
			pt = GeometryUtil.pointAlong(d, front, l.start, c, false);
			l.start = pt;

			pt = GeometryUtil.pointAlong(d, front, l.end, c, false);
			l.end = pt;
		}
		FloatLine l1_2 = new FloatLine(l);

		// Second shift, relative to the centre of the second line.
		if (0f < back)
		{
			FloatLine l2_2 = l1_2;
			c = new FloatPoint((l2.start.getX() + l2.end.getX()) / 2f, (l2.start.getY() + l2.end.getY()) / 2f);
			pt = GeometryUtil.pointAlong(GeometryUtil.perpendicularAt(d.getAngle(), l1_2.start), back, l1_2.start, c, changeTopWay);
			l2_2.start = pt;

			pt = GeometryUtil.pointAlong(GeometryUtil.perpendicularAt(d.getAngle(), l1_2.end), back, l1_2.end, c, changeTopWay);
			l2_2.end = pt;
		}

		return l1_2;
	}

	/**
	 * min is applied before max, so when min exceeds max the result is max. Example: clamp(50, 5,
	 * 40) gives 40.
	 */
	public static float clamp(float v, float min, float max)
	{
		float lim = v;

		if (lim < min)
			lim = min;
		if (max < lim)
			lim = max;
		return lim;
	}

	/**
	 * Returns an overlapping range between selected symbology types.
	 *
	 * @param barcodes Collection of barcode candidates.
	 * @param startTypes Symbology types for finding the starting boundary rectangle.
	 * @param endTypes Symbology types for finding the ending boundary rectangle.
	 * @param includeNested Indicates whether sub-barcodes should be considered.
	 * @return Subset of barcode candidates.
	 */
	public static List<BarcodeCandidate> selectRange(List<BarcodeCandidate> barcodes, Map<Integer, Integer> startTypes, Map<Integer, Integer> endTypes, boolean includeNested)
	{
		List<BarcodeCandidate> result = new ArrayList<BarcodeCandidate>();

		List<Integer> startPos = matchIndices(barcodes, startTypes, includeNested);
		List<Integer> endPos = matchIndices(barcodes, endTypes, includeNested);
		int start, end;

		// The range runs from the first start match to the last end match, inclusive. It is empty
		// when either list is empty or end is not after start, so one candidate matching both
		// yields nothing. Example: starts [2, 5] and ends [3, 7] select indices 2 to 7.
		if ((startPos.size() > 0) && (endPos.size() > 0))
		{
			start = startPos.get(0);
			end = endPos.get(endPos.size() - 1);

			if ((end - start) <= 0)
				return result;

			for (int i = start; i <= end; i++)
			{
				result.add(barcodes.get(i));
			}
		}

		return result;
	}

	protected static List<Integer> matchIndices(List<BarcodeCandidate> barcodes, Map<Integer, Integer> decodeTypes, boolean includeNested)
	{
		List<Integer> result = new ArrayList<Integer>();

		// A null map matches nothing, which makes selectRange return an empty list.
		if (null == decodeTypes)
			return result;

		for (int i = 0; i < barcodes.size(); i++)
		{
			BarcodeCandidate obj_ = barcodes.get(i);

			// The key is looked up against the candidate's length. Summaries' decodeType is
			// checked only when includeNested, and each index is added at most once.
			if (decodeTypes.containsKey(obj_.length))
			{
				result.add(i);
				continue;
			}

			if (includeNested)
			{
				for (int f = 0; f < obj_.summaries.size(); f++)
				{
					if (decodeTypes.containsKey(obj_.summaries.get(f).index))
					{
						result.add(i);
						break;
					}
				}
			}
		}

		return result;
	}

	protected static FloatPoint pickCorner(Direction d, FloatPoint center, FloatPoint r1, FloatPoint r2)
	{
		FloatPoint result;

		// Returns a projection on d, not one of the corners.
		FloatPoint p1 = GeometryUtil.projectOnto(r1, d);
		FloatPoint p2 = GeometryUtil.projectOnto(r2, d);
		double dist1 = GeometryUtil.distance(center, p1);
		double dist2 = GeometryUtil.distance(center, p2);

		// Pick the projection farther from the centre; the first one on a tie.
		result = (dist2 <= dist1) ? p1 : p2;

		return result;
	}
}
