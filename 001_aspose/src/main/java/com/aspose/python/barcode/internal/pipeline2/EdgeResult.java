package com.aspose.python.barcode.internal.pipeline2;

import com.aspose.python.barcode.internal.bitmap.ByteBitmap;

/// <summary>
/// EdgeResult class is the part of the image pipeline.
/// </summary>
public class EdgeResult extends Result 
{
	public ByteBitmap value;

	public EdgeResult(ByteBitmap value)
	{
		// Stores the reference as given; this constructor makes no copy.
		this.value = value;
	}

	public EdgeResult(EdgeResult other)
	{
		this.value = new ByteBitmap(other.value);
	}

	/// <returns>A copy holding a copy of the ByteBitmap.</returns>
	@Override
	public Result copy()
	{
		return new EdgeResult(this);
	}
}
