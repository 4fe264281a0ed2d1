package com.aspose.python.barcode.internal.detection;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.geometry2.Direction;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.Line;
import com.aspose.python.barcode.internal.geometry2.PointPair;
import com.aspose.python.barcode.internal.geometry2.Projection;
import com.aspose.python.barcode.internal.geometry2.ProjectionBuilder;
import com.aspose.python.barcode.internal.geometry2.Quad;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds an edge line near a rough quadrilateral from edge candidates on the image.
 *
 */
public final class QuadFinder {
	/**
	 * Find the edge line of a rough quadrilateral.
	 *
	 * @param p the pixel source
	 * @param rough the initial corner seed
	 * @return the edge line, or null
	 */
	public static Line find(ByteBitmap p, Quad rough) {
		// The seed's right side gives the reference angle for both the projection and the
		// tie-break.
		double stopAtAngle = GeometryUtil.magnitude(new Direction(rough.topRight, rough.bottomRight).getAngle());
		Projection hit = computeProjection(p, rough, stopAtAngle);
		return pickEdgeLine(hit, rough, stopAtAngle);
	}

	/**
	 * Compute the average of the top and bottom side lengths.
	 *
	 * @param quad the quad
	 * @return the average length, or 0 if a side is degenerate
	 */
	private static double sideLength(Quad quad) {
		double topLen = GeometryUtil.distance(quad.topLeft, quad.topRight);
		double botLen = GeometryUtil.distance(quad.bottomLeft, quad.bottomRight);
		// A near-zero top or bottom side makes the result 0, which collapses the inner band to
		// zero thickness.
		if (topLen < 1e-08 || botLen < 1e-08) {
			return 0;
		}
		return (topLen + botLen) * 0.5;
	}

	/**
	 * Build an angle/distance projection of the edge candidates.
	 *
	 * @param p the pixel source
	 * @param rough the initial corner seed
	 * @param angle reference edge angle
	 * @return the projection, or null
	 */
	private static Projection computeProjection(ByteBitmap p, Quad rough, double angle) {
		double sideLen = sideLength(rough);
		Line hit = new Line(rough.topRight, rough.bottomRight);
		Quad inner = buildInnerQuad(hit, rough, sideLen);
		List<IntPoint> points = collectCandidates(p, rough, inner, angle);
		if (points.size() == 0) {
			return null;
		}
		double edgeLen = GeometryUtil.length(hit);
		// Tilt allowance is atan(0.2 * side / edge length), but never under pi / 90. For a side of
		// 50 and an edge of 100, atan(0.1) gives about 0.0997 rad.
		double maxTilt = MathHelper.max(0.03490658503988659, MathHelper.atan((0.2 * sideLen) / edgeLen));
		double ang1 = angle - maxTilt;
		double ang2 = angle + maxTilt;
		// The tilt range is split into 30 equal angle steps.
		double adang = 2.0 * maxTilt / 30.0;
		List corners = new ArrayList();
		corners.add(inner.topLeft);
		corners.add(inner.topRight);
		corners.add(inner.bottomRight);
		corners.add(inner.bottomLeft);
		ArrayList cornerList = (ArrayList) corners;
		double[] atand = {0.0};
		double[] atan2d = {0.0};
		// The distance range is written into the single-element arrays atand and atan2d.
		ProjectionBuilder.findRangeFromPoints(cornerList, ang1, ang2, adang, atand, atan2d);
		return ProjectionBuilder.buildProjectionWithRange(points, ang1, ang2, adang, atand[0], atan2d[0], 1.0);
	}

