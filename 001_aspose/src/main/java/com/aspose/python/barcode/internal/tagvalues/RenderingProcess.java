/*
 * Integer codes for a rendering process, 0 normal and 1 custom, kept as constants.
 */
package com.aspose.python.barcode.internal.tagvalues;

public final class RenderingProcess extends com.aspose.python.barcode.internal.arrays.EnumBase
{
	public static final int normalProcess = 0;
	
	public static final int customProcess = 1;
	
	static
	{
		// Registers both codes with their display names, typed as Integer.
		register(new com.aspose.python.barcode.internal.arrays.EnumBase.PlainInfo(RenderingProcess.class, Integer.class) {{
				addValue("NormalProcess", 0);
				addValue("CustomProcess", 1);
			}});
	}
	
	private RenderingProcess()
	{
	}
}
