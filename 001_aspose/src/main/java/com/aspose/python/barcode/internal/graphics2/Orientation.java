/*
 * Four integer orientation codes, 0 to 3, each registered with EnumBase under a display name so
 * the value and the name can be matched.
 */
package com.aspose.python.barcode.internal.graphics2;

public final class Orientation extends com.aspose.python.barcode.internal.arrays.EnumBase
{
	static
	{
		// The anonymous subclass's instance initializer runs the addValue calls before register is
		// invoked, so the info arrives already filled.
		com.aspose.python.barcode.internal.arrays.EnumBase.register(new com.aspose.python.barcode.internal.arrays.EnumBase.PlainInfo(Orientation.class,
		Integer.class)
		{
			{
				addValue("Horizontal", horizontal);
				addValue("Vertical", vertical);
				addValue("ForwardDiagonal", forwardDiagonal);
				addValue("BackwardDiagonal", backwardDiagonal);
			}
		});
	}

	public static final int horizontal = 0;

	public static final int vertical = 1;

	public static final int forwardDiagonal = 2;

	public static final int backwardDiagonal = 3;
}
