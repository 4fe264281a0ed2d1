package com.aspose.python.barcode.internal.tagvalues;

/** 
 Class that represents the value of the ColorSpace tag.
 */
public final class ColorSpace2 extends com.aspose.python.barcode.internal.arrays.EnumBase
{
	/** 
	 sRGB color space.
	 */
	public static final int srgb = 1;
	
	/** 
	 AdobeRGB color space.
	 */
	public static final int adobeRgb = 2;
	
	/** 
	 Uncalibrated color space.
	 */
	public static final int uncalibrated = 65535;
	
	/**
	 * 65535 is 0xFFFF, the largest unsigned 16-bit value. Each registered number must match its
	 * constant.
	 */
	static
	{
		register(new com.aspose.python.barcode.internal.arrays.EnumBase.PlainInfo(ColorSpace2.class, Integer.class) {{
				addValue("sRGB", 1);
				addValue("AdobeRGB", 2);
				addValue("Uncalibrated", 65535);
			}});
	}
	
	private ColorSpace2()
	{
	}
}
