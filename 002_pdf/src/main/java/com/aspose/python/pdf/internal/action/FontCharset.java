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
		add("Symbol", 0L);
		add("Prc", 1L);
		add("Big5", 2L);
		add("ShiftJis", 3L);
		add("Wansung", 4L);
		add("Johab", 5L);
		add("Unicode", 6L);
		}});
	}

}
