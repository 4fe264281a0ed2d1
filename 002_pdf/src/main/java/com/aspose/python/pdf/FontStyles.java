package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;
import com.aspose.python.pdf.internal.ms.System.EnumBase;

/** 
 Provides predefined styles of font. Can be used into bitwise operations
 for creating complex styles
*/
@MarkerAnnotation
public final class FontStyles extends EnumBase
{
	/** 
	 Normal style of font
	*/
	public static final int Regular = 0;

	/** 
	 Bold style of font
	*/
	public static final int Bold = 1;

	/** 
	 Italic style of font
	*/
	public static final int Italic = 2;

	private FontStyles()
	{
	}

	static
	{
		// The flag names and values must match the constants above for formatting to work.
		EnumBase.register(new EnumBase.FlagsNameMapper(FontStyles.class, Integer.class)
		{
			{
				addValue("Regular", 0L);
				addValue("Bold", 1L);
				addValue("Italic", 2L);
			}
		});
	}
}
