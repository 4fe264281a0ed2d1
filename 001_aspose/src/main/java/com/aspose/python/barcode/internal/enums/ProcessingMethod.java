/*
 * Defines two processing-method codes, NormalProcess as 0 and CustomProcess as 1, registered with
 * EnumBase under the field names when the class initializes; the private constructor prevents
 * instances.
 */
package com.aspose.python.barcode.internal.enums;

import com.aspose.python.barcode.internal.arrays.EnumBase;

/** 
 Specifies the image processing method.
*/
public final class ProcessingMethod extends EnumBase
{

    /** 
     Normal process.
    */    
    public static final int NormalProcess = 0x0000;

    /**
     Custom process.
    */    
    public static final int CustomProcess = 0x0001;

	static
	{
		EnumBase.register(new EnumBase.PlainInfo(ProcessingMethod.class, Integer.class){
			{
			addValue("NormalProcess", ProcessingMethod.NormalProcess);
			addValue("CustomProcess", ProcessingMethod.CustomProcess);
			}
		});
	}
	private ProcessingMethod()
	{}
}
