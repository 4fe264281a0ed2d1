package com.aspose.python.pdf.internal.graphics;

/**
 * <para>Specifies the portion of the texture to be used and indicates how to tile the texture when it fills a shape.</para>
 */
public final class WrapMode extends com.aspose.python.pdf.internal.ms.System.EnumBase
{
	
	/**
	 * Holds only constants and is never instantiated.
	 */
	private WrapMode()
	{
	}

	/**
	 * <para>Tiles the texture brush.</para>
	 */
	public static final int Tile = 0;
	/**
	 * <para>Tiles the texture brush, flipping it along the X axis.</para>
	 */
	public static final int TileFlipX = 1;
	/**
	 * <para>Tiles the texture brush, flipping it along the Y axis.</para>
	 */
	public static final int TileFlipY = 2;
	/**
	 * <para>Tiles the texture brush, flipping it along both axes.</para>
	 */
	public static final int TileFlipXY = 3;
	/**
	 * <para>Clamps the texture brush.</para>
	 */
	public static final int Clamp = 4;
	/**
	 * Registers the names when the class loads so that EnumBase can map between them and the int
	 * values.
	 */
	static
	{
		com.aspose.python.pdf.internal.ms.System.EnumBase.register(new WrapMode.ConstantRegistration());
	}

	private static final class ConstantRegistration extends com.aspose.python.pdf.internal.ms.System.EnumBase.EnumBuilder
	{
		ConstantRegistration()
		{
			super(WrapMode.class, Integer.class);
			// Each name and number must match the public constant it registers. Otherwise, name
			// lookup and value lookup disagree.
			addConstant("Tile", (long)0);
			addConstant("TileFlipX", (long)1);
			addConstant("TileFlipY", (long)2);
			addConstant("TileFlipXY", (long)3);
			addConstant("Clamp", (long)4);
		}

	}

}
