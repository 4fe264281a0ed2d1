/*
 * Holds a grid region as two axis angles, a module size along each, and a center point, with the
 * constructor keeping each size paired with its angle. transform maps the whole region through a
 * homography by mapping the center and one polarOffset point per axis, then measuring the mapped
 * angles and distances. isNear and estimateSize only read these fields.
 */
package com.aspose.python.barcode.internal.detector;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.geometry2.Direction;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.ImageWarp;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.IntPoint;

class DetectionRegion {
	public double angleA;
	public double angleB;
	public double moduleSizeA;
	public double moduleSizeB;
	public IntPoint center = new IntPoint();

	/**
	 Stores the smaller angle as angleA and the larger one as angleB, each with its module size.
	*/
	public DetectionRegion(double angle1, double angle2, double modSize1, double modSize2, IntPoint center) {
		this.center = center.copy();
		// Swaps so that angleA never exceeds angleB, and each size follows its angle. Example:
		// angles (1.2, 0.3) and sizes (5, 8) give angleA 0.3 with size 8.
		if (angle1 > angle2) {
			angleB = angle1;
			angleA = angle2;
			moduleSizeB = modSize1;
			moduleSizeA = modSize2;
		}
		else {
			angleA = angle1;
			angleB = angle2;
			moduleSizeA = modSize1;
			moduleSizeB = modSize2;
		}

	}

	/**
	 Checks whether the other region has module sizes within 0.5 and angles within one degree of this one.
	*/
	public boolean isNear(DetectionRegion other) {
		if (other == null) {
			return false;
		}

		if (MathHelper.abs(moduleSizeA - other.moduleSizeA) > 0.5) {
			return false;
		}

		if (MathHelper.abs(moduleSizeB - other.moduleSizeB) > 0.5) {
			return false;
		}

		// Angles are compared as plain differences here, with Math.toRadians(1) (about 0.01745
		// radians) as the limit.
		if (MathHelper.abs(angleA - other.angleA) > Math.toRadians(1)) {
			return false;
		}

		if (MathHelper.abs(angleB - other.angleB) > Math.toRadians(1)) {
			return false;
		}

		return true;
	}

	public DetectionRegion transform(ImageWarp.Homography transformation) {
		FloatPoint angleAPoint = GeometryUtil.polarOffset(moduleSizeA, angleA, GeometryUtil.toFloatPoint(center)).point;
		FloatPoint angleBPoint = GeometryUtil.polarOffset(moduleSizeB, angleB, GeometryUtil.toFloatPoint(center)).point;
		FloatPoint transformedCenter = transformation.transformPoint(GeometryUtil.toFloatPoint(center));
		FloatPoint transformedAngleAPoint = transformation.transformPoint(angleAPoint);
		FloatPoint transformedAngleBPoint = transformation.transformPoint(angleBPoint);
		Direction tempDirectionA = new Direction(transformedCenter, transformedAngleAPoint);
		Direction tempDirectionB = new Direction(transformedCenter, transformedAngleBPoint);
		// The mapped distances become the new module sizes. The constructor sorts again by the
		// mapped angles, so A and B swap if the mapping reverses their order.
		float modSize1 = GeometryUtil.pointDistance(transformedCenter, transformedAngleAPoint);
		float modSize2 = GeometryUtil.pointDistance(transformedCenter, transformedAngleBPoint);
		return new DetectionRegion(tempDirectionA.getAngle(), tempDirectionB.getAngle(), modSize1, modSize2, GeometryUtil.toIntPoint(transformedCenter));
	}

	/**
	 Average of the half-lengths of the two module diagonals.
	*/
	public double estimateSize() {
		double angle = GeometryUtil.angleDifference(angleA, angleB);
		// Law of cosines for the two parallelogram diagonals. Example: sizes 4 and 4 at a right
		// angle give diagonals of sqrt(32) = 5.657 each, so the halves sum to 5.657 and the method
		// returns 2.83.
		double totalSize = MathHelper.sqrt(moduleSizeB * moduleSizeB + moduleSizeA * moduleSizeA - 2.0 * moduleSizeA * moduleSizeB * MathHelper.cos(angle)) / 2.0 + MathHelper.sqrt(moduleSizeB * moduleSizeB + moduleSizeA * moduleSizeA + 2.0 * moduleSizeA * moduleSizeB * MathHelper.cos(angle)) / 2.0;
		return totalSize / 2.0;
	}
}
