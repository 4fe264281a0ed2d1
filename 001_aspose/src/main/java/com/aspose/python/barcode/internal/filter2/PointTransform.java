/*
 * Base for in-place transforms of interleaved x,y float arrays; transformPoint wraps a single
 * point in a two-element array.
 */
package com.aspose.python.barcode.internal.filter2;

import com.aspose.python.barcode.internal.graphics.FloatPoint;

public abstract class PointTransform
{
	PointTransform()
	{
	}

	public abstract void transform(float[] pts);

	public FloatPoint transformPoint(float x, float y)
	{
		float[] arr = new float[]{ x, y };
		transform(arr);
		return new FloatPoint(arr[0], arr[1]);
	}
}
