/*
 * Moves each corner of a quad by distance along a direction derived from its two neighbouring
 * corners. An integer Quad is converted to a FloatQuad, moved, and rounded back. dilatePoint
 * rounds each new corner to an IntPoint before it becomes a FloatPoint again, so even the
 * FloatQuad overloads return whole-number coordinates. The grow4 flag is passed through as the
 * incline argument of GeometryUtil.offsetPoint.
 */
package com.aspose.python.barcode.internal.geometry2;

public class QuadDilator {
	public static Quad dilateQuad(Quad square, double distance) {
		return QuadDilator.dilateQuad(square, distance, false);
	}

	public static Quad dilateQuad(Quad square, double distance, boolean grow4) {
		FloatQuad fp = new FloatQuad(square);
		return new Quad(QuadDilator.dilateQuad(fp, distance, grow4));
	}

	public static FloatQuad dilateQuad(FloatQuad square, double distance) {
		return QuadDilator.dilateQuad(square, distance, false);
	}

	/**
	 * Each corner is moved with its opposite corner as farPoint and its two neighbours as edge
	 * points. For example, top-left is moved against bottom-right, with top-right and bottom-left
	 * as its edges. Every corner is computed from the unmodified source, so the order of these
	 * four calls does not matter.
	 */
	public static FloatQuad dilateQuad(FloatQuad source, double distance, boolean grow4) {
		FloatQuad result = new FloatQuad();
		result.topLeft = com.aspose.python.barcode.internal.graphics.IntPoint.toFloatPoint(
		    dilatePoint(
				source.topLeft,
				source.bottomRight,
				source.topRight,
				source.bottomLeft,
				distance, grow4
			));
		result.topRight = com.aspose.python.barcode.internal.graphics.IntPoint.toFloatPoint(
		    dilatePoint(
				source.topRight,
				source.bottomLeft,
				source.bottomRight,
				source.topLeft,
				distance, grow4
			));
		result.bottomRight = com.aspose.python.barcode.internal.graphics.IntPoint.toFloatPoint(
		    dilatePoint(
				source.bottomRight,
				source.topLeft,
				source.topRight,
				source.bottomLeft,
				distance, grow4
			));
		result.bottomLeft = com.aspose.python.barcode.internal.graphics.IntPoint.toFloatPoint(
		    dilatePoint(
				source.bottomLeft,
				source.topRight,
				source.bottomRight,
				source.topLeft,
				distance, grow4
			));
		return result;
	}

	private static com.aspose.python.barcode.internal.graphics.IntPoint dilatePoint(
		com.aspose.python.barcode.internal.graphics.FloatPoint intersection,
		com.aspose.python.barcode.internal.graphics.FloatPoint farPoint,
		com.aspose.python.barcode.internal.graphics.FloatPoint edgePointA,
		com.aspose.python.barcode.internal.graphics.FloatPoint edgePointB,
		double distance) {
		return dilatePoint(intersection, farPoint, edgePointA, edgePointB, distance, false);
	}

	// intersection is the corner being moved, farPoint the opposite corner,
	// edgePointA and edgePointB the two neighbouring corners
	private static com.aspose.python.barcode.internal.graphics.IntPoint dilatePoint(
		com.aspose.python.barcode.internal.graphics.FloatPoint intersection,
		com.aspose.python.barcode.internal.graphics.FloatPoint farPoint,
		com.aspose.python.barcode.internal.graphics.FloatPoint edgePointA,
		com.aspose.python.barcode.internal.graphics.FloatPoint edgePointB,
		double distance, boolean incline) {
		// Takes a point from the corner toward each neighbour and averages the two into one point.
		// The angle from that midpoint to the corner then sets the direction of the move.
		com.aspose.python.barcode.internal.graphics.FloatPoint projection = GeometryUtil.projectPoint(
				new Direction(intersection, edgePointA),
			10.0, intersection, edgePointA, true);
		com.aspose.python.barcode.internal.graphics.FloatPoint verticalPoint = GeometryUtil.midpoint(
		    GeometryUtil.projectPoint(
				new Direction(intersection, edgePointB),
			10.0, intersection, edgePointB, true),
			projection);
		double initialAngle;
		// The 0.001 cutoff also treats near coincidence as degenerate, since an angle between two
		// almost identical points would be unstable.
		if (GeometryUtil.distance(verticalPoint, intersection) < 0.001) {
			// degenerate case: the computed point coincides with the corner
			initialAngle = GeometryUtil.lineAtAngle(
				new Direction(intersection, edgePointA).getAngle(),
				intersection).getAngle();
		} else {
			initialAngle = new Direction(verticalPoint, intersection).getAngle();
		}
		// Rounding here makes every dilated corner an integer pixel, whatever overload was called.
		return GeometryUtil.roundPoint(GeometryUtil.offsetPoint(initialAngle, distance, intersection, farPoint, incline));
	}
}
