/*
 * Names the compression method codes taken from the low four bits of the first zlib header byte,
 * registering each under a display name.
 */
package com.aspose.python.barcode.internal.rle;

/**
 * Compression method.
 */
final class CompressionMethod extends com.aspose.python.barcode.internal.arrays.EnumBase
{    
	/**
     * Deflate algorithm
     */
	public static final int DEFLATE = 8;

	/**
     * Reserved value
     */	
	public static final int RESERVED = 15;

	static
    {
        register(new PlainInfo(CompressionMethod.class, Integer.class) { {
                addValue("Deflate", DEFLATE);
                addValue("Reserved", RESERVED);
        }});
	}
	
	/**
	 * Private, so the class only holds constants.
	 */
	private CompressionMethod()
	{
	}
}
