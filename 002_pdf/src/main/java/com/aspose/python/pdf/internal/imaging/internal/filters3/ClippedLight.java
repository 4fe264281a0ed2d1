/*
 * Holds the parameters of a light area: a radius, a spread, an integer rectangle, an optional
 * two-value clip range and an optional wrapped Light. The constructor routes its numbers through
 * the setters, so the clip range is narrowed to floats and the rectangle is written into the
 * object's own RectI. clipBounds hands back the stored rectangle and derives per-axis scale
 * factors capped by each clip value's reciprocal.
 */
package com.aspose.python.pdf.internal.imaging.internal.filters3;

import com.aspose.python.pdf.internal.imaging.internal.dictionary.FontFileLoader;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectI;

public class ClippedLight extends Light {

	private double spread;
	private double radius;
	private Light light;
	private RectI bounds = new RectI();
	private float[] clipRange = null;

	/**
	 * x1 becomes the radius, y1 the spread and maxSpan the clip range; the light stays null until
	 * setLight is called.
	 */
	public ClippedLight(Object parameterBlock, RectI bounds, FontFileLoader renderingHints, double x1, double y1,
			double[] maxSpan) {

		this.setRadius(x1);
		this.setSpread(y1);
		this.setBounds(bounds);
		this.setClipRange(maxSpan);
	}

	public Object newState() {
		return new Object();
	}

	public void restoreState(Object renderState) {
	}

	public RectI getBounds() {
		return this.bounds;
	}

	/**
	 * Returns the same RectI instance as getBounds, not a new one, so writes through it change
	 * this object's bounds.
	 */
	public RectI getBoundsCopy() {
		return getBounds();
	}

	public void setBounds(RectI bounds) {
		bounds.copyTo(this.bounds);
	}

	public Light getLight() {
		return light;
	}

	public void setLight(Light light) {
		this.light = light;
	}

	public double getSpread() {
		return spread;
	}

	public void setSpread(double spread) {
		this.spread = spread;
	}

	public void clipBounds(RectI[] value) {
		RectangleF clipBounds = RectangleF.fromRectI(getBounds());
		RectangleF.unite(clipBounds, RectangleF.fromRectI(getBounds()));
		RectangleF normalized = clipBounds.normalize();
		// The caller receives the stored RectI itself through value[0]; the steps below work only
		// on local RectangleF values.
		value[0] = bounds;
		if (normalized.getWidth() == 0 || normalized.getHeight() == 0) {
			return;
		}

		double xScale = 1;
		double yScale = 1;
		double xScale1 = 1;
		double yScale1 = 1;

		// With every input at 1, both factors come out as sqrt(2), about 1.414, so the zero check
		// below returns early only if these inputs change.
		xScale = MathUtils.sqrt(xScale1 * xScale1 + yScale * yScale);
		yScale = MathUtils.sqrt(yScale1 * yScale1 + xScale1 * xScale1);

		if (xScale == 0 || yScale == 0) {
			return;
		}

		if (clipRange != null) {
			// A positive clip value caps the scale at its reciprocal: clipRange[0] = 1 lowers
			// 1.414 to 1, while 0.5 gives a cap of 2 and leaves it unchanged; zero or negative
			// values impose no cap.
			if (clipRange[0] > 0 && xScale > 1.0f / clipRange[0]) {
				xScale = 1.0f / clipRange[0];
			}
			if (clipRange[1] > 0 && yScale > 1.0f / clipRange[1]) {
				yScale = 1.0f / clipRange[1];
			}
		}

		Matrix2 dxform = new Matrix2();
		dxform.scale((float) xScale, (float) yScale);

		final FloatPoint[] points = new FloatPoint[] {
				new FloatPoint(normalized.getX(), normalized.getY()),
				new FloatPoint(normalized.getX() + normalized.getWidth(), normalized.getY() + normalized.getHeight()) };
		dxform.transform(points);

		normalized.setX(points[0].getX());
		normalized.setY(points[0].getY());
		normalized.setWidth(normalized.getX() + points[1].getX());
		normalized.setHeight(normalized.getY() + points[1].getY());

		clipBounds.setX((float) (clipBounds.getX() - (2f / xScale)));
		clipBounds.setY((float) (clipBounds.getY() - (2f / yScale)));
		clipBounds.setWidth((float) (clipBounds.getWidth() + (4f / xScale)));
		clipBounds.setHeight((float) (clipBounds.getHeight() + (4f / yScale)));
	}

	public double getRadius() {
		return radius;
	}

	public void setRadius(double radius) {
		this.radius = radius;
	}

	public double[] getClipRange() {
		if (clipRange == null) {
			return null;
		}
		double[] copy = new double[2];
		copy[0] = clipRange[0];
		copy[1] = clipRange[1];
		return copy;
	}

	/**
	 * Only indices 0 and 1 of value are read; an existing float[2] is reused, and null clears the
	 * range so getClipRange returns null.
	 */
	public void setClipRange(double[] value) {
		if (value == null) {
			clipRange = null;
		} else {
			if (this.clipRange == null) {
				this.clipRange = new float[2];
			}
			this.clipRange[0] = (float) value[0];
			this.clipRange[1] = (float) value[1];
		}
	}
}
