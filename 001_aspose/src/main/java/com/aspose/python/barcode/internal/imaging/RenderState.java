/*
 * Holds a pixel array and an IntRect transform; the transform goes through copy() on both set and
 * get, while the array is stored as passed.
 */
package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.util3.TypedBase;

class RenderState extends TypedBase 
{

	private int[] pixels;
	public final int[] getPixels()
	{
		return pixels;
	}

	public final void setPixels(int[] value)
	{
		pixels = value;
	}

	private IntRect transform;
	public final IntRect getTransform()
	{
		return transform.copy();
	}

	public final void setTransform(IntRect value)
	{
		transform = value.copy();
	}

	public RenderState()
	{
		transform = new IntRect();
	}

	public void copyTo(RenderState target)
	{
		if (target == null)
			target = new RenderState();

	}

	/**
	 * Builds a new instance and hands it to copyTo; clone and Clone both return this result.
	 */
	public RenderState duplicate()
	{
		RenderState clone = new RenderState();
		copyTo(clone);
		return clone;
	}

	@Override
	public Object clone()
	{
		return duplicate();
	}

	private boolean isEqualTo(RenderState other)
	{
		return true;
	}

	@Override
	public boolean equals(Object other)
	{

		// Checks run in order: null gives false, the same reference gives true, another type gives
		// false, and only then isEqualTo decides.
		if (TypeHelper.isSameReference(null, other))
			return false;

		if (TypeHelper.isSameReference(this, other))
			return true;

		if (!(other instanceof RenderState))
			return false;

		return isEqualTo((RenderState)  other);
	}

	/**
	 * Calls equals on a, so a must not be null; b may be null, which gives false.
	 */
	public static boolean areEqual(RenderState a, RenderState b)
	{
		return a.equals(b);
	}

	@Override
	public Object Clone()
	{
		return duplicate();
	}

	@Override
	public void CloneTo(Object target)
	{
		copyTo((RenderState) target);
	}

}
