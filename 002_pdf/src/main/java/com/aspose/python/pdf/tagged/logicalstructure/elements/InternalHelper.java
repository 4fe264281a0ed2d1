package com.aspose.python.pdf.tagged.logicalstructure.elements;

/**
 * Internal helper class.
 */
public class InternalHelper
{
	/**
	 * Initializes the default state of the given structure text state.
	 */
	public static void initDefault(StructureTextState textState)
	{
		textState.setDefaults();
	}
}
