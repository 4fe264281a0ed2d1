/*
 * Holds one position both as a float point and as its rounded pixel.
 */
package com.aspose.python.barcode.internal.geometry2;

import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.IntPoint;

public class PointPair
{
	protected FloatPoint point = new FloatPoint();
	protected IntPoint pixel = new IntPoint();

	public PointPair(FloatPoint point)
	{
		this.point = point.copy();
		// Adding 0.5 and truncating: (2.5, 3.4) gives pixel (3, 3).
		pixel = new IntPoint((int)(point.getX() + 0.5), (int)(point.getY() + 0.5));
	}

	public PointPair(IntPoint pixel)
	{
		point = new FloatPoint(pixel.getX(), pixel.getY());
		// Keeps the caller's IntPoint reference itself.
		this.pixel = pixel;
	}

	public IntPoint getPixel()
	{
		return pixel;
	}
	public FloatPoint getPoint()
	{
		return point;
	}
}
