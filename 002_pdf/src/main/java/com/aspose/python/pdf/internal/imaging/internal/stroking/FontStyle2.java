/*
 * Bit-flag font styles, each value also registered with EnumBase under its name; flags combine by
 * OR, e.g. BOLD | UNDERLINE = 5, which FontFamily.getFontForStyle masks with 3 to reach index 1.
 */
package com.aspose.python.pdf.internal.imaging.internal.stroking;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.Attribute2;
import com.aspose.python.pdf.internal.ms.System.EnumBase;

/* Font styles */
@Attribute2
public final class FontStyle2 extends EnumBase
{
	public final static int BOLD = 1;
	public final static int ITALIC = 2;
	public final static int REGULAR = 0;
	public final static int STRIKEOUT = 8;
	public final static int UNDERLINE = 4;

	static {
		register(new EnumBuilder(FontStyle2.class, Integer.class) {
			{
				addConstant("Bold", 1L);
				addConstant("Italic", 2L);
				addConstant("Regular", 0L);
				addConstant("Strikeout", 8L);
				addConstant("Underline", 4L);
			}
		});
	}
}
