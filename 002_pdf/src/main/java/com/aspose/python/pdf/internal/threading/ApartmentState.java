package com.aspose.python.pdf.internal.threading;

import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

/// <summary>
/// Specifies the apartment state of a thread.
/// </summary>
@MarkerAnnotation
public final class ApartmentState extends EnumBase
{
	/**
	 * The apartment state is STA.
	 */
	public static final int STA = 0;

	/**
	 * The apartment state is MTA.
	 */
	public static final int MTA = 1;

	/**
	 * The apartment state is Unknown.
	 */
	public static final int Unknown = 2;

    /**
     * Instantiates a new apartment state.
     * <p>
     * Hidden constructor, prevents others to create instances of this class
     */
    private ApartmentState()
	{

	}

	/**
	 * Unlike ThreadState, these values are plain ordinals and not bit flags, so it uses
	 * EnumBuilder.
	 */
	static
	{
		// The registered names and values must match the int constants above.
		register(new EnumBuilder(ApartmentState.class, Integer.class)
					{
						{
							addConstant("STA", 0L);
							addConstant("MTA", 1L);
							addConstant("Unknown", 2L);
						}
					});
	}
}