	/**
	 * Scan the inner quad for light-to-dark transitions.
	 *
	 * @param p the pixel source
	 * @param rough the initial corner seed
	 * @param inner the inner quad
	 * @param angle reference edge angle
	 * @return the transition hit points
	 */
	private static List<IntPoint> collectCandidates(ByteBitmap p, Quad rough, Quad inner, double angle) {
		IntRect bound = clipBounds(inner, p.width, p.height);
		double dx = MathHelper.cos(angle);
		double dy = MathHelper.sin(angle);
		// Flips the scan direction so it points from topLeft toward topRight.
		double dir = dx * (rough.topRight.getX() - rough.topLeft.getX()) + dy * (rough.topRight.getY() - rough.topLeft.getY());
		if (dir < 0) {
			dx = -dx;
			dy = -dy;
		}
		int startX = dx >= 0 ? 1 : -1;
		int startY = dy >= 0 ? 1 : -1;
		// When one axis is at least twice the other, the step along the minor axis becomes 0. An
		// angle of 0 steps (1, 0), while 30 degrees (0.87 by 0.5) steps (1, 1).
		boolean horizontal = MathHelper.abs(dx) >= 2.0 * MathHelper.abs(dy);
		boolean vertical = MathHelper.abs(dy) >= 2.0 * MathHelper.abs(dx);
		if (vertical) {
			startX = 0;
		}
		if (horizontal) {
			startY = 0;
		}
		List<IntPoint> pts = new ArrayList<>();
		int left0 = startX + startX < 0 ? bound.getLeft() - startX : bound.getLeft();
		int right0 = startX + startX > 0 ? bound.getRight() - startX : bound.getRight();
		int top0 = startY + startY < 0 ? bound.getTop() - startY : bound.getTop();
		int bottom0 = startY + startY > 0 ? bound.getBottom() - startY : bound.getBottom();
		for (int y = top0; y < bottom0; y++) {
			for (int x = left0; x < right0; x++) {
				IntPoint pt = new IntPoint(x, y);
				if (!GeometryUtil.isInside(inner, pt)) {
					continue;
				}
				// A hit is a pixel of exactly 255 whose neighbour one step along the scan
				// direction is exactly 0.
				boolean self = (p.getValue(x, y) & 0xFF) == 255;
				boolean next = (p.getValue(x + startX, y + startY) & 0xFF) == 0;
				if (self && next) {
					pts.add(pt);
				}
			}
		}
		return pts;
	}

	/**
	 * Build an inner bounding quad from a rough candidate.
	 *
	 * @param line the line along which to walk
	 * @param rough the initial corner seed
	 * @param sideLen reference side length
	 * @return the inner quad
	 */
	private static Quad buildInnerQuad(Line line, Quad rough, double sideLen) {
		// The band spans 2/3 to 4/3 of the side length beyond the seed edge. A side of 30 gives 20
		// and 40.
		int minThick = NumberUtil.roundToInt(
				MathHelper.roundHalfEven(2.0 * sideLen / 3.0),
				14);
		int maxThick = NumberUtil.roundToInt(
				MathHelper.roundHalfEven(4.0 * sideLen / 3.0),
				14);
		Direction ro_top01 = new Direction(rough.topLeft, rough.topRight);
		double ang1 = ro_top01.getAngle();
		Direction ro_bottom23 = new Direction(rough.bottomLeft, rough.bottomRight);
		double ang2 = ro_bottom23.getAngle();
		Quad inner = new Quad();
		FloatPoint topAlong = GeometryUtil.toFloatPoint(rough.topLeft);
		FloatPoint leftAlong = GeometryUtil.toFloatPoint(rough.bottomLeft);
		inner.topLeft = GeometryUtil.toIntPoint(
				GeometryUtil.offsetAlong(ang1, minThick, line.start.toFloatPoint(), topAlong, false));
		inner.topRight = GeometryUtil.toIntPoint(
				GeometryUtil.offsetAlong(ang1, maxThick, line.start.toFloatPoint(), topAlong, false));
		inner.bottomRight = GeometryUtil.toIntPoint(
				GeometryUtil.offsetAlong(ang2, maxThick, line.end.toFloatPoint(), leftAlong, false));
		inner.bottomLeft = GeometryUtil.toIntPoint(
				GeometryUtil.offsetAlong(ang2, minThick, line.end.toFloatPoint(), leftAlong, false));
		return inner;
	}

