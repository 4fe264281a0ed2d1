package com.aspose.python.barcode.internal.detector;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.blob.BlobExtractor;
import com.aspose.python.barcode.internal.collections2.ObjectList;
import com.aspose.python.barcode.internal.collections2.WorkStack;
import com.aspose.python.barcode.internal.geometry.MutablePoint;
import com.aspose.python.barcode.internal.geometry.Region;
import com.aspose.python.barcode.internal.geometry2.ConvexHull;
import com.aspose.python.barcode.internal.geometry2.Direction;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.ImageWarp;
import com.aspose.python.barcode.internal.geometry2.LineSampler;
import com.aspose.python.barcode.internal.geometry2.PointPair;
import com.aspose.python.barcode.internal.geometry2.Quad;
import com.aspose.python.barcode.internal.geometry2.Thresholder2;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.interpolation.Bounds;
import com.aspose.python.barcode.internal.spatial.Locatable;
import com.aspose.python.barcode.internal.spatial.PointGraph;
import com.aspose.python.barcode.internal.timing.BoolCheck;
import com.aspose.python.barcode.internal.tuples.Pair;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 Locates the module centers of a detected grid region by searching outwards from its center.
*/
class BarcodeDetector {

	/**
	 * Equality and hash use only the location, so PointGraph lookups and removals work with new
	 * nodes built from the same point.
	 */
	private static class GridNode implements Locatable {
		private IntPoint point = new IntPoint();

		public IntPoint getPoint() {
			return point.copy();
		}

		public void setPoint(IntPoint value) {
			point = value.copy();
		}

		@Override
		public IntPoint getLocation() {
			return getPoint();
		}

		@Override
		public boolean equals(Object obj) {
			BarcodeDetector.GridNode other = NumberUtil.tryCast(obj, BarcodeDetector.GridNode.class);
			if (other == null)
				return false;
			return IntPoint.equalPoints(getPoint(), other.getPoint());
		}

		@Override
		public int hashCode() {
			return -1396796455 + getPoint().hashCode();
		}

		public GridNode(IntPoint point) {
			setPoint(point.copy());
		}
	}


	/**
	 Searches the module centers of the region, starting at its center and moving to neighbouring modules.
	 Returns null when fewer than 20 or at least 10000 centers are found.
	*/
	public static DetectionInfo detect(ByteBitmap image, DetectionRegion region, BoolCheck token) {
		token.test(true);
		List<IntPoint> alignmentPattern = getAlignmentCandidates(region);
		List<IntPoint> inverseOffsets = getSpiralOffsets(region);
		double avgModuleSize = (region.moduleSizeA + region.moduleSizeB) / 2.0;
		double areaThreshold = Math.PI * MathHelper.pow(avgModuleSize / MathHelper.sqrt(2) / 2, 2);
		// The blob search is used once the circle area reaches π·10², i.e. for avgModuleSize of
		// about 28.3 or more. For avgModuleSize 30 the radius is 30 / √2 / 2 ≈ 10.6 and the
		// threshold about 353.
		boolean useBasePattern = areaThreshold >= Math.PI * MathHelper.pow(10, 2);
		token.test(true);
		// All visit marks are written into mask, and every later search reads mask instead of
		// image.
		ByteBitmap mask = new ByteBitmap(image);
		List<IntPoint> detectedCorners = new ArrayList<IntPoint>();
		ObjectList<IntPoint> workQueue = new ObjectList<IntPoint>();
		workQueue.add(region.center.copy());
		// workQueue is used as a stack, so the last candidate pushed, the farthest spiral offset,
		// is searched first. Positions are queued only while their pixel in mask is still 0, and
		// one whose module was marked after it was queued is skipped when taken out.
		while (workQueue.size() > 0) {
			// A search that reaches 10000 centers is abandoned with null rather than truncated.
			if (detectedCorners.size() >= 10000) {
				return null;
			}

			IntPoint corner = workQueue.removeLast().copy();
			if ((mask.getPixel(corner) & 0xff) == 128) {
				continue;
			}

			token.test(true);
			IntPoint point = new IntPoint();
			if (useBasePattern) {
				point = findCornerFromPattern(mask, areaThreshold, corner, token);
			}
			else {
				point = findCorner(mask, avgModuleSize, corner, alignmentPattern);
			}

			// No module was found here, so nothing is recorded and no neighbours are queued from
			// this point.
			if (IntPoint.equalPoints(point, IntPoint.EMPTY)) {
				continue;
			}

			detectedCorners.add(point);
			List<IntPoint> candidates = collectCandidates(mask, point, inverseOffsets, avgModuleSize);
			for (IntPoint x : candidates) {
				workQueue.add(x);
			}

		}
		if (detectedCorners.size() >= 20 && detectedCorners.size() < 10000) {
			ConvexHull convexHull = new ConvexHull(detectedCorners);
			double finalSize = region.estimateSize();
			return new DetectionInfo(convexHull, detectedCorners, finalSize);
		}
		else {
			return null;
		}

	}

