package com.aspose.python.pdf.facades;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class PositioningMode extends EnumBase
{
	/** 
	 Position newly printed text according to the way text was positioned in older versions of the
	 API (GetDouble *Tj operator causes line break). Horizontal start coordinate is resetted to the
	 left margin (Xindent).
	*/
	public final static int Legacy = 0;
	/** 
	 Position newly printed text according to the default API behaviour for combinations of
	 <see cref="FormattedText.Append"/> and <see cref="FormattedText.Print"/>
	 methods. Horizontal start coordinate is the current horizontal position (right after previously printed
	 text).
	*/
	public final static int ModernLineSpacing = 1;
	/** 
	 Position newly printed text starting from the current horizontal position without applying leading (line
	 spacing).
	*/
	public final static int Current = 2;

	static
	{
		// Registers each constant's name and value with EnumBase for name/value conversion. Names
		// and numbers must match the int fields above.
		EnumBase.register(new EnumBase.ValueNameMapper(PositioningMode.class, Integer.class) {{
			addValue("Legacy", (long)Long.valueOf(0));
			addValue("ModernLineSpacing", (long)Long.valueOf(1));
			addValue("Current", (long)Long.valueOf(2));
		}});
	}

	/**
	 * Private constructor, since the class only holds constants.
	 */
	private PositioningMode() {
	}
}
