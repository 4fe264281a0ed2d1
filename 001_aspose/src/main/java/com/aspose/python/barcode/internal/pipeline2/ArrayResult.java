package com.aspose.python.barcode.internal.pipeline2;

/// <summary>
/// ArrayResult class is the part of the image pipeline.
/// </summary>
public class ArrayResult extends Result 
{
	public int[] values;

	public ArrayResult(int[] values)
	{
		this.values = values;
	}

	public ArrayResult(ArrayResult other)
	{
		// clone gives a separate int array, so later writes to either array are not seen by the
		// other.
		this.values = other.values.clone();
	}

	/// <returns>A copy holding a copy of the values.</returns>
	@Override
	public Result copy()
	{
		return new ArrayResult(this);
	}
}
