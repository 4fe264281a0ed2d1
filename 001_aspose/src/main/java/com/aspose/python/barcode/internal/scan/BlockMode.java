/*
 * Integer constants for two block modes, registered with EnumBase under the names blClassic and
 * blBalanced so they can be looked up by name.
 */
package com.aspose.python.barcode.internal.scan;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class BlockMode extends EnumBase
{
	private BlockMode(){}
	
	public static final int CLASSIC = 0;
	public static final int BALANCED = 1;
	
	static
	{
		register(new PlainInfo(BlockMode.class, Integer.class)
		{  
		  {  
		    addValue("blClassic", (long)CLASSIC);
		    addValue("blBalanced", (long)BALANCED);
		  }  
		});
	}
}
