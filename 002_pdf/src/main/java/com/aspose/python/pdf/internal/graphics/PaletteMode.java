package com.aspose.python.pdf.internal.graphics;

/**
 * <para>Provides values to specify how will be processed animation frames with palette.</para>
 */
public final class PaletteMode extends com.aspose.python.pdf.internal.ms.System.EnumBase
{
	
	/**
	 * Holds only constants and is never instantiated.
	 */
	private PaletteMode()
	{
	}

	/**
	 * <para>Palette will be ignored.</para>
	 */
	public static final int PaletteIgnore = 0;
	/**
	 * <para>Colors of the animation frame will be used as colors in the palette of the frame with that palette.</para>
	 */
	public static final int PaletteConversion = 1;
	/**
	 * <para>Custom colors palette converter will be used.</para>
	 */
	public static final int CustomConverter = 2;
	static
	{
		// Registration happens once at class load, so EnumBase can resolve these three names and
		// values.
		com.aspose.python.pdf.internal.ms.System.EnumBase.register(new PaletteMode.ConstantRegistration());
	}

	private static final class ConstantRegistration extends com.aspose.python.pdf.internal.ms.System.EnumBase.EnumBuilder
	{
		ConstantRegistration()
		{
			super(PaletteMode.class, Integer.class);
			// Each name and number must match the public constant of the same name above.
			addConstant("PaletteIgnore", (long)0);
			addConstant("PaletteConversion", (long)1);
			addConstant("CustomConverter", (long)2);
		}

	}

}
