package com.aspose.python.pdf.internal.graphics;

/**
 * <para>Specifies how the interior of a figure is filled.</para>
 */
@com.aspose.python.pdf.internal.annotations.MarkerAnnotation
public final class FillMode extends com.aspose.python.pdf.internal.ms.System.EnumBase
{
	
	/**
	 * Holds only constants and is never instantiated.
	 */
	private FillMode()
	{
	}

	/**
	 * <para>Fills areas using the alternate (even-odd) rule.</para>
	 */
	public static final int Alternate = 0;
	/**
	 * <para>Fills areas using the nonzero winding rule.</para>
	 */
	public static final int Winding = 1;
	static
	{
		// Registration runs once when the class loads, making both names known to EnumBase.
		com.aspose.python.pdf.internal.ms.System.EnumBase.register(new FillMode.ConstantRegistration());
	}

	private static final class ConstantRegistration extends com.aspose.python.pdf.internal.ms.System.EnumBase.EnumBuilder
	{
		public ConstantRegistration()
		{
			super(FillMode.class, Integer.class);
			// The numbers must stay equal to the public constants Alternate and Winding.
			addConstant("Alternate", (long)0);
			addConstant("Winding", (long)1);
		}

	}

}
