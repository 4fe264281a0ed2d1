/*
 * Integer constants naming the four text compaction character sets, registered with EnumBase under
 * string names. The values match the row order of Pdf417Decoder.CHAR_TABLES: lower, mixed,
 * punctuation, upper.
 */
package com.aspose.python.barcode.internal.decoding;

import com.aspose.python.barcode.internal.arrays.EnumBase;

/**
 * An enum of different text compaction character sets.
 * 
 */
final class CharSet extends EnumBase
{
	public static final int LOWER_ALPHA = 0;
	public static final int MIXED = 1;
	public static final int PUNCTUATION = 2;
	public static final int UPPER_ALPHA = 3;

	static
	{
		EnumBase.register(new EnumBase.PlainInfo(CharSet.class, Integer.class)
		{
			{
				addValue("LowerAlpha_CharSet", LOWER_ALPHA);
				addValue("Mixed_CharSet", MIXED);
				addValue("Punctuation_CharSet", PUNCTUATION);
				addValue("UpperAlpha_CharSet", UPPER_ALPHA);
			}
		});
	}

	private CharSet()
	{
	}
}
