/*
 * Registers four edge-mode constants with EnumBase under the names None, Start, End and Both.
 * Numerically, BOTH_ENDS equals START | END.
 */
package com.aspose.python.barcode.internal.scan;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class EdgeMode extends EnumBase
{
    private EdgeMode()
    {
    }
	
	public static final int NONE = 0;
    public static final int START = 1;
    public static final int END = 2;
    public static final int BOTH_ENDS = 3;

	static
	{
		register(new PlainInfo(EdgeMode.class, Integer.class)
		{  
		  {  
		    addValue("None", (long)NONE);
		    addValue("Start", (long)START);
		    addValue("End", (long)END);
		    addValue("Both", (long)BOTH_ENDS);
		  }  
		});
	}
}