	/**
	 Finds a module center from the four edge points around the given point and marks the module as visited.
	*/
	private static IntPoint findCorner(ByteBitmap image, double modSize, IntPoint corner, List<IntPoint> alignmentCandidates) {
		List<IntPoint> points = findEdgeModules(image, corner, alignmentCandidates);
		// Fewer than four edge points means one walk never left the dark area within half a
		// module.
		if (points.size() != 4) {
			return IntPoint.EMPTY;
		}

		IntPoint intersectionPoint = intersectDiagonals(points, modSize);
		if (intersectionPoint.getX() == -1) {
			return IntPoint.EMPTY;
		}

		// Marking happens only after the center is found, so a module that fails here stays dark
		// and can still be reached from another neighbour.
		fillBoundingBox(image, points);
		return intersectionPoint;
	}

	/**
	 Finds a module center from the dark blob containing the seed point, rejecting blobs whose area or
	 aspect ratio does not fit a module.
	*/
	private static IntPoint findCornerFromPattern(ByteBitmap image, double areaThreshold, IntPoint seedPoint, BoolCheck token) {
		Region blob = BlobExtractor.computeBounds(BlobExtractor.traceBlob(image, new MutablePoint((short)seedPoint.getX(), (short)seedPoint.getY()), (byte)0, token).points);
		if (blob == null) {
			return IntPoint.EMPTY;
		}

		if (blob.state < areaThreshold * .5 || blob.state > areaThreshold * 2) {
			return IntPoint.EMPTY;
		}

		double width = blob.minimum.getX() - blob.size.getX();
		double height = blob.padding.getY() - blob.maximum.getY();
		// A zero height or width makes one ratio infinite and rejects the blob. A blob with both
		// zero has already failed the area check, which in this branch needs at least about 157
		// pixels.
		if (width / height > 1.7 || height / width > 1.7) {
			return IntPoint.EMPTY;
		}

		return blob.getLocation();
	}

	/**
	 For small modules, rescales the detected area, binarizes it and searches the module centers again.
	 The rescaled image, region and transformation are returned in the first element of the arrays.
	*/
	public static DetectionInfo refineDetection(ByteBitmap[] intermediateImages, ByteBitmap binaryImage, DetectionRegion[] sourceRegions, DetectionInfo detectionInfo, ImageWarp.Homography[] homographies, BoolCheck token) {
		// Modules of 4 pixels or more are used as they are, and only smaller ones are rescaled.
		if (detectionInfo.getModuleSize() >= 4.0) {
			return detectionInfo;
		}

		IntPoint center = GeometryUtil.getBoundingBox(detectionInfo.getPoints()).getCenter();
		Quad sourceQuad = QuadFitter.expand(QuadFitter.fit(detectionInfo.getPoints(), sourceRegions[0], center), detectionInfo.getModuleSize() * 2.0);
		Quad targetQuad = adjustCorners(sourceQuad, center, detectionInfo.getModuleSize());
		homographies[0] = new ImageWarp.Homography(sourceQuad, targetQuad);
		// The region and, below, the detected points are mapped with the same homography, so
		// module sizes are re-estimated in rescaled coordinates.
		sourceRegions[0] = sourceRegions[0].transform(homographies[0]);
		intermediateImages[0] = Thresholder2.binarize(ImageWarp.warp(binaryImage, sourceQuad.getShape(), targetQuad.getShape().getSize()), 0.15F, 20, token);
		sourceRegions[0] = updateModuleSizes(sourceRegions[0], homographies[0].transformPoints(detectionInfo.getPoints()));
		List<IntPoint> alignmentCandidates = getAlignmentCandidates(sourceRegions[0]);
		List<IntPoint> edgeModules = findEdgeModules(intermediateImages[0], sourceRegions[0].center, alignmentCandidates);
		if (edgeModules.size() == 4) {
			// After rescaling a module is about 10 pixels, hence the fixed size for the corner
			// distance check.
			IntPoint refinedCenter = intersectDiagonals(edgeModules, 10.0);
			if (refinedCenter.getX() != -1) {
				// The transformed center is kept when no refined center can be computed.
				sourceRegions[0].center = refinedCenter;
			}
		}

		DetectionInfo refined = detect(intermediateImages[0], sourceRegions[0], token);
		if (refined == null) {
			return null;
		}

		// Module sizes are re-estimated from the refined points, and the reported size is taken
		// from the updated region.
		sourceRegions[0] = updateModuleSizes(sourceRegions[0], refined.getPoints());
		refined.setModuleSize(sourceRegions[0].estimateSize());
		return refined;
	}

