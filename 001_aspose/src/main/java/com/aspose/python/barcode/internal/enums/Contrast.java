package com.aspose.python.barcode.internal.enums;

import com.aspose.python.barcode.internal.arrays.EnumBase;

/** 
 Specifies image contrast.
*/ 
public final class Contrast extends EnumBase
{

    /**
     The image has normal contrast.
    */    
    public static final int Normal = 0x0000;

    /** 
     The image has low contrast.
    */    
    public static final int Low = 0x0001;

    /** 
     The picture has high contrast.
    */    
    public static final int High = 0x0002;


	/**
	 * Registers the three levels, 0 to 2, under their field names. Normal is the zero value, not
	 * Low.
	 */
	static
	{
		EnumBase.register(new EnumBase.PlainInfo(Contrast.class, Integer.class)
		{
			{
			addValue("Normal", Contrast.Normal);
			addValue("Low", Contrast.Low);
			addValue("High", Contrast.High);
			}
		});
	}

	private Contrast()
	{}
}
