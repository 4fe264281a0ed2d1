/*
 * Defines white-balance codes Auto as 0, Manual as 1 and AutoBracket as 2, and registers all three
 * with EnumBase under their field names in a static block; no instances can be created.
 */
package com.aspose.python.barcode.internal.enums;

import com.aspose.python.barcode.internal.arrays.EnumBase;

/** 
 Specifies image white balance.
*/
public final class WhiteBalance extends EnumBase
{

    /** 
     Auto white balance.
    */    
    public static final int Auto = 0x0000;

    /** 
     Manual white balance.
    */    
    public static final int Manual = 0x0001;

    /** 
     Auto bracket.
    */    
    public static final int AutoBracket = 0x0002;

	static
	{
		EnumBase.register(new EnumBase.PlainInfo(WhiteBalance.class, Integer.class){
			{
                addValue("Auto", WhiteBalance.Auto);
                addValue("Manual", WhiteBalance.Manual);
                addValue("AutoBracket", WhiteBalance.AutoBracket);
			}
		});
	}

	private WhiteBalance()
	{}
}