	/**
	 * Pick the peak line from a projection.
	 *
	 * @param hit the projection
	 * @param rough the initial corner seed
	 * @param sideAngle reference side angle
	 * @return the edge line, or null
	 */
	private static Line pickEdgeLine(Projection hit, Quad rough, double sideAngle) {
		if (hit == null || hit.getCounts() == null || hit.getAngles() == null || hit.getBins() == null) {
			return null;
		}
		boolean have = false;
		double bestCount = 0.0;
		double bestDist = 0.0;
		double bestAngle = 0.0;
		Direction ro_topDir = new Direction(rough.topLeft, rough.topRight);
		Direction ro_bottomDir = new Direction(rough.bottomLeft, rough.bottomRight);
		for (int i = 0; i < hit.getAngles().length; i++) {
			double angl = hit.getAngles()[i];
			for (int j = 0; j < hit.getBins().length; j++) {
				double dist = hit.getBins()[j];
				double count = hit.getCounts()[i][j];
				if (count <= 0) {
					continue;
				}
				// The first positive cell always wins. After that, a higher count wins, and a
				// count tie within 1e-9 goes to the angle nearer sideAngle.
				boolean newMax = !have || count > bestCount + 1e-09;
				boolean tie = MathHelper.abs(count - bestCount) <= 1e-09;
				boolean closer = MathHelper.abs(angl - sideAngle) < MathHelper.abs(bestAngle - sideAngle);
				if (newMax || (tie && closer)) {
					have = true;
					bestCount = count;
					bestDist = dist;
					bestAngle = angl;
				}
			}
		}
		// Null when no cell in the projection has a positive count.
		if (!have) {
			return null;
		}
		return lineFromAngle(bestAngle, bestDist, ro_topDir, ro_bottomDir);
	}

	/**
	 * Construct a line from an edge angle.
	 *
	 * @param sideAngle the angle of the line normal
	 * @param distance distance offset
	 * @param rough the first side to intersect with
	 * @param anchor the second side to intersect with
	 * @return the line, or null if an intersection is missing
	 */
	private static Line lineFromAngle(double sideAngle, double distance, Direction rough, Direction anchor) {
		double dx = MathHelper.cos(sideAngle);
		double dy = MathHelper.sin(sideAngle);
		// Normal form: the line passes through the point at the given distance along the normal
		// (cos, sin) and runs perpendicular to it.
		Direction l0 = GeometryUtil.lineAtAngle(sideAngle + 1.5707963267948966,
				new FloatPoint((float) (distance * dx), (float) (distance * dy)));
		PointPair la = GeometryUtil.intersect(rough, l0);
		PointPair lb = GeometryUtil.intersect(anchor, l0);
		// Null if the line misses either side, such as when it is parallel to it.
		if (la == null || lb == null) {
			return null;
		}
		return new Line(la.getPixel(), lb.getPixel());
	}

	/**
	 * Compute the clipped bounding box of a quad.
	 *
	 * @param quad the quad
	 * @param width image width
	 * @param height image height
	 * @return the bounding rectangle
	 */
	private static IntRect clipBounds(Quad quad, int width, int height) {
		int left = MathHelper.min(
				MathHelper.min(quad.topLeft.getX(), quad.topRight.getX()),
				MathHelper.min(quad.bottomRight.getX(), quad.bottomLeft.getX()));
		int right = MathHelper.max(
				MathHelper.max(quad.topLeft.getX(), quad.topRight.getX()),
				MathHelper.max(quad.bottomRight.getX(), quad.bottomLeft.getX()));
		int top = MathHelper.min(
				MathHelper.min(quad.topLeft.getY(), quad.topRight.getY()),
				MathHelper.min(quad.bottomRight.getY(), quad.bottomLeft.getY()));
		int bottom = MathHelper.max(
				MathHelper.max(quad.topLeft.getY(), quad.topRight.getY()),
				MathHelper.max(quad.bottomRight.getY(), quad.bottomLeft.getY()));
		int x0 = clamp(left, 0, width - 1);
		int x1 = clamp(right, 0, width - 1);
		int y0 = clamp(top, 0, height - 1);
		int y1 = clamp(bottom, 0, height - 1);
		// Coordinates are clamped into the image before the size is computed. Quad x from -5 to 12
		// in a width of 10 gives left 0 and width 10.
		return new IntRect(x0, y0, MathHelper.max(0, x1 - x0 + 1), MathHelper.max(0, y1 - y0 + 1));
	}

	/**
	 * Clamp an integer to a range.
	 *
	 * @param value the value
	 * @param min minimum bound
	 * @param max maximum bound
	 * @return the clamped value
	 */
	private static int clamp(int value, int min, int max) {
		if (value < min) {
			return min;
		}
		if (value > max) {
			return max;
		}
		return value;
	}

	private QuadFinder() {
	}
}
