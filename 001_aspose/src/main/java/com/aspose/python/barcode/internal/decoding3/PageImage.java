package com.aspose.python.barcode.internal.decoding3;

import com.aspose.python.barcode.internal.graphics.IntSize;

/// 
/// Holds page image and related properties.
/// 
public class PageImage 
{
	/// The array of bytes which is the image without any header.
	public byte[] data;
	/// The size of the image.
	public IntSize size = new IntSize();
	/// The stride - the number of bytes in a row of image (single line of image).
	public int stride;
	/// The format of image pixel.
	public int format;
	/// Gets the index of the page.
	public int index;
}
