package com.aspose.python.barcode.internal.decoding3;

import com.aspose.python.barcode.internal.graphics.IntRect;

/// 
/// Holds the coordinates of the desired region (rectangle) and identifier of the requested region. 
/// 
public class RegionRequest 
{
	/// Gets or sets the region to be extracted.
	public IntRect region = new IntRect();
	/// Gets or sets the identifier of the requested region.
	public int index;
}
