package com.aspose.python.barcode.internal.tagvalues;

/** 
 Class that represents an enumeration that specifies types of image sources.
 */
public final class ImageSource extends com.aspose.python.barcode.internal.arrays.EnumBase
{
	/** 
	 Image is directly photographed.
	 */
	public static final int directlyPhotographed = 1;
	
	static
	{
		// Only one value is registered, so any other number has no name in this enumeration.
		register(new com.aspose.python.barcode.internal.arrays.EnumBase.PlainInfo(ImageSource.class, Integer.class) {{
				addValue("DirectlyPhotographed", 1);
			}});
	}
	
	private ImageSource()
	{
	}
}
