/*
 * Defines the YCbCr positioning codes Centered as 1 and CoSited as 2 and registers both with
 * EnumBase at class initialization; the private constructor blocks instantiation.
 */
package com.aspose.python.barcode.internal.enums;

import com.aspose.python.barcode.internal.arrays.EnumBase;

/** 
 Specifies the YCbCr positioning of an image.
*/ 
public final class YCbCrPositioning extends EnumBase
{

    /** 
     Centered.
    */    
    public static final int Centered = 0x0001;

    /** 
     CoSited.
    */    
    public static final int CoSited = 0x0002;

	static
	{
		EnumBase.register(new EnumBase.PlainInfo(YCbCrPositioning.class, Integer.class){
			{
			addValue("Centered", YCbCrPositioning.Centered);
			addValue("CoSited", YCbCrPositioning.CoSited);
			}
		});
	}

	private YCbCrPositioning()
	{}
}
