package com.aspose.python.pdf.internal.graphics;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * Enum which defines an arrow style
 */
public final class ArrowStyle extends EnumBase {
	//region inner type
	private static final class ArrowStyleRegistration extends EnumBase.EnumBuilder {
		ArrowStyleRegistration()
		{
			super(ArrowStyle.class, Integer.class);
			addConstant("Flat", 0L);
			addConstant("Square", 1L);
			addConstant("Round", 2L);
			addConstant("Triangle", 3L);
			// Anchor values start at 16 (0x10), so their high nibble falls inside AnchorMask 0xf0.
			// The end styles 0..3 fall outside it. For example, 19 & 0xf0 = 16, while 3 & 0xf0 =
			// 0.
			addConstant("NoAnchor", 16L);
			addConstant("SquareAnchor", 17L);
			addConstant("RoundAnchor", 18L);
			addConstant("DiamondAnchor", 19L);
			addConstant("ArrowAnchor", 20L);
			addConstant("AnchorMask", 0xf0L);
			// Custom is 0xff, so masking it with AnchorMask gives 0xf0, which is non-zero.
			addConstant("Custom", 0xffL);
		}
	}
	//endregion
	
	/**
	 * Figure solid shape end
	 */
	public static final int Flat = 0;
	/**
	 * Square figure end
	 */
	public static final int Square = 1;
	/**
	 * Round figure end
	 */
	public static final int Round = 2;
	/**
	 * Triangle figure end
	 */
	public static final int Triangle = 3;
	/**
	 * No Anchor decoration.
	 */
	public static final int NoAnchor = 16;
	/**
	 * Square-shaped Anchor decoration.
	 */
	public static final int SquareAnchor = 17;
	/**
	 * Round Anchor decoration.
	 */
	public static final int RoundAnchor = 18;
	/**
	 * Diamond-shaped Anchor decoration.
	 */
	public static final int DiamondAnchor = 19;
	/**
	 * Arrow-shaped Anchor decoration.
	 */
	public static final int ArrowAnchor = 20;
	/**
	 * Mask for anchor flags
	 */
	public final static int AnchorMask = 0xf0;
	/**
	 * Figure custom(non-standard) shape end
	 */
	public static final int Custom = 0xff;
	
	static {
		// Must stay in step with the public int constants above, and runs once at class
		// initialization.
		EnumBase.register(new ArrowStyleRegistration());
	}

	private ArrowStyle() {
		
	} 

}
