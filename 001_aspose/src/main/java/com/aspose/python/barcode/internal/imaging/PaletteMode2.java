package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.arrays.EnumBase;

/**
 * Integer-backed enum. The registration maps each name to its constant for name and value lookup.
 */
public final class PaletteMode2 extends EnumBase
{
	/**
	* The palette is ignored.
	*/
	public static final int PALETTE_IGNORE = 0;

	/**
	* This mode enables palette conversion.
	*/
	public static final int PALETTE_CONVERSION = 1;

	/**
	* A custom converter is used.
	*/
	public static final int CUSTOM_CONVERTER = 2;

	static
	{
		register(new PlainInfo(PaletteMode2.class, Integer.class)
		{
			{
				addValue("PaletteIgnore", Long.valueOf(PALETTE_IGNORE));
				addValue("PaletteConversion", Long.valueOf(PALETTE_CONVERSION));
				addValue("CustomConverter", Long.valueOf(CUSTOM_CONVERTER));
			}
		});
	}

	/**
	 * Not instantiable; only the constants are used.
	 */
	private PaletteMode2()
	{
	}
}
