/*
 * Defines nine exposure-program codes numbered 0 through 8 in declaration order and registers each
 * with EnumBase as an Integer-typed PlainInfo entry. The class is final and cannot be
 * instantiated, so callers use the int constants directly.
 */
package com.aspose.python.barcode.internal.enums;

import com.aspose.python.barcode.internal.arrays.EnumBase;

/** 
 Specifies the exposure program of an image.
*/ 
public final class ExposureProgram extends EnumBase
{
    /**
     Not defined.
    */    
    public static final int NotDefined = 0x0000;

    /**
     Manual.
    */    
    public static final int Manual = 0x0001;

    /**
     Auto.
    */    
    public static final int Auto = 0x0002;

    /**
     Aperture priority.
    */    
    public static final int AperturePriority = 0x0003;

    /**
     Shutter priority.
    */    
    public static final int ShutterPriority = 0x0004;

    /**
     Creative program.
    */    
    public static final int CreativeProgram = 0x0005;

    /**
     Action program.
    */    
    public static final int ActionProgram = 0x0006;

    /**
     Portrait mode.
    */    
    public static final int PortraitMode = 0x0007;

    /**
     Landscape mode.
    */    
    public static final int LandscapeMode = 0x0008;

	static
	{
		EnumBase.register(new EnumBase.PlainInfo(ExposureProgram.class, Integer.class)
		{
			{
				// Registered names capitalize only their first letter, such as Aperturepriority
				// for AperturePriority, so the strings given to EnumBase differ in case from the
				// field names; anything matching by name sees these spellings.
				addValue("Notdefined", ExposureProgram.NotDefined);
				addValue("Manual", ExposureProgram.Manual);
				addValue("Auto", ExposureProgram.Auto);
				addValue("Aperturepriority", ExposureProgram.AperturePriority);
				addValue("Shutterpriority", ExposureProgram.ShutterPriority);
				addValue("Creativeprogram", ExposureProgram.CreativeProgram);
				addValue("Actionprogram", ExposureProgram.ActionProgram);
				addValue("Portraitmode", ExposureProgram.PortraitMode);
				addValue("Landscapemode", ExposureProgram.LandscapeMode);
			}
		});
	}

	private ExposureProgram()
	{}

}
