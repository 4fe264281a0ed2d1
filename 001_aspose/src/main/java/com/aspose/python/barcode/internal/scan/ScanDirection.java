/*
 * Registers scan-direction constants with EnumBase as Forward, Reverse and Both. Numerically, BOTH
 * equals FORWARD | REVERSE, and no constant has the value 0.
 */
package com.aspose.python.barcode.internal.scan;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class ScanDirection extends EnumBase
{
    private ScanDirection()
    {
    }
					
	public static final int FORWARD = 1;
    public static final int REVERSE = 2;
    public static final int BOTH = 3;   
    
    static
	{
		register(new PlainInfo(ScanDirection.class, Integer.class)
		{  
		  {  
		    addValue("Forward", (long)FORWARD);
		    addValue("Reverse", (long)REVERSE);
		    addValue("Both", (long)BOTH);
		  }  
		});
	}
}
