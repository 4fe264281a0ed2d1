/*
 * Enum-style set of int digit substitution methods, registered by name with the enum base when the
 * class loads; TextFormat starts each new format with User.
 */
package com.aspose.python.pdf.internal.graphics;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class StringDigitSubstitution extends EnumBase
{
	private static final class StringDigitSubstitutionType extends EnumBuilder
	{
		StringDigitSubstitutionType()
		{
			super(StringDigitSubstitution.class, Integer.class);
			addConstant("User", (long) User);
			addConstant("None", (long) None);
			addConstant("National", (long) National);
			addConstant("Traditional", (long) Traditional);
		}
	}

	static
	{
		// The builder reads the constants declared below this block; they are compile-time
		// constants, so their values are already fixed when it runs.
		register(new StringDigitSubstitutionType());
	}
	
	private StringDigitSubstitution()
	{
	}
	
	public static final int User = 0x00000000;
	public static final int None = 0x00000001;
	public static final int National = 0x00000002;
	public static final int Traditional = 0x00000003;
}
