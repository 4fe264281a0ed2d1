/*
 * Lists image color modes as byte constants, and its static block registers the same names and
 * numbers with EnumBase under the Byte type, so each addValue entry must match its constant.
 */
package com.aspose.python.barcode.internal.photoshop;

import com.aspose.python.barcode.internal.arrays.EnumBase;

/**
* <p>Represents color mode of an image.</p>
*/
public final class ColorMode extends EnumBase
{
	/**
	 * Private, so no instances exist; callers use the byte constants.
	 */
	private ColorMode(){}

	static
	{
		register(new EnumBase.PlainInfo(ColorMode.class, Byte.class) {{
			addValue("Bitmap",(long)0);
			addValue("GrayScale",(long)1);
			addValue("IndexedColor",(long)2);
			addValue("Rgb",(long)3);
			addValue("Cmyk",(long)4);
			// Values jump from 4 to 7, so 5 and 6 have no registered name.
			addValue("MultiChannel",(long)7);
			addValue("Duotone",(long)8);
			addValue("LabColor",(long)9);
		}});
	}


	/**
	* <p>Bitmap.</p>
	*/
	public static final  byte BITMAP = 0;

	/**
	* <p>Gray scale.</p>
	*/
	public static final  byte GRAY_SCALE = 1;

	/**
	* <p>Indexed color.</p>
	*/
	public static final  byte INDEXED_COLOR = 2;

	/**
	* <p>Red/green/blue (RGB).</p>
	*/
	public static final  byte RGB = 3;

	/**
	* <p>Cyan/magenta/yellow/black (CMYK).</p>
	*/
	public static final  byte CMYK = 4;

	/**
	* <p>Multichannel.</p>
	*/
	public static final  byte MULTI_CHANNEL = 7;

	/**
	* <p>Duotone.</p>
	*/
	public static final  byte DUOTONE = 8;

	/**
	* <p>Lab color.</p>
	*/
	public static final  byte LAB_COLOR = 9;


}
