package com.aspose.python.barcode.internal.enums;

import com.aspose.python.barcode.internal.arrays.EnumBase;

/** 
 Specifies the scene capture type of an image.
*/
public final class SceneCaptureType extends EnumBase
{

    /** 
     Standard scene.
    */    
    public static final int Standard = 0x0000;

    /** 
     The image uses a landscape scene.
    */    
    public static final int Landscape = 0x0001;

    /** 
     The image uses a portrait scene.
    */    
    public static final int Portrait = 0x0002;

    /** 
     The image uses a night scene.
    */    
    public static final int NightScene = 0x0003;

	/**
	 * Registers the four scene types, 0 to 3, under their field names; Standard is the zero value.
	 */
	static
	{
		EnumBase.register(new EnumBase.PlainInfo(SceneCaptureType.class, Integer.class)
		{
			{
				addValue("Standard", SceneCaptureType.Standard);
				addValue("Landscape", SceneCaptureType.Landscape);
				addValue("Portrait", SceneCaptureType.Portrait);
				addValue("NightScene", SceneCaptureType.NightScene);
			}
		});
	}

	/**
	 * Constants only; the private constructor prevents instances.
	 */
	private SceneCaptureType()
	{}

}
