package com.aspose.python.pdf.internal.imaging.internal.dxfconst;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * Attributes flags
 */
public final class AttributeFlags extends EnumBase
{
	/// <summary>Attribute is invisible (does not appear)</summary>
	public static final short INVISIBLE = 1;

	/// <summary>This is a constant attribute.</summary>
	public static final short CONSTANT = 2;

	/// <summary>Verification is required on input of the attribute</summary>
	public static final short VERIFICATION_REQUIRED = 4;

	/// <summary>Preset (no prompt during insertion)</summary>
	public static final short PRESET = 8;

	static
	{
		EnumBase.register(new Descriptor());
	}

	private AttributeFlags()
	{
	}

	private static final class Descriptor extends EnumBase.EnumBuilder
	{
		public Descriptor()
		{
			// The underlying type is Short to match the short fields. Each value is one bit, so
			// INVISIBLE with PRESET is 1|8 = 9.
			super(AttributeFlags.class, Short.class);
			// Names are registered exactly as the field names are spelled.
			addConstant("INVISIBLE", 1L);
			addConstant("CONSTANT", 2L);
			addConstant("VERIFICATION_REQUIRED", 4L);
			addConstant("PRESET", 8L);
		}
	}
}
