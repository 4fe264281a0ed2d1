package com.aspose.python.barcode.internal.detection;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.geometry2.BitmapUtils;
import com.aspose.python.barcode.internal.geometry2.Direction;
import com.aspose.python.barcode.internal.geometry2.FloatLine;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.ImageWarp;
import com.aspose.python.barcode.internal.geometry2.PointPair;
import com.aspose.python.barcode.internal.geometry2.Quad;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntSize;
import com.aspose.python.barcode.internal.pairing.UnionPair;
import com.aspose.python.barcode.internal.timing.BoolCheck;

/**
 * The class contains the basic logic for barcode detection
 *
 */
public class Detector
{
	/**
	 * Detects a bar code from the pair of hulls
	 
	 */
	public static DetectionResult detect(ByteBitmap image, UnionPair source, BoolCheck block)
	{
		DetectionResult result = new DetectionResult();
		// Check if it available to operate the cycle
		block.test(true);
		
		// Compute the internal rotation and the distances between sides
		Layout layout = computeLayout(source);
		
		// Estimate the bar code size
		IntSize outputSize = estimateDimensions(layout.second);
		// Only the second hull is cropped or warped; the first is returned unchanged as pointsA.
		Quad finalCorners = layout.second;
		// The warp fills pixels outside the source with 0xFF, so they read as light margin for
		// trimBlank.
		ByteBitmap warped = null;
		
		// Check if it available to operate the cycle
		block.test(true);
		
		// Rotate and warp the image if needed.
		
		if (Transforms.isWithin(finalCorners, 2.0))
			warped = Transforms.rotate(image, finalCorners);
		else
			warped = ImageWarp.warpNearest(image, outputSize, finalCorners, (byte)0xFF);
		
		block.test(true);
		
		// Cut the white margin
		
		warped = Transforms.trimBlank(warped, layout.rotation);
		
		result.pointsA = layout.first;
		result.pointsB = layout.second;
		// Layout.rotation holds the module size, not an angle.
		result.moduleSize = layout.rotation;
		result.bits = warped;
		return result;
	}
	
	/**
	 * Detects a bar code from the given corners
	 
	 */
	public static DetectionResult detectFromSides(ByteBitmap image, Quad finalCorners, Quad coreCorners, float rotation, BoolCheck block)
	{
		// Check if it available to operate the cycle
		block.test(true);
		
		// Unlike detect, the quads are taken as given and no layout is computed.
		DetectionResult result = new DetectionResult();
		
		// Estimate the bar code size
		IntSize outputSize = estimateDimensions(finalCorners);
		ByteBitmap warped = null;
		
		// Rotate and warp the image if needed.
		
		if (Transforms.isWithin(finalCorners, 2.0))
			warped = Transforms.rotate(image, finalCorners);
		else
			warped = ImageWarp.warpNearest(image, outputSize, finalCorners, (byte)0xFF);
		
		// Check if it available to operate the cycle
		block.test(true);
		
		// Cut the white margin
		warped = Transforms.trimBlank(warped, rotation);
		
		// coreCorners is only reported; cropping, warping and trimming use finalCorners and
		// rotation.
		result.pointsA = coreCorners;
		result.pointsB = finalCorners;
		result.moduleSize = rotation;
		result.bits = warped;
		return result;
	}
	
	/**
	 * Thresholds for detectWithParams. Each one rejects or rebuilds once the measured value
	 * reaches it, because the comparisons use <=.
	 */
	static class SearchParams
	{
		public double angleTolerance;
		public double minLength;
		public double minCount;
		
		public SearchParams()
		{
			// 15 degrees in radians
			angleTolerance = 0.2617993877991494;
			// The largest allowed distance, in pixels, between the tip of the right side vector
			// and the line of the left side vector.
			minLength = 5.0;
			// The side length difference, in pixels, from which the hull is rebuilt from its
			// longest edges.
			minCount = 3.0;
		}
	}
	
	// Geometry helpers
	
	/**
	 * Helper class for edges
	 
	 */
	protected static class Edge
	{
		public FloatPoint start = new FloatPoint();
		public FloatPoint end = new FloatPoint();
		public double length;
		
		/**
		 * Length is computed once here, so changing start or end later leaves it stale.
		 */
		public Edge(FloatPoint start, FloatPoint end)
		{
			this.start = start.copy();
			this.end = end.copy();
			this.length = GeometryUtil.distance(this.start, this.end);
		}
	}
	
