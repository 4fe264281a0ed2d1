/*
 * Base font finder that turns a requested name and style into a FontInstance or a FontMetrics2.
 * findFontByNames chains the three abstract lookups. Each createFont variant passes the found
 * font, with size, style and an optional variant, to a new FontMetrics2.
 */
package com.aspose.python.pdf.internal.font4;

import com.aspose.python.pdf.internal.brushes.FontMetrics2;
import com.aspose.python.pdf.internal.ms.System.CharacterException;
import com.aspose.python.pdf.internal.units.FontNameChecks;

abstract public class FontFinder
{
    /**
     * The order is the requested name, then defaultName when FontNameChecks.isNotEmpty accepts it,
     * then the style-based default, then any font. It never returns null and throws
     * CharacterException when every step yields null.
     */
    public FontInstance findFontByNames(String name, int style, String defaultName)
	{
		FontInstance result = findFontByName(name, style);

		if (result == null && FontNameChecks.isNotEmpty(defaultName))
		{
			result = findFontByName(defaultName, style);
		}

		if (result == null)
		{
			result = findFontByCode(style);
		}

		if (result == null)
		{
			result = findAnyFont();
		}

		if (result == null)
		{
			throw new CharacterException("Cannot find any fonts installed on the system.");
		}

		return result;
	}

    public FontMetrics2 createFont(String name, float size, int style)
	{
		return createFontWithFallback(name, size, style, null);
	}

    public FontMetrics2 createFontVariant(String name, float size, int style, int variant)
    {
        return createFontWithFallbackVariant(name, size, style, null, variant);
    }

    public FontMetrics2 createFontWithFallback(String name, float size, int style, String defaultName)
	{
		return new FontMetrics2(size, style, findFontByNames(name, style, defaultName));
	}
    public FontMetrics2 createFontWithFallbackVariant(String name, float size, int style, String defaultName, int variant)
    {
        return new FontMetrics2(size, style, findFontByNames(name, style, defaultName), variant);
    }

    public abstract FontInstance findFontByName(String name, int style);

	public abstract FontInstance findFontByCode(int code);

	public abstract FontInstance findAnyFont();
}
