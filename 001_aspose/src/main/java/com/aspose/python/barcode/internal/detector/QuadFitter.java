/*
 * Fits a quadrilateral around a barcode's detected points and adjusts corner positions. detectQuad
 * builds two perpendicular axes through the points' centroid, and findEdgeLine finds a supporting
 * hull edge on each side of each axis. quadFromLines intersects the four lines, and validateQuad
 * rejects quads with a corner outside the image or an area below 200. Edge searches may prune
 * points from the shared DetectionInfo and rebuild its hull, so later searches see the reduced
 * set. scaleQuad and refinePolygon move each vertex through refineCornerAt, using its neighbours.
 */
package com.aspose.python.barcode.internal.detector;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.geometry.Region;
import com.aspose.python.barcode.internal.geometry2.ConvexHull;
import com.aspose.python.barcode.internal.geometry2.Direction;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.Quad;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.interpolation.Bounds;
import com.aspose.python.barcode.internal.timing.BoolCheck;

import java.util.List;

class QuadFitter { 
	public static Quad detectQuad(ByteBitmap binarizedImage, DetectionInfo boundingBox, DetectionRegion orientationInfo, BoolCheck terminate) {
		var points = boundingBox.getPoints();
        var center = GeometryUtil.centroidOf(points).estimateSize();
         
        // The mean of the two module angles serves as the north axis angle; for example, 0.1 and
        // 1.7 give 0.9.
        var initialAngle = (orientationInfo.angleA + orientationInfo.angleB) / 2;
        
        terminate.test(true);
		
		return fitQuadAtAngle(binarizedImage, boundingBox, center, initialAngle);
		
	}
	public static Quad scaleQuad(Quad quad, double factor) { 
        return scaleQuad(quad, factor, false);
    }
	
	/**
	 * Each corner is refined with its opposite corner as the centre and its two adjacent corners
	 * as neighbours. scaleFactor becomes the side, so the distance given to alongRay is 0.75 ×
	 * scaleFactor, for example 3 for a factor of 4.
	 */
	public static Quad scaleQuad(Quad quad, double scaleFactor, boolean allowDegenerate) {
        // 每个角以对角点为参照进行修正
        var scaled = new Quad();
        scaled.topLeft = refineCornerAt(quad.topLeft, quad.bottomRight, quad.topRight, quad.bottomLeft, scaleFactor, allowDegenerate);
        scaled.topRight = refineCornerAt(quad.topRight, quad.bottomLeft, quad.bottomRight, quad.topLeft, scaleFactor, allowDegenerate);
        scaled.bottomRight = refineCornerAt(quad.bottomRight, quad.topLeft, quad.topRight, quad.bottomLeft, scaleFactor, allowDegenerate);
        scaled.bottomLeft = refineCornerAt(quad.bottomLeft, quad.topRight, quad.bottomRight, quad.topLeft, scaleFactor, allowDegenerate);
        return scaled;
    }
	
	private static ConvexHull refinePolygon(ConvexHull initialGuess, DetectionRegion orientationInfo) {
        // avg 为中心点
        var center = GeometryUtil.centroidOf(initialGuess.getHull()).estimateSize();
        var hull = initialGuess.getHull();
        //逐点进行修复
        for (int i = 0; i < hull.size(); ++i)  { 
            int pre = (i == 0) ? hull.size() - 1 : i - 1;
            int next = (i + 1) % hull.size();
            var p1 = hull.get(pre);
            var p2 = hull.get(next);
			// 两个模块尺寸的均值除以 1.41
			var side = (orientationInfo.moduleSizeA + orientationInfo.moduleSizeB) / 2 / 1.41;
			hull.set(i, refineCorner(hull.get(i), center, p1, p2, side));
        }
        return new ConvexHull(hull);
    }
	
	private static Quad validateQuad(ByteBitmap binarizedImage, Quad quad) {
        if (quad == null) return null;

        // 检查边缘
        if (!Bounds.isInside(binarizedImage, quad.topLeft) ||
            !Bounds.isInside(binarizedImage, quad.topRight) ||
            !Bounds.isInside(binarizedImage, quad.bottomRight) ||
            !Bounds.isInside(binarizedImage, quad.bottomLeft)) {
            return null;
        }
        // 检查面积
        if (GeometryUtil.area(quad) < 200.0)
            return null;
        return quad;
    }
	
	private static IntPoint refineCorner(IntPoint guess, IntPoint center, IntPoint pre, IntPoint next, double side) {
        return refineCornerAt(guess, center, pre, next, side, false);
    }
	
