/*
 * Holds two integer decode-level constants, 0 and 1, and registers them in a static block with the
 * enum base so each value maps to a text name.
 */
package com.aspose.python.barcode.internal.decoding2;

/**
 *  Specifies level at which frame decoding should be performed.
 */
public class DecodeLevel extends com.aspose.python.barcode.internal.arrays.EnumBase {
	
	public static final int CLASSIC = 0;
	
	public static final int BALANCED = 1;

    
    static {
    
		com.aspose.python.barcode.internal.arrays.EnumBase.register(
    		new com.aspose.python.barcode.internal.arrays.EnumBase.PlainInfo(DecodeLevel.class, Integer.class) {{
    	    	
    			addValue("blClassic", (long) DecodeLevel.CLASSIC);
    			addValue("blBalanced", (long) DecodeLevel.BALANCED);
    		}});
    }
    
    
    /**
     * Private so the class serves only as a holder of constants.
     */
    private DecodeLevel()
    { }
}