	/**
	 Groups the detected points into clusters of neighbours along the region axes and keeps only the
	 clusters with at least 10 points. Returns null when too few points or hull corners remain.
	*/
	public static DetectionInfo selectLargestCluster(DetectionInfo detection, DetectionRegion region_) {
		double maxModuleSize = MathHelper.max(region_.moduleSizeA , region_.moduleSizeB);
		// For module sizes 8 and 10 neighbours are searched within 23 pixels. A neighbour more
		// than 0.1745 rad (10 degrees) off both region axes is accepted only up to 10 × 1.41 × 1.1
		// ≈ 15.5 pixels.
		double maxDist = maxModuleSize * 2.3;
		PointGraph<GridNode> graph = new PointGraph<GridNode>();
		for (int i = 0; i < detection.getPoints().size(); i++) {
			graph.insert(new GridNode(detection.getPoints().get(i).copy()));
		}

		List<List<GridNode>> clusterGroups = new ArrayList<List<GridNode>>();
		for (int i = 0 ; i < detection.getPoints().size(); i++) {
			if (!graph.contains(new GridNode(detection.getPoints().get(i)))) {
				continue;
			}

			GridNode cur = new GridNode(detection.getPoints().get(i));

			WorkStack<GridNode> queue = new WorkStack<GridNode>();
			queue.push(cur);
			List<GridNode> scopedGroup = new ArrayList<GridNode>();
			scopedGroup.add(cur);
			clusterGroups.add(scopedGroup);
			// A point leaves the graph as soon as it joins a cluster, so each point ends up in
			// exactly one cluster and the contains check above skips points already taken.
			graph.remove(cur);
			while (queue.size() > 0) {
				cur = queue.pop();
				List<GridNode> neighbors = graph.query(cur, maxDist);
				for (int j = 0; j < neighbors.size(); j++) {
					if (neighbors.get(j) == cur) {
						continue;
					}

					// Skip neighbours that are too far away, or off both region axes and farther than a diagonal step.
					float dist = GeometryUtil.distance(cur.getLocation(), neighbors.get(j).getLocation());
					if (dist > maxDist) {
						continue;
					}

					double angleA = GeometryUtil.angleDifference(new Direction(cur.getLocation(), neighbors.get(j).getLocation()).getAngle(), region_.angleA);
					double angleB = GeometryUtil.angleDifference(new Direction(cur.getLocation(), neighbors.get(j).getLocation()).getAngle(), region_.angleB);
					if (angleA > 0.17453292519943295 && angleB > 0.17453292519943295 && dist > MathHelper.max(region_.moduleSizeA , region_.moduleSizeB) * 1.41 * 1.1) {
						continue;
					}

					graph.remove(neighbors.get(j));
					queue.push(neighbors.get(j));
					(clusterGroups.get(clusterGroups.size() - 1)).add(neighbors.get(j));
				}
			}
		}
		// A single cluster returns the detection unchanged, whatever its size.
		if (clusterGroups.size() == 1) {
			return detection;
		}

		clusterGroups.sort((res1, res2) -> res2.size() - res1.size());
		List<IntPoint> cropedPoints = new ArrayList<IntPoint>();
		for (int i = 0; i < clusterGroups.size(); i++) {
			// Every cluster of at least 10 points is kept. The descending sort only sets the order
			// of the kept points.
			if (clusterGroups.get(i).size() < 10) {
				continue;
			}

			for (int j = 0; j < clusterGroups.get(i).size(); j++) {
				cropedPoints.add(clusterGroups.get(i).get(j).getPoint().copy());
			}

		}
		if (cropedPoints.size() < 20) {
			return null;
		}

		ConvexHull convexHull = new ConvexHull(cropedPoints);
		if (convexHull.getHull().size() < 4) {
			return null;
		}

		return new DetectionInfo(convexHull, cropedPoints, detection.getModuleSize());
	}