	/**
	 * Samples the two edges leaving guess towards pre and next at a step of 10, then intersects
	 * the sampled lines. The direction from that intersection to guess is used as the ray angle;
	 * when the two points coincide within 0.001, the angle of the pre edge is used instead.
	 * alongRay then offsets guess by 0.75 × side relative to center, and the result is rounded to
	 * integer coordinates.
	 */
	private static IntPoint refineCornerAt(IntPoint guess, IntPoint center, IntPoint pre, IntPoint next, double side, boolean allowDegenerate) {
		var skip = 10.0;
		
		var lineA = GeometryUtil.sampleAlong(new Direction(guess, pre), skip, IntPoint.toFloatPoint(guess), IntPoint.toFloatPoint(pre), true);
        var lineB = GeometryUtil.sampleAlong(new Direction(guess, next), skip, IntPoint.toFloatPoint(guess), IntPoint.toFloatPoint(next), true);
        var corner = GeometryUtil.lineIntersection(lineB, lineA);
		double angle;
		if (GeometryUtil.floatPointDistance(corner, IntPoint.toFloatPoint(guess)) < 0.001) {
			angle = GeometryUtil.lineAt(new Direction(guess, pre).getAngle(), guess).getAngle();
		} else {
			angle = new Direction(corner, IntPoint.toFloatPoint(guess)).getAngle();
		}
		
		return GeometryUtil.roundToIntPoint(GeometryUtil.alongRay(angle, side * 0.75, IntPoint.toFloatPoint(guess), IntPoint.toFloatPoint(center), allowDegenerate));
	}
	
	
	
	/**
	 * The pair of lines found from northAxis becomes north and south, and the pair from westAxis
	 * becomes east and west, in the order quadFromLines takes them. The four searches run in
	 * sequence against the same DetectionInfo, which findEdgeLine may prune.
	 */
	private static Quad fitQuadAtAngle( ByteBitmap binarizedImage, DetectionInfo boundingBox, IntPoint center, double angle) {
        var northAxis = GeometryUtil.lineAtAngle(angle, center);
		var westAxis = GeometryUtil.lineAtAngle(angle + Math.PI / 2, center);
         
		var northEdge = findEdgeLine(boundingBox, northAxis, boundingBox.getModuleSize(), true);
        var southEdge = findEdgeLine(boundingBox, northAxis, boundingBox.getModuleSize(), false);
        var eastEdge = findEdgeLine(boundingBox, westAxis, boundingBox.getModuleSize(), true);
        var westEdge = findEdgeLine(boundingBox, westAxis,  boundingBox.getModuleSize(), false);
         
        var quad = GeometryUtil.quadFromLines(northEdge, eastEdge, southEdge, westEdge);
        if (quad == null) 
			return null;
         
        return validateQuad(binarizedImage, quad);
    }
	
	
	/**
	 * Makes up to four attempts. Each takes the hull point farthest on the chosen side of axis,
	 * then the farthest hull point whose direction from it lies within a small fixed angle of the
	 * axis and leaves the hull on one side. On failure a point near the corner is pruned and the
	 * hull rebuilt; null is returned after four failures.
	 */
	private static Direction findEdgeLine(DetectionInfo boundingBox, Direction axis, double moduleSize, boolean reverse) {
		Direction edge = null;
		int numTimes = 4;
		while (edge == null && numTimes > 0) {		
			var corner = extremePointAlongLine( boundingBox.getRegion().getHull(), axis, reverse );
			double maxDistance = 0;
			int endAnchor = -1;
			for (int i = 0; i < boundingBox.getRegion().getHull().size(); ++i) {
				if (GeometryUtil.angleBetween(new Direction(corner, boundingBox.getRegion().getHull().get(i)), axis) > 0.15707963267948966)
					continue;
				if (!isOneSided(boundingBox.getRegion(), corner, boundingBox.getRegion().getHull().get(i), moduleSize))
					continue;
				
				var distance = GeometryUtil.pointDistance(corner, boundingBox.getRegion().getHull().get(i));
				if (distance > maxDistance) {
					endAnchor = i;
					maxDistance = distance;
				}
			}
			if (endAnchor != -1) {
				edge = new Direction(corner, boundingBox.getRegion().getHull().get(endAnchor));
			} else {
				pruneBoundary(boundingBox, corner);
			}
			numTimes -= 1;
		}
		return edge;
	}
	
	
	// 删除一个靠近该角点的点，并重建凸包
	private static void pruneBoundary(
        /* in, may change inside */ DetectionInfo boundingBox,
		IntPoint corner)
    {
        // Only the first point within half a module size is removed. The hull is rebuilt even when
        // nothing was removed, in which case the retry sees the same hull.
        for (var i = 0; i < boundingBox.getPoints().size(); ++i)
            if (GeometryUtil.pointDistance(boundingBox.getPoints().get(i), corner) <
                boundingBox.getModuleSize() * 0.5)
            {
                boundingBox.getPoints().remove(i);

                break;
            }
   
		boundingBox.setRegion(new ConvexHull(boundingBox.getPoints()));
    }
	
