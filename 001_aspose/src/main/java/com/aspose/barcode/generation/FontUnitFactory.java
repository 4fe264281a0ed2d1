package com.aspose.barcode.generation;

import com.aspose.python.barcode.internal.graphics.TextFont;

/** 
 Worker class for providing some algorithms on FontUnit instance.
*/
public class FontUnitFactory
{
	/** 
	 Copies a FontUnit.
	 
	 @param fontUnit FontUnit which will be copied.
	 @return New instance of copied FontUnit structure.
	*/
	public static FontUnit copyFontUnit(FontUnit fontUnit)
	{
		// Always returns a new instance built by the FontUnit copy constructor.
		return new FontUnit(fontUnit);
	}
	/** 
	 Converts FontUnit to a native font.
	 
	 @param fontUnit FontUnit which will be converted.
	 @return Native font representation of FontUnit.
	*/
	public static TextFont toNativeFontUnit(FontUnit fontUnit)
	{
		// Delegates to FontUnit.toFont; nothing is cached here, so each call asks the FontUnit
		// again.
		return fontUnit.toFont();
	}
	/** 
	 Constructs a FontUnit with the specified properties.
	 
	 @param familyName It's an alias for "Font family name" property.
	 @param size It's an alias for "Size" attribute.
	 @param graphicsUnit It's an alias for "Measure unit" property.
	 @param dependentScale It's an alias for "dependent scale" property.
	 @param style It's an alias for "Font style" structure.
	 @return FontUnit with specified properties.
	*/
	public static FontUnit createFontUnit(String familyName, float size, GraphicsUnit graphicsUnit, float dependentScale, int style)
	{
		// Arguments pass straight to the constructor in the same order. This factory does no
		// validation.
		return new FontUnit(familyName, size, graphicsUnit, dependentScale, style);
	}
}
