package com.aspose.python.barcode.internal.enums;

import com.aspose.python.barcode.internal.arrays.EnumBase;

/** 
 Specifies image sharpness.
*/ 
public final class Sharpness extends EnumBase
{
    /** 
     The picture has normal sharpness.
    */    
    public static final int Normal = 0x0000;

    /** 
     The picture has soft sharpness.
    */    
    public static final int Low = 0x0001;

    /** 
     The picture has hard sharpness.
    */    
    public static final int High = 0x0002;

	/**
	 * Registers the three levels, 0 to 2, under their field names. Normal is the zero value, not
	 * Low.
	 */
	static
	{
		EnumBase.register(new EnumBase.PlainInfo(Sharpness.class, Integer.class){
			{
			addValue("Normal", Sharpness.Normal);
			addValue("Low", Sharpness.Low);
			addValue("High", Sharpness.High);
			}
		});
	}

	private Sharpness()
	{}
}
