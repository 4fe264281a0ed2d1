package com.aspose.python.barcode.internal.tagvalues;

/** 
 Class that represents an enumeration that specifies types of file sources.
 */
public final class FileSource extends com.aspose.python.barcode.internal.arrays.EnumBase
{
	/** 
	 File source is others.
	 */
	public static final byte others = 0;
	
	/** 
	 File source is film scanner.
	 */
	public static final byte filmScanner = 1;
	
	/** 
	 File source is reflexion print scanner.
	 */
	public static final byte reflexionPrintScanner = 2;
	
	/** 
	 File source is digital still camera.
	 */
	public static final byte digitalStillCamera = 3;
	
	static
	{
		// Constants are byte and registration uses Byte.class, unlike the Integer-based
		// enumerations here. Values stay within 0 to 3, so each fits a byte.
		register(new com.aspose.python.barcode.internal.arrays.EnumBase.PlainInfo(FileSource.class, Byte.class) {{
				addValue("Others", 0);
				addValue("FilmScanner", 1);
				addValue("ReflexionPrintScanner", 2);
				addValue("DigitalStillCamera", 3);
			}});
	}
	
	private FileSource()
	{
	}
}
