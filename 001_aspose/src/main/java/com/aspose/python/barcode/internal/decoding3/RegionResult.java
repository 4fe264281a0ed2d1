package com.aspose.python.barcode.internal.decoding3;

import com.aspose.python.barcode.internal.graphics.IntRect;

/// 
/// Holds the coordinates of the desired region (rectangle), identifier of the requested region and image inside the requested region.
/// 
public class RegionResult 
{
	/// Gets or sets the region to be extracted.
	public IntRect region = new IntRect();
	/// Gets or sets the identifier of the requested region.
	public int index;
	/// Gets or sets the pixel format of the image inside the requested region.
	public int stride;
	/// Gets or sets the image inside the requested region.
	public byte[] data;
}
