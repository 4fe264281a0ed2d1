package com.aspose.python.pdf.internal.action;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * Integer charset codes. FontDescriptor.parseCharset writes these numbers from lowercase XML
 * names, for example "shift-jis" gives 3.
 */
public final class FontCharset extends EnumBase
{

	/**
	 * The Symbol charset.
	*/
	public static final int SYMBOL = 0;

	/**
	 * The Prc charset.
	*/
	public static final int PRC = 1;

	/**
	 * The Big5 charset.
	*/
	public static final int BIG5 = 2;

	/**
	 * The Shift Jis charset.
	*/
	public static final int SHIFT_JIS = 3;

	/**
	 * The Wansung charset.
	*/
	public static final int WANSUNG = 4;

	/**
	 * The Johab charset.
	*/
	public static final int JOHAB = 5;

	/**
	 * The Unicode charset.
	*/
	public static final int UNICODE = 6;

	private FontCharset()
	{
		super();
	}

	static
	{
		// The registered names use the capitalised forms, for example "ShiftJis" for 3, not the
		// XML spellings.
		EnumBase.register(new EnumBase.ValueNameMapper(FontCharset.class, Integer.class)
		{{
		addValue("Symbol", 0L);
		addValue("Prc", 1L);
		addValue("Big5", 2L);
		addValue("ShiftJis", 3L);
		addValue("Wansung", 4L);
		addValue("Johab", 5L);
		addValue("Unicode", 6L);
		}});
	}

}
