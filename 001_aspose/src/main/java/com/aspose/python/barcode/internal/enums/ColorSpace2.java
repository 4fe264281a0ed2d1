package com.aspose.python.barcode.internal.enums;

import com.aspose.python.barcode.internal.arrays.EnumBase;

/**
 Specifies the color space stored in Exif information.
*/
public final class ColorSpace2 extends EnumBase
{

     /**
     Color space key value (sRGB).
    */    
    public static final int SRgb = 0x0001;

    /**
     Color space key value (AdobeRGB).
    */    
    public static final int AdobeRgb = 0x0002;

    /**
     Color space key value (Uncalibrated).
    */    
    public static final int Uncalibrated = 0xFFFF;
   
	/**
	 * Registers the three values with EnumBase under their field names. Uncalibrated is 0xFFFF,
	 * far from the 1 and 2 of the others.
	 */
	static
	{
		EnumBase.register(new EnumBase.PlainInfo(ColorSpace2.class, Integer.class){
			{
                addValue("SRgb", ColorSpace2.SRgb);
                addValue("AdobeRgb", ColorSpace2.AdobeRgb);
                addValue("Uncalibrated", ColorSpace2.Uncalibrated);
			}
		});
	}

	private ColorSpace2()
	{}

}
