package com.aspose.python.barcode.internal.pipeline2;

/// <summary>
/// Result class is the base for the image pipeline result classes.
/// </summary>
public abstract class Result 
{
	/// <summary>
/// Gets a copy of this result.
/// </summary>
public abstract Result copy()
;
}
