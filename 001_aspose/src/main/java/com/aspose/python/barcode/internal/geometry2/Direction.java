/*
 * Holds a line direction as dx, dy and an angle, either computed from two points through
 * GeometryUtil.fitLine or copied from given values or another Direction.
 */
package com.aspose.python.barcode.internal.geometry2;

import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.IntPoint;

public class Direction {
	protected double dy = 0;
	protected double dx;
	protected double angle;
	
	/**
	 * fitLine returns its results through single-element arrays seeded with the current field
	 * values. angle is then the arctangent of dx alone, so it lies strictly between -π/2 and π/2.
	 */
	private void initFromPoints(IntPoint start, IntPoint end) {
		double[] dxv = new double[] {this.dx};
		double[] dyv = new double[] {this.dy};
		GeometryUtil.fitLine(start, end, dxv, dyv);
		this.dx = dxv[0];
		this.dy = dyv[0];
		this.angle = Math.atan(this.getDx());
	}

	private void initFromPoints(FloatPoint start, FloatPoint end) {
		double[] dxv = new double[] {this.dx};
		double[] dyv = new double[] {this.dy};
		GeometryUtil.fitLine(start, end, dxv, dyv);
		this.dx = dxv[0];
		this.dy = dyv[0];
		this.angle = Math.atan(this.getDx());
	}
	
	public Direction(IntPoint start, IntPoint end) {
		this.initFromPoints(start, end);
	}

	public Direction(FloatPoint start, FloatPoint end) {
		this.initFromPoints(start, end);
	}

	public Direction(double dx, double dy, double angle) {
		this.dx = dx;
		this.dy = dy;
		this.angle = angle;
	}
	
	public Direction(Direction other) {
		this.dx = other.dx;
		this.dy = other.dy;
		this.angle = other.angle;
	}

	public Direction(Line line) {
		this.initFromPoints(line.start, line.end);
	}
	
	public double getDx() {
		return this.dx;
	}
	
	public double getAngle() {
		return this.angle;
	}

	public double getDy() {
		return this.dy;
	}
}
