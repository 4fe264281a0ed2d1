/*
 * Defines four subject-distance codes, Unknown as 0, Macro as 1, CloseView as 2 and DistantView as
 * 3, and registers them with EnumBase under the field names.
 */
package com.aspose.python.barcode.internal.enums;

import com.aspose.python.barcode.internal.arrays.EnumBase;

/** 
 Specifies the subject distance range of an image.
*/ 
public final class SubjectDistanceRange extends EnumBase
{
    /**
     Unknown.
    */    
    public static final int Unknown = 0x0000;

    /**
     Macro.
    */    
    public static final int Macro = 0x0001;

    /** 
     Close.
    */    
    public static final int CloseView = 0x0002;

    /** 
     Distant.
    */    
    public static final int DistantView = 0x0003;

	/**
	 * Runs on class initialization; reading these compile-time int constants from another class
	 * does not by itself trigger it.
	 */
	static
	{
		EnumBase.register(new EnumBase.PlainInfo(SubjectDistanceRange.class, Integer.class){
			{
                addValue("Unknown", SubjectDistanceRange.Unknown);
                addValue("Macro", SubjectDistanceRange.Macro);
                addValue("CloseView", SubjectDistanceRange.CloseView);
                addValue("DistantView", SubjectDistanceRange.DistantView);
			}
		});
	}

	private SubjectDistanceRange()
	{}
}