	/**
	 Returns the neighbouring module positions around the point that lie inside the image and are still dark.
	*/
	private static List<IntPoint> collectCandidates(ByteBitmap image, IntPoint point, List<IntPoint> offsets, double moduleSize) {
		List<IntPoint> points = new ArrayList<IntPoint>();
		for (int i = 0; i < offsets.size(); i++) {
			IntPoint candidate = point.copy();
			candidate.offsetBy(offsets.get(i).copy());
			if (!Bounds.containsPoint(image, candidate)) {
				continue;
			}

			// Small modules: move a light candidate onto an adjacent dark pixel.
			if (moduleSize < 7) {
				if ((image.getPixel(candidate) & 0xff) != 0) {
					candidate = findNearbyModule(image, candidate);
				}

			}

			// findNearbyModule may return the light point itself, so the pixel is tested again.
			// Pixels marked 128 are rejected here too.
			if ((image.getPixel(candidate) & 0xff) != 0) {
				continue;
			}

			points.add(candidate);
		}
		return points;
	}

	/**
	 Builds the target quad for rescaling: the edges from the top-left corner are scaled so that a module
	 becomes about 10 pixels, the opposite corner is rebuilt from the original edge directions, and the
	 quad is moved to the origin.
	*/
	private static Quad adjustCorners(Quad quad, IntPoint corner, double moduleSize) {
		// Scale factor that turns a module into 10 pixels. For a module size of 2.5 it is 4, so a
		// 100-pixel edge from topLeft becomes 400 pixels.
		double moduleCount = 10.0 / moduleSize;
		Quad quadCopy = new Quad(quad);
		double normalA = GeometryUtil.distance(quadCopy.topLeft, quadCopy.topRight) * moduleCount;
		quadCopy.topRight = GeometryUtil.toIntPoint(GeometryUtil.lineAtAngle(
			new Direction(quadCopy.topLeft, quadCopy.topRight).getAngle(), normalA, IntPoint.toFloatPoint(quadCopy.topLeft), IntPoint.toFloatPoint(corner), true));
		double normalB = GeometryUtil.distance(quadCopy.topLeft, quadCopy.bottomLeft) * moduleCount;
		quadCopy.bottomLeft = GeometryUtil.toIntPoint(GeometryUtil.lineAtAngle(
			new Direction(quadCopy.topLeft, quadCopy.bottomLeft).getAngle(), normalB, IntPoint.toFloatPoint(quadCopy.topLeft), IntPoint.toFloatPoint(corner), true));
		// The fourth corner lies where lines through the new corners, parallel to the original
		// right and bottom edges, meet.
		quadCopy.bottomRight = GeometryUtil.intersect(
			GeometryUtil.lineThrough(new Direction(quad.topRight, quad.bottomRight).getAngle(), GeometryUtil.toFloatPoint(quadCopy.topRight)), 
			GeometryUtil.lineThrough(new Direction(quad.bottomLeft, quad.bottomRight).getAngle(), GeometryUtil.toFloatPoint(quadCopy.bottomLeft))).getRoundedPoint();
		int xOffset = MathHelper.min(MathHelper.min(quadCopy.topLeft.getX(), quadCopy.topRight.getX()), 
			MathHelper.min(quadCopy.bottomRight.getX(), quadCopy.bottomLeft.getX()));
		int yOffset = MathHelper.min(MathHelper.min(quadCopy.topLeft.getY(), quadCopy.topRight.getY()), 
			MathHelper.min(quadCopy.bottomRight.getY(), quadCopy.bottomLeft.getY()));
		// Subtracting the smallest coordinates puts the bounding box at the origin, with no
		// negative corner.
		quadCopy.topLeft.offset(xOffset * (-1), yOffset * (-1));
		quadCopy.topRight.offset(xOffset * (-1), yOffset * (-1));
		quadCopy.bottomRight.offset(xOffset * (-1), yOffset * (-1));
		quadCopy.bottomLeft.offset(xOffset * (-1), yOffset * (-1));
		return quadCopy;
	}

