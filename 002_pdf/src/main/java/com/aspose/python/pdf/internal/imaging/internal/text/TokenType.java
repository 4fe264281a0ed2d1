/*
 * Defines the token kinds as int constants. It registers each value with a display name through
 * EnumBase, so EnumBase.getName can turn a type code back into text, as PdfToken.toString does.
 */
package com.aspose.python.pdf.internal.imaging.internal.text;

final class TokenType  extends com.aspose.python.pdf.internal.ms.System.EnumBase  {
	public static final int BINARY = 0;
	public static final int START_LIST = 1;
	public static final int END_LIST = 2;
	public static final int START_DICT = 3;
	public static final int END_DICT = 4;
	public static final int MAP_KEY = 5;
	public static final int WHITESPACE = 6;
	public static final int INTEGER = 7;
	public static final int DOUBLE = 8;
	public static final int BOOLEAN = 9;
	private TokenType() {
	}

	static
	{
		// Runs once, when the class is initialised. Each addConstant value must equal the matching
		// int field, or getName reports the wrong name for a token.
		com.aspose.python.pdf.internal.ms.System.EnumBase.register(new ConstantsRegistry());
	}

	private static final class ConstantsRegistry extends com.aspose.python.pdf.internal.ms.System.EnumBase.EnumBuilder
	{
		ConstantsRegistry()
		{
			super(TokenType.class, Integer.class);
			addConstant("Binary", 0L);
			addConstant("StartList", 1L);
			addConstant("EndList", 2L);
			addConstant("StartDict", 3L);
			addConstant("EndDict", 4L);
			addConstant("MapKey", 5L);
			addConstant("Whitespace", 6L);
			addConstant("Integer", 7L);
			addConstant("Double", 8L);
			addConstant("Boolean", 9L);
		}
	}
}
