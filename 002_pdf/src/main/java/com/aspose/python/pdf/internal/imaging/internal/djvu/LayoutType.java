package com.aspose.python.pdf.internal.imaging.internal.djvu;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * Indicates how the text is laid out with respect to the image
 */
public final class LayoutType extends EnumBase
{
	private static final class LayoutRegistrar extends EnumBuilder
	{
		LayoutRegistrar()
		{
			super(LayoutType.class, Integer.class);
		}

		void addType(String name, int value)
		{
			super.addConstant(name, value);
		}
	}

	/** Entire page - separated by form feed */
	public static final int PAGE = 1;

	/** Column - separated by vertical tab */
	public static final int COLUMN = 2;

	/** Region - separated by CR (13) LF (10) */
	public static final int REGION = 3;

	/** Paragraph - separated by CR (13) LF (10) */
	public static final int PARAGRAPH = 4;

	/** Line of text - separated by LF (10) */
	public static final int LINE = 5;

	/** Word - separated by space */
	public static final int WORD = 6;

	/** Character - no separation */
	public static final int CHARACTER = 7;

	/**
	 * Values 1 to 7 run from the largest unit, the page, to the smallest, the character, and there
	 * is no zero value. The constants are compile-time ints, so the field order does not affect
	 * this block.
	 */
	static
	{
		LayoutRegistrar reg = new LayoutRegistrar();
		reg.addType("Page", PAGE);
		reg.addType("Column", COLUMN);
		reg.addType("Region", REGION);
		reg.addType("Paragraph", PARAGRAPH);
		reg.addType("Line", LINE);
		reg.addType("Word", WORD);
		reg.addType("Character", CHARACTER);
		register(reg);
	}

	private LayoutType()
	{
	}
}