	/**
	 Re-estimates both module sizes as the mean distance between neighbouring points lying along each
	 region axis. The region is left unchanged when either axis has no such pair.
	*/
	private static DetectionRegion updateModuleSizes(DetectionRegion region, List<IntPoint> hull) {
		double modSizesA = 0;
		int countA = 0;
		double modSizesB = 0;
		int countB = 0;
		double maxModuleSize = MathHelper.max(region.moduleSizeA , region.moduleSizeB);
		double searchDistance = maxModuleSize * 1.5;
		List<Region> nodes = new ArrayList<Region>();
		for (int i = 0; i < hull.size(); i++) {
			Region r = new Region();
			r.location = hull.get(i).copy();
			nodes.add(r);
		}

		PointGraph<Region> mst = new PointGraph<Region>(nodes);
		for (Region nodeA : nodes) {
			// A result at distance 0, such as the point itself, fails the 0.66 lower bound. Every
			// pair is counted from both ends, which leaves the mean unchanged.
			List<Region> vertices = mst.query(nodeA, searchDistance);
			for (Region nodeB : vertices) {
				double dist = GeometryUtil.distance(nodeA.location, nodeB.location);
				double ang = new Direction(nodeA.location, nodeB.location).getAngle();
				// A pair counts for an axis when it points within 0.1257 rad (7.2 degrees) of it
				// and its length lies between 0.66 and 1.5 current module sizes. For size 10 that
				// is 6.6 to 15 pixels.
				if (GeometryUtil.angleDifference(ang, region.angleA) < 0.12566370614359174 && dist > region.moduleSizeA * .66 && dist < region.moduleSizeA * 1.5) {
					modSizesA += dist;
					countA++;
				}

				if (GeometryUtil.angleDifference(ang, region.angleB) < 0.12566370614359174 && dist > region.moduleSizeB * .66 && dist < region.moduleSizeB * 1.5) {
					modSizesB += dist;
					countB++;
				}

			}
		}
		// Both sizes are replaced together or not at all. The region is changed in place and also
		// returned.
		if (countA == 0 || countB == 0) {
			return region;
		}

		region.moduleSizeA = (modSizesA / countA);
		region.moduleSizeB = (modSizesB / countB);
		return region;
	}

	/**
	 Returns the four diagonal half-module offsets used to probe the edges of a module.
	*/
	private static List<IntPoint> getAlignmentCandidates(DetectionRegion region) {
		// Module sizes below 7 pixels are enlarged by one pixel.
		double dx = 0;
		if (region.moduleSizeA < 7) {
			dx = 1;
		}

		double dy = 0;
		FloatPoint width = GeometryUtil.lineAtAngle(region.angleA, region.moduleSizeA + dx, IntPoint.toFloatPoint(region.center), IntPoint.toFloatPoint(new IntPoint(region.center.getX(), 0)), true);
		// Subtracting the center turns width and height into vectors one module long along each
		// axis.
		width.setX(width.getX() - region.center.getX());
		width.setY(width.getY() - region.center.getY());
		if (region.moduleSizeB < 7) {
			dy = 1;
		}

		FloatPoint height = GeometryUtil.lineAtAngle(region.angleB, region.moduleSizeB + dy, IntPoint.toFloatPoint(region.center), IntPoint.toFloatPoint(new IntPoint(region.center.getX(), 0)), true);
		height.setX(height.getX() - region.center.getX());
		height.setY(height.getY() - region.center.getY());
		List<IntPoint> result = new ArrayList<IntPoint>();
		// The loop order matters. The offsets come out as (-w-h)/2, (-w+h)/2, (w-h)/2, (w+h)/2, so
		// entries 0 and 3 and entries 1 and 2 point to opposite module corners, which
		// intersectDiagonals relies on.
		for (int x = -1; x <= 1; x++) {
			for (int y = -1; y <= 1; y++) {
				if (x == 0) {
					continue;
				}

				if (y == 0) {
					continue;
				}

				IntPoint point = new IntPoint((int)MathHelper.roundHalfEven((width.getX() * x + height.getX() * y) / 2), 
					(int)MathHelper.roundHalfEven((width.getY() * x + height.getY() * y) / 2));
				result.add(point);
			}

		}
		return result;
	}

