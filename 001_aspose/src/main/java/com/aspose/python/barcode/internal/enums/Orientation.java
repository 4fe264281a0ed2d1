package com.aspose.python.barcode.internal.enums;

import com.aspose.python.barcode.internal.arrays.EnumBase;

/** 
 Specifies the image display orientation.
*/
public final class Orientation extends EnumBase
{

    /** 
     The 0th row is at the top, and the 0th column is on the left.
    */    
    public static final int TopLeft = 0x0001;

    /** 
     The 0th row is at the top, and the 0th column is on the right.
    */    
    public static final int TopRight = 0x0002;

    /** 
     The 0th row is at the bottom, and the 0th column is on the right.
    */    
    public static final int BottomRight = 0x0003;

    /** 
     The 0th row is at the bottom, and the 0th column is on the left.
    */    
    public static final int BottomLeft = 0x0004;

    /** 
     The 0th row is on the left, and the 0th column is at the top.
    */    
    public static final int LeftTop = 0x0005;

    /** 
     The 0th row is on the right, and the 0th column is at the top.
    */    
    public static final int RightTop = 0x0006;

    /** 
     The 0th row is on the right, and the 0th column is at the bottom.
    */    
    public static final int RightBottom = 0x0007;

    /** 
     The 0th row is on the left, and the 0th column is at the bottom.
    */    
    public static final int LeftBottom = 0x0008;

	/**
	 * Registers all eight values, 1 to 8, under their field names. Per the field comments, 1 to 4
	 * keep rows as rows, while 5 to 8 swap rows and columns.
	 */
	static
	{
		EnumBase.register(new EnumBase.PlainInfo(Orientation.class, Integer.class)
		{{
                addValue("TopLeft", Orientation.TopLeft);
                addValue("TopRight", Orientation.TopRight);
                addValue("BottomRight", Orientation.BottomRight);
                addValue("BottomLeft", Orientation.BottomLeft);
                addValue("LeftTop", Orientation.LeftTop);
                addValue("RightTop", Orientation.RightTop);
                addValue("RightBottom", Orientation.RightBottom);
                addValue("LeftBottom", Orientation.LeftBottom);
		}});
	}
    /**
     * Constants only; no instance is ever created.
     */
    private Orientation()
    {}
}
