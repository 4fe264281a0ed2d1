package com.aspose.python.barcode.internal.enums;

import com.aspose.python.barcode.internal.arrays.EnumBase;

/** 
 Specifies the units of measure for the horizontal or vertical resolution.
*/ 
public final class ResolutionUnit extends EnumBase
{

    /** 
     None.
    */    
    public static final int None = 0x0001;

    /** 
     Inch.
    */    
    public static final int Inch = 0x0002;

    /** 
     Centimeter.
    */    
    public static final int Cm = 0x0003;

	/**
	 * Registers the three units under their field names. Values start at 1, so 0 is not a
	 * registered unit.
	 */
	static
	{
		EnumBase.register(new EnumBase.PlainInfo(ResolutionUnit.class, Integer.class){
			{
			addValue("None", ResolutionUnit.None);
			addValue("Inch", ResolutionUnit.Inch);
			addValue("Cm", ResolutionUnit.Cm);
			}
		});
	}

	private ResolutionUnit()
	{}
}
