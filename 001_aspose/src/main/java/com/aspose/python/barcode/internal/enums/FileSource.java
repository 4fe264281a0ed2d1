/*
 * Defines four file-source codes, 0 through 3, as byte constants and registers them with EnumBase
 * under the same names as the fields.
 */
package com.aspose.python.barcode.internal.enums;

import com.aspose.python.barcode.internal.arrays.EnumBase;

/** 
 Specifies the file source of an image.
*/ 
public final class FileSource extends EnumBase
{

    /** 
     Others.
    */    
    public static final byte Others = 0x00;

    /** 
     Film scanner.
    */    
    public static final byte FilmScanner = 0x01;

    /** 
     Reflexion print scanner.
    */    
    public static final byte ReflexionPrintScanner = 0x02;

    /** 
     Digital still camera.
    */    
    public static final byte DigitalStillCamera = 0x03;

	static
	{
		// Byte.class is passed here, unlike the Integer-based enums beside it, matching the byte
		// type every constant in this class is declared with.
		EnumBase.register(new EnumBase.PlainInfo(FileSource.class, Byte.class)
		{
			{
			addValue("Others", FileSource.Others);
			addValue("FilmScanner", FileSource.FilmScanner);
			addValue("ReflexionPrintScanner", FileSource.ReflexionPrintScanner);
			addValue("DigitalStillCamera", FileSource.DigitalStillCamera);
			}
		});
	}

	private FileSource()
	{}

}