	/**
	 * Returns false as soon as points lie on both sides of the line. Points within moduleSize / 4
	 * of it are ignored, including anchor and end themselves; for a module size of 8 this is a ±2
	 * band.
	 */
	private static boolean isOneSided(ConvexHull region, IntPoint anchor, IntPoint end, double moduleSize) {
		var baseLine = new Direction(anchor, end);
		// 以baseline为基准, 计算region中各个点的距离, 如果绝对值不小于 moduleSize / 4 的点同时存在正值和负值, 则baseLine两边都有点
		var points = GeometryUtil.projectOntoLine(region.getHull(), baseLine);
		
		int cntPositive = 0, cntNegative = 0;
		for (var i = 0; i < points.size(); ++i) {
			if (MathHelper.abs(points.get(i)) < moduleSize / 4)
				continue;
             
			if (points.get(i) > 0) cntPositive += 1;
			if (points.get(i) < 0) cntNegative += 1;
             
			if (cntNegative != 0 && cntPositive != 0) return false;
		}
		return true;
	}
	
	private static Quad fitQuadFromScan(ByteBitmap binarizedImage, DetectionRegion orientationInfo, double moduleSize, ConvexHull refinedRegion, List<Region> centerLines, BoolCheck terminate) {
		// The first and last traced lines of each family bound the quad.
		var res = ScanlineTracer.traceEdges(binarizedImage, orientationInfo, moduleSize, refinePolygon(refinedRegion, orientationInfo), terminate);
		if (res == null) 
			return null;
		var horizontals = res.first;
		var verticals = res.second;
		
		var quad = GeometryUtil.quadFromLines(horizontals.get(0), verticals.get(0), horizontals.get(horizontals.size() - 1), verticals.get(verticals.size() - 1));
		return validateQuad(binarizedImage, quad);
		
	}
	
	/**
	 * The axes are the two module directions rotated by π/4, passing through bisectorPoint. The
	 * extreme points on each side of each axis anchor lines parallel to that axis, and these lines
	 * form the quad; no bounds or area check is applied here.
	 */
	public static Quad fitQuadFromPoints(List<IntPoint> pts, DetectionRegion orientationInfo,  IntPoint bisectorPoint) {
		var northAxis = GeometryUtil.lineAtAngle(orientationInfo.angleA + Math.PI / 4, bisectorPoint);
		var eastAxis = GeometryUtil.lineAtAngle(orientationInfo.angleB + Math.PI / 4, bisectorPoint);
		
		var southEdge = extremePointAlongLine(pts, northAxis, true);
		var northEdge = extremePointAlongLine(pts, northAxis, false);
		var westEdge = extremePointAlongLine(pts, eastAxis, true);
		var eastEdge = extremePointAlongLine(pts, eastAxis, false);
		
		var north = GeometryUtil.lineAtAngle(northAxis.getAngle(), southEdge);
		var south = GeometryUtil.lineAtAngle(northAxis.getAngle(), northEdge);
		var west = GeometryUtil.lineAtAngle(eastAxis.getAngle(), westEdge);
		var east = GeometryUtil.lineAtAngle(eastAxis.getAngle(), eastEdge);
		
		return GeometryUtil.quadFromLines(north, east, south, west);
	}
	
	/**
	 * reverse selects points with a non-negative signed distance, and otherwise non-positive ones.
	 * Points on the axis never win, because the maximum starts at 0 and the comparison is strict.
	 * Ties keep the earliest point, and (−1, −1) is returned when no point qualifies.
	 */
	private static IntPoint extremePointAlongLine(List<IntPoint> points, Direction axis, boolean reverse) {
        var maxAngle = 0.0;
        int maxAt = -1;
        // 找到离中轴最远的点
        for (var i = 0; i < points.size(); ++i) {
            var angle = GeometryUtil.signedDistance(points.get(i), axis);
            if (angle < 0 && reverse) continue;
            if (angle > 0 && !reverse) continue;
            angle = MathHelper.abs(angle);
			if (angle > maxAngle)
            {
                maxAt = i;
                maxAngle = angle;
            }
        }
        if (maxAt == -1) return new IntPoint(-1, -1);
        return points.get(maxAt).copy();
    } 
}
