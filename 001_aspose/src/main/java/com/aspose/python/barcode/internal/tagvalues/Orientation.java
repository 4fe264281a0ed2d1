package com.aspose.python.barcode.internal.tagvalues;

/** 
 Class that represents an enumeration that specifies image orientation.
 */
public final class Orientation extends com.aspose.python.barcode.internal.arrays.EnumBase
{
	/** 
	 Orientation of image according to Top-Left.
	 */
	public static final int topLeft = 1;
	
	/** 
	 Orientation of image according to Top-Right.
	 */
	public static final int topRight = 2;
	
	/** 
	 Orientation of image according to Bottom-Right.
	 */
	public static final int bottomRight = 3;
	
	/** 
	 Orientation of image according to Bottom-Left.
	 */
	public static final int bottomLeft = 4;
	
	/** 
	 Orientation of image according to Left-Top.
	 */
	public static final int leftTop = 5;
	
	/** 
	 Orientation of image according to Right-Top.
	 */
	public static final int rightTop = 6;
	
	/** 
	 Orientation of image according to Right-Bottom.
	 */
	public static final int rightBottom = 7;
	
	/** 
	 Orientation of image according to Left-Bottom.
	 */
	public static final int leftBottom = 8;
	
	static
	{
		// Eight values from 1 to 8, with no zero entry, so a value outside this range has no
		// registered name. Each register call must list the same number as its field above.
		register(new com.aspose.python.barcode.internal.arrays.EnumBase.PlainInfo(Orientation.class, Integer.class) {{
				addValue("TopLeft", 1);
				addValue("TopRight", 2);
				addValue("BottomRight", 3);
				addValue("BottomLeft", 4);
				addValue("LeftTop", 5);
				addValue("RightTop", 6);
				addValue("RightBottom", 7);
				addValue("LeftBottom", 8);
			}});
	}
	
	private Orientation()
	{
	}
}
