/*
 * Looks fonts up in a FontRegistry built from the given files first; for each of the three
 * lookups, a null from the registry falls back to the SystemFonts finder.
 */
package com.aspose.python.pdf.internal.font4;

public class CompositeFontFinder extends FontFinder
{
	private final FontRegistry registry;
	public CompositeFontFinder(FontFile[] files)
	{
		this.registry = new FontRegistry(files);
	}

	@Override
	public FontInstance findFontByName(String name, int style)
	{
        FontInstance result = registry.findFont(name, style);
		if (result == null)
		{
			result = SystemFonts.getFinder().findFontByName(name, style);
		}
		return result;
	}

	@Override
	public FontInstance findFontByCode(int style)
	{
        // The registry default is the Times New Roman family, and style picks the face.
        FontInstance result = registry.findDefaultFont(style);
		if (result == null)
		{
			result = SystemFonts.getFinder().findFontByCode(style);
		}
		return result;
	}

	@Override
	public FontInstance findAnyFont()
	{
        FontInstance result = registry.findAnyFont();
		if (result == null)
		{
			result = SystemFonts.getFinder().findAnyFont();
		}
		return result;
	}
}