	/**
	 Returns the offsets to the neighbouring modules within a grid distance of 3, ordered by distance
	 and then by direction.
	*/
	private static List<IntPoint> getSpiralOffsets(DetectionRegion region) {
		final int SEARCH_BOX = 3;
		FloatPoint width = GeometryUtil.lineAtAngle(region.angleA, region.moduleSizeA , IntPoint.toFloatPoint(region.center), IntPoint.toFloatPoint(new IntPoint(region.center.getX(), 0)), true);
		width.setX(width.getX() - region.center.getX());
		width.setY(width.getY() - region.center.getY());
		FloatPoint height = GeometryUtil.lineAtAngle(region.angleB, region.moduleSizeB , IntPoint.toFloatPoint(region.center), IntPoint.toFloatPoint(new IntPoint(region.center.getX(), 0)), true);
		height.setX(height.getX() - region.center.getX());
		height.setY(height.getY() - region.center.getY());
		List<Pair<IntPoint, IntPoint>> result = new ArrayList<Pair<IntPoint, IntPoint>>();
		for (int x = -SEARCH_BOX; x <= SEARCH_BOX; x++) {
			for (int y = -SEARCH_BOX; y <= SEARCH_BOX; y++) {
				if (x == 0 && y == 0) {
					continue;
				}

				// The diamond |x| + |y| ≤ 3 holds 24 offsets besides the center.
				if (MathHelper.abs(x) + MathHelper.abs(y) > SEARCH_BOX) {
					continue;
				}

				IntPoint offset = new IntPoint((int)MathHelper.roundHalfEven(width.getX() * x + height.getX() * y), (int)MathHelper.roundHalfEven(width.getY() * x + height.getY() * y));
				// The key has squared length 2(x² + y²), so offsets sort by grid distance, e.g.
				// (1,0) before (1,1) before (2,0). Ties are broken by the Y and then the X of the
				// key.
				IntPoint order = new IntPoint(-x + y, (-x - y));
				Pair<IntPoint, IntPoint> res = new Pair<IntPoint, IntPoint>(offset, order);
				result.add(res);
			}

		}
		result.sort(new Comparator()
		{
			public int compareByOrder(Pair<IntPoint, IntPoint> res1, Pair<IntPoint, IntPoint> res2) {
				int comp = MathHelper.signum((res1.second.getX() * res1.second.getX() + res1.second.getY() * res1.second.getY()) - (res2.second.getX() * res2.second.getX() + res2.second.getY() * res2.second.getY()));
				if (comp != 0) {
					return comp;
				}

				comp = res1.second.getY() - res2.second.getY();
				if (comp != 0) {
					return comp;
				}

				return res1.second.getX() - res2.second.getX();
			}

			@Override
			public int compare(Object lhs, Object rhs) {
				return compareByOrder((Pair<IntPoint, IntPoint>)lhs, (Pair<IntPoint, IntPoint>)rhs);
			}


		});
		List<IntPoint> orderedResult = new ArrayList<IntPoint>(result.size());
		for (int i = 0; i < result.size(); i++) {
			orderedResult.add(result.get(i).first.copy());
		}

		return orderedResult;
	}

	/**
	 Returns the first dark pixel in the 3x3 neighbourhood of the point, or a copy of the point if there is none.
	*/
	private static IntPoint findNearbyModule(ByteBitmap image, IntPoint point) {
		// The scan goes column by column, top to bottom, and includes the point itself.
		for (int x = -1; x <= 1; x++) {
			for (int y = -1; y <= 1; y++) {
				IntPoint result = point.copy();
				result.offset(x, y);
				if (Bounds.containsPoint(image, result) && (image.getPixel(result) & 0xff) == 0) {
					return result;
				}

			}
		}
		return point.copy();
	}

