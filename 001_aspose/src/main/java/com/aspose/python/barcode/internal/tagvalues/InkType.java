package com.aspose.python.barcode.internal.tagvalues;

/** 
 Class that represents an enumeration that specifies types of printer inks.
 */
public final class InkType extends com.aspose.python.barcode.internal.arrays.EnumBase
{
	/** 
	 CMYK printer ink.
	 */
	public static final int cmyk = 1;
	
	/** 
	 Printer ink is not CMYK.
	 */
	public static final int notCmyk = 2;
	
	static
	{
		// Registered names use upper-case CMYK, unlike the field names. Only values 1 and 2 exist.
		register(new com.aspose.python.barcode.internal.arrays.EnumBase.PlainInfo(InkType.class, Integer.class) {{
				addValue("CMYK", 1);
				addValue("NotCMYK", 2);
			}});
	}
	
	private InkType()
	{
	}
}
