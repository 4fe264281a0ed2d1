/*
 * Converts ColorSpace values to their name strings and back; a value, or a name whose index is
 * neither 0 nor 1, throws UnsupportedOperationException.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.helpers.NameTable;

class ColorSpaceNames
{
	/**
	 * Entry order must match fromName's cases: index 0 gives DeviceRGB, index 1 DeviceCMYK.
	 */
	private static final NameTable NAMES = new NameTable("DeviceRGB", "DeviceCMYK");
 
	public static String toName(ColorSpace value)
	{
    	switch (value)
    	{
    		case DeviceRGB:
    			return "DeviceRGB";
    		case DeviceCMYK:
    			return "DeviceCMYK";
    		default:
    			throw new UnsupportedOperationException("Unknown enum element");
    	}
	}
	
	public static ColorSpace fromName (String name)
	{
        switch (NAMES.indexOf(name))
        {
    	case 0: return ColorSpace.DeviceRGB;
    	case 1: return ColorSpace.DeviceCMYK;
        default:throw new UnsupportedOperationException("Unknown enum element");
        }
	}
}
