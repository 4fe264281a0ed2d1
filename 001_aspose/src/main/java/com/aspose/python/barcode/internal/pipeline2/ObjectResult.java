package com.aspose.python.barcode.internal.pipeline2;

import com.aspose.python.barcode.internal.bitmap.IntBitmap;

/// <summary>
/// ObjectResult class is the part of the image pipeline.
/// </summary>
public class ObjectResult extends Result 
{
	public IntBitmap value;

	public ObjectResult(IntBitmap value)
	{
		// Stores the reference as given; this constructor makes no copy.
		this.value = value;
	}

	public ObjectResult(ObjectResult other)
	{
		this.value = new IntBitmap(other.value);
	}

	/// <returns>A copy holding a copy of the IntBitmap.</returns>
	@Override
	public Result copy()
	{
		return new ObjectResult(this);
	}
}