	/**
	 * Vector created by two points
	 
	 */
	protected static FloatPoint vectorBetween(IntPoint point1, IntPoint point2)
	{
		// Points from point1 to point2.
		return new FloatPoint(point2.getX() - point1.getX(), point2.getY() - point1.getY());
	}
	
	/**
	 * Find the longest edge between the candidate points
	 
	 */
	protected static Edge findLongestEdge(IntPoint c1, IntPoint c2, IntPoint c3, IntPoint c4)
	{
		// Candidates are c1, c2 and up to two intersections. A null intersection adds nothing, so
		// there are 2 to 4 points and edges is never empty.
		Edge longest = null;
		GenericList2<Edge> edges = new GenericList2<Edge>();
		GenericList2<FloatPoint> candidates = new GenericList2<FloatPoint>();
		// Add points (c1-c2)
		candidates.addItem(GeometryUtil.toFloatPoint(c1));
		candidates.addItem(GeometryUtil.toFloatPoint(c2));
		// Add intersection of line (c1-c2) and the line through c3
		Direction d1d2 = new Direction(c1, c2);
		PointPair intersection12 = GeometryUtil.intersect(d1d2, GeometryUtil.lineAtAngle(d1d2.getAngle(), c3));
		if (null != intersection12)
			candidates.addItem(intersection12.getPoint().copy());
		// Add intersection of line (c1-c2) and the line through c4
		PointPair intersection34 = GeometryUtil.intersect(d1d2, GeometryUtil.lineAtAngle(d1d2.getAngle(), c4));
		if (null != intersection34)
			candidates.addItem(intersection34.getPoint().copy());
		// Determine all possible edges
		for (int i = 0; i < candidates.size(); i++)
			for (int j = 0; j < candidates.size(); j++)
			{
				if (i != j)
				{
					// Pairs are ordered, so every segment appears twice, once in each direction; 4
					// candidates give 12 edges.
					Edge candidate = new Edge(candidates.getAt(i), candidates.getAt(j));
					edges.addItem(candidate);
				}
			}
		
		// Find the longest edge
		longest = edges.getAt(0);
		// The strict comparison keeps the first of equally long edges, which fixes the direction
		// of the returned edge.
		for (int i = 0; i < edges.size(); i++)
			if (longest.length < edges.getAt(i).length)
				longest = edges.getAt(i);
		
		return longest;
	}
	
	/**
	 * Estimates width and height of the bar code
	 
	 */
	protected static IntSize estimateDimensions(Quad box)
	{
		// Unused; the size is built in the return.
		IntSize size = new IntSize();
		double maxWidth = MathHelper.max(GeometryUtil.distance(box.topLeft, box.topRight), GeometryUtil.distance(box.bottomLeft, box.bottomRight));
		double maxHeight = MathHelper.max(GeometryUtil.distance(box.topLeft, box.bottomLeft), GeometryUtil.distance(box.topRight, box.bottomRight));
		// Takes the longer of each opposite pair and rounds half up. Example: top 99.6 and bottom
		// 101.2 give width 101.
		return new IntSize((int)(maxWidth + 0.5), (int)(maxHeight + 0.5));
	}
	
	// Internal class
	
	/**
	 * Helper class holding the hulls and the module size.
	 
	 */
	protected static class Layout
	{
		/**
		 * Starting hull
		 
		 */
		public Quad first;
		
		/**
		 * Stopping hull
		 
		 */
		public Quad second;
		
		/**
		 * Module size.
		 
		 */
		public float rotation;
	}
	
	/**
	 * Computes the layout and the module size from the pair of hulls
	 
	 */
	protected static Layout computeLayout(UnionPair chain)
	{
		Layout layout = new Layout();
		
		// Distance from the midpoint of a side of one hull to the line of the opposite side of the other hull.
		// The final result is average.
		Direction startDirection = new Direction(chain.stopHull.topLeft, chain.stopHull.bottomLeft);
		Direction stopDirection = new Direction(chain.startHull.topRight, chain.startHull.bottomRight);
		float startDeviation1 = (float)GeometryUtil.distanceToLine(new FloatPoint((float)(((float)chain.startHull.topLeft.getX() + chain.startHull.bottomLeft.getX()) / 2.0), (float)(((float)chain.startHull.topLeft.getY() + chain.startHull.bottomLeft.getY()) / 2.0)), startDirection);
		float stopDeviation1 = (float)GeometryUtil.distanceToLine(new FloatPoint((float)(((float)chain.stopHull.topRight.getX() + chain.stopHull.bottomRight.getX()) / 2.0), (float)(((float)chain.stopHull.topRight.getY() + chain.stopHull.bottomRight.getY()) / 2.0)), stopDirection);
		// The module size is the mean of the two. Example: 120 and 124 give 122.
		float rotation = (float)((startDeviation1 + stopDeviation1) / 2.0);
		
		// Prepare layout
		
		layout.first = new Quad(chain.startHull);
		layout.second = new Quad(chain.stopHull);
		layout.rotation = rotation;
		return layout;
	}
	
