package com.aspose.python.pdf.internal.docbin;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * The values are distinct powers of two, so styles combine with bitwise OR. For example, BOLD |
 * ITALIC is 3.
 */
public final class FontStyle2 extends EnumBase
{
	// Normal text.
	public static final int REGULAR = 0;

	// Bold text.
	public static final int BOLD = 1;

	// Italic text.
	public static final int ITALIC = 2;

	// Underlined text.
	public static final int UNDERLINE = 4;

	// Text with a line through the middle 
	public static final int STRIKEOUT = 8;

	// Text with a double line through the middle.
	public static final int DOUBLE_STRIKEOUT = 16;

	static
	{
		register(new EnumBase.ValueNameMapper(FontStyle2.class, Integer.class)
		{
			{
				addValue("Regular", 0L);
				addValue("Bold", 1L);
				addValue("Italic", 2L);
				addValue("Underline", 4L);
				addValue("Strikeout", 8L);
				addValue("DoubleStrikeout", 16L);
			}
		});
	}

	private FontStyle2()
	{
	}
}
