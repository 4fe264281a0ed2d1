/*
 * Names the two font subsetting choices as byte codes, registered with EnumBase's value-name
 * mapper so each code converts to and from its name.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class FontSubsetStrategy extends EnumBase
{
	/** 
	 Subset only embedded fonts.
	*/
	public static final byte SubsetEmbeddedFontsOnly = 0;

	/** 
	 Subset all fonts.
	*/
	public static final byte SubsetAllFonts = 1;

	private FontSubsetStrategy()
	{
	}

	static
	{
		EnumBase.register(new EnumBase.ValueNameMapper(FontSubsetStrategy.class, Byte.class)
		{
			{
				addValue("SubsetEmbeddedFontsOnly", 0L);
				addValue("SubsetAllFonts", 1L);
			}
		});
	}
}