	/**
	 * Detects a bar code with the default search parameters
	 
	 */
	public static DetectionResult detectDefault(ByteBitmap image, UnionPair link, BoolCheck block)
	{
		return detectWithParams(image, link, new SearchParams(), block);
	}
	
	/**
	 * Returns null when the second hull's sides are too far from parallel. The extraction angle
	 * uses atan2(dx, dy), measured from the downward y-axis, so a left side running straight down
	 * gives 0.
	 */
	public static DetectionResult detectWithParams(ByteBitmap image, UnionPair link, SearchParams searchParams, BoolCheck block)
	{
		DetectionResult result = new DetectionResult();
		// Check if it available to operate the cycle
		block.test(true);
		
		// Compute the internal rotation and the distances between sides
		Layout layout = computeLayout(link);
		
		// Calculate the angles between the sides
		FloatPoint newV0 = vectorBetween(layout.second.topLeft, layout.second.bottomLeft);
		FloatPoint newV4 = vectorBetween(layout.second.topRight, layout.second.bottomRight);
		
		// Check if it available to operate the cycle
		block.test(true);
		
		// Both vectors start at the origin, so this is how far, in pixels, the right side's tip
		// strays from the left side's direction.
		double v04rotation = GeometryUtil.distanceToLine(newV4, new Direction(new FloatPoint(0.0f, 0.0f), newV0));
		double angleBetween = GeometryUtil.angleAt(new FloatPoint(0.0f, 0.0f), newV0, newV4);
		
		// Reject if the side vectors are too far apart
		if (searchParams.minLength <= v04rotation)
			return null;
		
		// Check the angle between arrows
		if (searchParams.angleTolerance <= angleBetween)
			return null;
		
		// Quad before warp
		Quad hull = layout.second;
		
		// Check the edge sizes
		double v04rotation1 = GeometryUtil.distance(layout.second.topLeft, layout.second.bottomLeft);
		double v04rotation2 = GeometryUtil.distance(layout.second.topRight, layout.second.bottomRight);
		// When the sides differ by minCount pixels or more, the hull is rebuilt from the longest
		// edge found along each side.
		if (searchParams.minCount <= MathHelper.abs(v04rotation1 - v04rotation2))
		{
		
		
				// If the difference between total sizes is high
				
				// Find the longest edge along the left side
				Edge longEdge0424 = findLongestEdge(layout.second.topLeft, layout.second.bottomLeft, layout.second.topRight, layout.second.bottomRight);

				// Find the longest edge along the right side
				Edge longEdge0426 = findLongestEdge(layout.second.topRight, layout.second.bottomRight, layout.second.topLeft, layout.second.bottomLeft);
				
				// Calculate new quad
				hull = new Quad(GeometryUtil.quadFromLines(new FloatLine(longEdge0424.start, longEdge0424.end), new FloatLine(longEdge0426.start, longEdge0426.end)));
		}
		
		
		// Compute the rotation angle (in radians)
		double a2 = Math.atan2(hull.bottomLeft.getX() - hull.topLeft.getX(), hull.bottomLeft.getY() - hull.topLeft.getY());
		
		// Check if it available to operate the cycle
		block.test(true);
		
		// Measured on the possibly rebuilt hull, not on layout.second.
		IntSize outputSize = estimateDimensions(hull);
		ByteBitmap warped = null;
		
		// Rotate and warp the image if needed.
		
		if (Transforms.isWithin(hull, 1.5))
			warped = Transforms.rotate(image, hull);
		else
			warped = BitmapUtils.rotateAround(image, outputSize, GeometryUtil.toFloatPoint(hull.topLeft), a2, (byte)0xFF, true);
		
		// Check if it available to operate the cycle
		block.test(true);
		
		// Cut the white margin
		warped = Transforms.trimBlank(warped, layout.rotation);
		
		result.pointsA = layout.first;
		// pointsB is the hull actually cropped or rotated, which may differ from layout.second.
		result.pointsB = hull;
		result.moduleSize = layout.rotation;
		result.bits = warped;
		return result;
	}
}