	/**
	 Marks the dark pixels inside the bounding box of the four points as visited.
	*/
	private static void fillBoundingBox(ByteBitmap image, List<IntPoint> points) {
		// Exactly four points are needed, which findCorner ensures before calling.
		int minX = MathHelper.min(MathHelper.min(points.get(0).getX(), points.get(1).getX()), 
			MathHelper.min(points.get(2).getX(), points.get(3).getX()));
		int minY = MathHelper.min(MathHelper.min(points.get(0).getY(), points.get(1).getY()), 
			MathHelper.min(points.get(2).getY(), points.get(3).getY()));
		int maxX = MathHelper.max(MathHelper.max(points.get(0).getX(), points.get(1).getX()), 
			MathHelper.max(points.get(2).getX(), points.get(3).getX()));
		int maxY = MathHelper.max(MathHelper.max(points.get(0).getY(), points.get(1).getY()), 
			MathHelper.max(points.get(2).getY(), points.get(3).getY()));
		for (int x = minX; x <= maxX; x++) {
			for (int y = minY; y <= maxY; y++) {
				if (!Bounds.contains(image, x, y)) {
					continue;
				}

				if ((image.getPixelAt(x, y) & 0xff) != 0) {
					continue;
				}

				// Visited dark pixels become 128, which is neither 0 nor 255. collectCandidates
				// then no longer accepts them as dark seeds, while findEdgeModules, which stops
				// only at 255, still walks through them as module interior.
				image.setPixel(x, y, (byte)128);
			}

		}
	}

	/**
	 Estimates the module center as the midpoint of two parallelogram corners built from the four edge
	 points. Returns (-1, -1) when a pair of lines does not intersect or the corners are too close.
	*/
	public static IntPoint intersectDiagonals(List<IntPoint> points, double moduleSize) {
		// Points 0/3 and 1/2 are opposite corners as produced by getAlignmentCandidates. The
		// direction of each pair is laid through a point of the other pair, giving two
		// parallelogram corners ab and cd whose midpoint is the center.
		Direction edgeA = new Direction(points.get(0), points.get(3));
		Direction edgeB = new Direction(points.get(1), points.get(2));
		Direction secA = GeometryUtil.lineThrough(edgeA.getAngle(), GeometryUtil.toFloatPoint(points.get(2)));
		Direction secB = GeometryUtil.lineThrough(edgeB.getAngle(), GeometryUtil.toFloatPoint(points.get(0)));
		Direction secC = GeometryUtil.lineThrough(edgeA.getAngle(), GeometryUtil.toFloatPoint(points.get(1)));
		Direction secD = GeometryUtil.lineThrough(edgeB.getAngle(), GeometryUtil.toFloatPoint(points.get(3)));
		PointPair abPoint = GeometryUtil.intersect(secA, secB);
		// A null intersection means the two lines are parallel. Callers test only the X coordinate
		// of the (-1, -1) result.
		if (abPoint == null) {
			return new IntPoint(-1, -1);
		}

		FloatPoint ab = abPoint.getPoint().copy();
		PointPair cdPoint = GeometryUtil.intersect(secC, secD);
		if (cdPoint == null) {
			return new IntPoint(-1, -1);
		}

		FloatPoint cd = cdPoint.getPoint().copy();
		// Corners closer than 0.7 of one module plus a pixel are rejected. For a module size of 10
		// the limit is 7.7 pixels.
		if (GeometryUtil.pointDistance(ab, cd) < (moduleSize + 1) * .7) {
			return new IntPoint(-1, -1);
		}

		IntPoint point = GeometryUtil.toIntPoint(GeometryUtil.midpoint(ab, cd));
		return point;
	}

	/**
	 Walks from the corner towards each offset and keeps the first light or out-of-bounds point.
	 Stops as soon as one direction finds no such point.
	*/
	public static List<IntPoint> findEdgeModules(ByteBitmap image, IntPoint corner, List<IntPoint> offsets) {
		List<IntPoint> points = new ArrayList<IntPoint>();
		for (int i = 0 ; i < offsets.size(); i++) {
			IntPoint pointA = corner.copy();
			pointA.offsetBy(offsets.get(i).copy());
			List<IntPoint> results = LineSampler.getLinePoints(corner, pointA);
			for (int j = 0; j < results.size(); j++) {
				// Out-of-bounds points count as edges, so modules at the image border still get
				// all four points.
				if (!Bounds.containsPoint(image, results.get(j)) || (image.getPixel(results.get(j)) & 0xff) == 255) {
					points.add(results.get(j).copy());
					break;
				}

			}
			// A direction without a light pixel ends the search with fewer points than offsets,
			// and callers treat anything but 4 as failure.
			if (points.size() != i + 1) {
				return points;
			}

		}
		return points;
	}
}
